/*
 * Fetches application variables from a simulator over a local TCP socket and returns them as a
 * name-to-value map. Each getParams call opens a new connection, sends the request command, then
 * reads UTF-8 lines until the BYE marker or the end of the stream. No state is kept between calls
 * except the session used for tracing, and no type information is available.
 */
package com.jaltatia.vp.admin.variables.runtime;

import com.jaltatia.sce.runtimecommon.IRuntimeSession;
import com.jaltatia.sce.runtimecommon.LoggerUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.HashMap;

public class SimulatorClientProxy implements IClientProxy {

    private IRuntimeSession session = null;

    public SimulatorClientProxy(IRuntimeSession session) {
        this.session = session;
    }

    private static final String HOST = "localhost";
    public static final int DEFAULT_PORT = 7000;
    public static final String REQ_COMMAND = "giveme_app_variables";
    public static final String BYE = "bye";

    public HashMap<String, String> getParams(String appName) {

        HashMap<String, String> data = new HashMap<String, String>();
        Socket client = null;
        try {
            client = new Socket(HOST, DEFAULT_PORT);
            PrintWriter out = new PrintWriter(client.getOutputStream(), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
            out.println(REQ_COMMAND);
            String nameValue = "";
            // Each line is "name|value"; the simulator ends the list with BYE.
            while ((nameValue = in.readLine()) != null) {
                if (nameValue.equals(BYE)) {
                    break;
                }

                // Splits on a literal bar, so "a|b|c" keeps only "a"=>"b"; "a|" gives one element
                // because split drops trailing empty strings, and it is stored with an empty
                // value.
                String[] pair = nameValue.split("\\|");
                if (pair.length > 1) {
                    LoggerUtil.writeTrace(session, 1, pair[0] + "=>" + pair[1]);
                    // A repeated name overwrites the earlier value.
                    data.put(pair[0], pair[1]);
                } else if (pair.length == 1) {
                    LoggerUtil.writeTrace(session, 1, pair[0] + "=>");
                    data.put(pair[0], "");
                }
            }

        } catch (Exception e) {
            // Any failure, including a refused connection, is only traced at level 3; entries read
            // before the failure are still returned.
            LoggerUtil.writeTrace(session, 3,
                    "Problem simulating CAV values (" + e.getMessage() + "); default values will be used.");
        } finally {
            try {
                if (client != null) {
                    client.close();
                }
            } catch (IOException e2) {
            }
        }
        // Never null; an empty map means nothing was received.
        return data;

    }

    public String getType(String paramName) {
        // Always null for simulated variables.
        return null;
    }

}
