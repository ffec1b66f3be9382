/*
 * STAND-IN, not part of the product: a plain stand-in for the EPM's web services (the EPM is a
 * server that commands other machines, so it is not rebuilt here). It serves over HTTPS, with
 * basic authentication, the SOAP services VPAppLogService and VPAppVarsService under
 * /axis2/services/ and the REST carrier lookup, keeps what it receives in files of its data folder
 * and answers from the small data files epm/appvars.txt and epm/carriers.txt.
 */
package com.jaltatia.stubs.epm;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class EPMStandIn {

	public static final String STORE_PASSWORD = "changeit";
	static final String APPLOG_NS = "http://voiceportal.vpapplog.ws.xml.jaltatia.com";
	static final String APPVARS_NS = "http://voiceportal.vpappvars.ws.xml.jaltatia.com";
	static final String VARS_XSD_NS = "http://appruntimevars.vp.jaltatia.com/xsd";

	private final int port;
	private final String user;
	private final String password;
	private final int maxBatch;
	private final File dataDir;
	private HttpsServer server;
	private ExecutorService executor;

	/**
	 * @param port the HTTPS port (0 for a free one)
	 * @param maxBatch the most entries one reportBatch may carry
	 * @param dataDir where the certificate stores and the received files are kept
	 */
	public EPMStandIn(int port, String user, String password, int maxBatch, File dataDir) {
		this.port = port;
		this.user = user;
		this.password = password;
		this.maxBatch = maxBatch;
		this.dataDir = dataDir;
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
		String user = args.length > 1 ? args[1] : "applog";
		String password = args.length > 2 ? args[2] : "applog";
		File dataDir = new File(args.length > 3 ? args[3] : "epm-data");
		int maxBatch = args.length > 4 ? Integer.parseInt(args[4]) : 1000;
		EPMStandIn epm = new EPMStandIn(port, user, password, maxBatch, dataDir);
		epm.start();
		System.out.println("EPM stand-in on https://localhost:" + epm.getPort() + " data: " + dataDir.getAbsolutePath()
				+ " trust store: " + epm.getTrustStore().getAbsolutePath() + " (password " + STORE_PASSWORD + ")");
	}

	public synchronized void start() throws Exception {
		dataDir.mkdirs();
		File keyStore = new File(dataDir, "epm-keystore.p12");
		if (!keyStore.exists() || !getTrustStore().exists()) {
			createCertificate(keyStore);
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStore)) {
			keys.load(in, STORE_PASSWORD.toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, STORE_PASSWORD.toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);

		server = HttpsServer.create(new InetSocketAddress(port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/axis2/services/VPAppLogService", authenticated(this::appLogService));
		server.createContext("/axis2/services/VPAppVarsService", authenticated(this::appVarsService));
		server.createContext("/EPWebServices/rest/carrier/isMobile", authenticated(this::isMobile));
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.start();
	}

	public synchronized void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
			server = null;
		}
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The PKCS12 trust store holding the stand-in's certificate (password STORE_PASSWORD). */
	public File getTrustStore() {
		return new File(dataDir, "epm-truststore.p12");
	}

	/** The lines of a file the stand-in wrote (applog.log, recorddetails.log, alarms.log, logfailed.log). */
	public List<String> received(String fileName) throws IOException {
		File file = new File(dataDir, fileName);
		return file.exists() ? java.nio.file.Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : new ArrayList<String>();
	}

	private void createCertificate(File keyStore) throws Exception {
		File cert = new File(dataDir, "epm.cer");
		keyStore.delete();
		getTrustStore().delete();
		keytool("-genkeypair", "-alias", "epm", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
				"-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
				"-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", STORE_PASSWORD);
		keytool("-exportcert", "-alias", "epm", "-file", cert.getPath(), "-keystore", keyStore.getPath(),
				"-storepass", STORE_PASSWORD);
		keytool("-importcert", "-noprompt", "-alias", "epm", "-file", cert.getPath(), "-storetype", "PKCS12",
				"-keystore", getTrustStore().getPath(), "-storepass", STORE_PASSWORD);
	}

	private static void keytool(String... args) throws Exception {
		List<String> command = new ArrayList<String>();
		command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool");
		for (String arg : args) {
			command.add(arg);
		}
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = read(process.getInputStream());
		if (process.waitFor() != 0) {
			throw new IOException("keytool failed: " + output);
		}
	}

	interface Service {
		void handle(HttpExchange exchange) throws Exception;
	}

	private HttpHandler authenticated(Service service) {
		String expected = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
		return exchange -> {
			try {
				if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
					read(exchange.getRequestBody());
					exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"EPM\"");
					exchange.sendResponseHeaders(401, -1);
				} else {
					service.handle(exchange);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				exchange.sendResponseHeaders(500, -1);
			} finally {
				exchange.close();
			}
		};
	}

	private void appLogService(HttpExchange exchange) throws Exception {
		Element operation = operation(exchange);
		String name = operation.getLocalName();
		String result = "success";
		List<Element> items = children(operation);
		if ("reportBatch".equals(name)) {
			if (items.size() > maxBatch) {
				result = "Batch size " + items.size() + " is more than allowed " + maxBatch;
			} else {
				append("applog.log", entryLines(items));
			}
		} else if ("reportRecordDetails".equals(name)) {
			List<String> lines = new ArrayList<String>();
			for (Element item : items) {
				lines.add(item.getTextContent());
			}
			append("recorddetails.log", lines);
		} else if ("logApplicationEventAlarm".equals(name)) {
			append("alarms.log", entryLines(items));
		} else if ("logFailed".equals(name)) {
			append("logfailed.log", java.util.Collections.singletonList(items.get(0).getTextContent()));
			respond(exchange, "<ns:logFailedResponse xmlns:ns=\"" + APPLOG_NS + "\"/>");
			return;
		} else {
			exchange.sendResponseHeaders(400, -1);
			return;
		}
		respond(exchange, "<ns:" + name + "Response xmlns:ns=\"" + APPLOG_NS + "\"><ns:return>" + escape(result)
				+ "</ns:return></ns:" + name + "Response>");
	}

	private void appVarsService(HttpExchange exchange) throws Exception {
		Element operation = operation(exchange);
		List<Element> items = children(operation);
		String application = items.isEmpty() ? "" : items.get(0).getTextContent();
		StringBuilder entries = new StringBuilder();
		boolean found = false;
		for (String line : dataLines("/epm/appvars.txt")) {
			String[] fields = line.split("[|]", 4);
			if (fields.length < 4 || !fields[0].equals(application)) {
				continue;
			}
			found = true;
			entries.append("<ax:entries><ax:name>").append(escape(fields[1])).append("</ax:name><ax:type>")
					.append(escape(fields[2])).append("</ax:type><ax:value>").append(escape(fields[3]))
					.append("</ax:value></ax:entries>");
		}
		String status = found ? "success" : "Failure, application " + application + " is not known";
		respond(exchange, "<ns:getAppRuntimeVarsResponse xmlns:ns=\"" + APPVARS_NS + "\" xmlns:ax=\"" + VARS_XSD_NS
				+ "\"><ns:return>" + entries + "<ax:status>" + escape(status) + "</ax:status></ns:return></ns:getAppRuntimeVarsResponse>");
	}

	/**
	 * The carrier lookup: JSON with the carrier of the longest number prefix in epm/carriers.txt
	 * that phoneNumber starts with.
	 */
	private void isMobile(HttpExchange exchange) throws Exception {
		read(exchange.getRequestBody());
		java.util.Map<String, String> query = new java.util.HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		String missing = "";
		for (String name : new String[] { "providerId", "phoneNumber", "sessionId", "appName" }) {
			if (query.get(name) == null || query.get(name).isEmpty()) {
				missing += (missing.isEmpty() ? "" : ",") + name;
			}
		}
		String provider = query.get("providerId") == null ? "" : query.get("providerId");
		String[] best = null;
		if (missing.isEmpty()) {
			for (String line : dataLines("/epm/carriers.txt")) {
				String[] fields = line.split("[|]");
				if (fields.length == 5 && query.get("phoneNumber").startsWith(fields[0])
						&& (best == null || fields[0].length() > best[0].length())) {
					best = fields;
				}
			}
		}
		String json;
		if (!missing.isEmpty()) {
			json = carrierJson("unknown", "Required parameter is missing(" + missing + ")", provider, "", "", "", "");
		} else if (best == null) {
			json = carrierJson("unknown", "SMSC Provider did not return Mobile information", provider, "", "", "", "");
		} else {
			json = carrierJson(best[1], "success", provider, String.join("|", best), best[2], best[3], best[4]);
		}
		send(exchange, "application/json", json);
	}

	/** The lines of a data file shipped with the stand-in, comments left out. */
	private static List<String> dataLines(String resource) throws IOException {
		List<String> lines = new ArrayList<String>();
		try (BufferedReader data = new BufferedReader(new InputStreamReader(
				EPMStandIn.class.getResourceAsStream(resource), StandardCharsets.UTF_8))) {
			for (String line = data.readLine(); line != null; line = data.readLine()) {
				if (!line.startsWith("#")) {
					lines.add(line);
				}
			}
		}
		return lines;
	}

	private static String carrierJson(String... values) {
		String[] labels = { "result", "resultmessage", "provider", "rawProviderData", "carrier_id", "carrier", "country_code" };
		StringBuilder json = new StringBuilder("{");
		for (int i = 0; i < labels.length; i++) {
			json.append(i == 0 ? "" : ",").append('"').append(labels[i]).append("\":\"")
					.append(values[i].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
		}
		return json.append('}').toString();
	}

	/** One line an entry: its fields as name=value, '|'-separated. */
	private static List<String> entryLines(List<Element> entries) {
		List<String> lines = new ArrayList<String>();
		for (Element entry : entries) {
			StringBuilder line = new StringBuilder();
			for (Element field : children(entry)) {
				line.append(line.length() == 0 ? "" : "|").append(field.getLocalName()).append('=').append(field.getTextContent());
			}
			lines.add(line.toString());
		}
		return lines;
	}

	private synchronized void append(String fileName, List<String> lines) throws IOException {
		try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(dataDir, fileName), true), StandardCharsets.UTF_8)) {
			for (String line : lines) {
				out.write(line.replace('\n', ' ').replace('\r', ' ') + System.lineSeparator());
			}
		}
	}

	/** The first element in the SOAP body of the request. */
	private static Element operation(HttpExchange exchange) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
		Element body = children(request.getDocumentElement()).stream()
				.filter(e -> "Body".equals(e.getLocalName())).findFirst().get();
		return children(body).get(0);
	}

	private static List<Element> children(Element parent) {
		List<Element> children = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				children.add((Element) node);
			}
		}
		return children;
	}

	/** A SOAP envelope around the body. */
	private static void respond(HttpExchange exchange, String body) throws IOException {
		send(exchange, "text/xml; charset=UTF-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv="
				+ "\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>");
	}

	private static void send(HttpExchange exchange, String contentType, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static String read(InputStream in) throws IOException {
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
			bytes.write(buffer, 0, n);
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}
}
