/*
 * STAND-IN, not part of the product: the desktop simulator's variable server. On localhost:7000
 * it answers the line "giveme_app_variables" with "name|value" lines, read from a small data file
 * (simulator/variables.txt, or a file given at start), and then "bye".
 */
package com.jaltatia.stubs.simulator;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class SimulatorStandIn implements Runnable {

	private final ServerSocket server;
	private final String dataFile;

	/**
	 * @param dataFile a file of "name|value" lines, or null for simulator/variables.txt
	 */
	public SimulatorStandIn(int port, String dataFile) throws IOException {
		this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		this.dataFile = dataFile;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 7000;
		SimulatorStandIn simulator = new SimulatorStandIn(port, args.length > 1 ? args[1] : null);
		System.out.println("Simulator stand-in on localhost:" + port);
		simulator.run();
	}

	/** Serves the connections until close. */
	@Override
	public void run() {
		while (!server.isClosed()) {
			try (Socket client = server.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
				PrintWriter out = new PrintWriter(new OutputStreamWriter(client.getOutputStream(), StandardCharsets.UTF_8), true);
				if ("giveme_app_variables".equals(in.readLine())) {
					try (BufferedReader data = new BufferedReader(new InputStreamReader(open(), StandardCharsets.UTF_8))) {
						for (String line = data.readLine(); line != null; line = data.readLine()) {
							if (!line.startsWith("#") && !line.isEmpty()) {
								out.println(line);
							}
						}
					}
				}
				out.println("bye");
			} catch (IOException ex) {
				if (!server.isClosed()) {
					ex.printStackTrace();
				}
			}
		}
	}

	public void close() throws IOException {
		server.close();
	}

	private InputStream open() throws IOException {
		return dataFile == null ? SimulatorStandIn.class.getResourceAsStream("/simulator/variables.txt") : new FileInputStream(dataFile);
	}
}
