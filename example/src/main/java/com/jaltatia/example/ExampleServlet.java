/*
 * Runs one job of a voice application on each GET, chosen by the job parameter, and writes a
 * plain-text result. Before any job it builds an EPM web services client from the request and sets
 * it as the one VPAppLogClientBase holds; the vars and admin jobs also pass that client on.
 * Reports, records and alarms go through a ReportWriter, runtime variables through
 * VPAppRuntimeVars, the carrier lookup through EPCarrierResource, and admin variables through
 * AdminVarCache, loaded for a session built from the request.
 */
package com.jaltatia.example;

import com.jaltatia.ep.rest.carrier.EPCarrierResource;
import com.jaltatia.sce.runtimecommon.SCESession;
import com.jaltatia.vp.admin.variables.runtime.AdminVarCache;
import com.jaltatia.vp.applog.client.ReportWriter;
import com.jaltatia.vp.applog.client.VPAppLogClientBase;
import com.jaltatia.vp.appruntimevars.AppRuntimeVarsEntry;
import com.jaltatia.vp.appruntimevars.AppRuntimeVarsResponse;
import com.jaltatia.vp.appruntimevars.VPAppRuntimeVars;
import com.jaltatia.vp.ws.EPMWebServicesClientBase;
import com.jaltatia.vp.ws.EPMWebServicesClientFactory;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * What a voice application does on each call, from the request's own parameters; the parameter
 * "job" names the job: log, cdr, alarm, vars, carrier or admin.
 */
public class ExampleServlet extends HttpServlet {

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The type and its charset are set before getWriter, because the writer's encoding is
		// fixed when it is obtained.
		response.setContentType("text/plain;charset=UTF-8");
		PrintWriter out = response.getWriter();
		EPMWebServicesClientBase client = EPMWebServicesClientFactory.createEPMWebServicesClient(request);
		// The setter is static and runs on every request, so the client from the latest request is
		// the one the log client holds.
		VPAppLogClientBase.setEPMWebServicesClient(client);

		String job = request.getParameter("job");
		// Without a text parameter the entries carry "example".
		String text = request.getParameter("text") == null ? "example" : request.getParameter("text");
		if ("log".equals(job)) {
			ReportWriter writer = new ReportWriter(request, this);
			writer.report("Info", "User Data", "Example", text, "", "", "", "");
			writer.reportBreadcrumb("Node Entry", text, "", "", "", "");
			// Both the entry and the breadcrumb go to the same writer, which is closed once after
			// them.
			writer.close();
			out.println("logged");
		} else if ("cdr".equals(job)) {
			// The record is keyed by field number: keys 3, 9 and 1 carry the local host name, the
			// session___sessionid parameter and the text.
			Map<Integer, Object> record = new HashMap<Integer, Object>();
			record.put(3, request.getLocalName());
			record.put(9, request.getParameter("session___sessionid"));
			record.put(1, text);
			ReportWriter writer = new ReportWriter(request, this);
			writer.report(record);
			writer.close();
			out.println("record sent");
		} else if ("alarm".equals(job)) {
			// Without a level parameter the alarm is raised at "Error".
			String level = request.getParameter("level") == null ? "Error" : request.getParameter("level");
			new ReportWriter(request, this).logAlarm(level, text, "", "", false);
			out.println("alarm " + level);
		} else if ("vars".equals(job)) {
			VPAppRuntimeVars vars = new VPAppRuntimeVars(request, this);
			vars.setEPMCAVWebServicesClient(client);
			// print writes "no answer" when a fetch returns null.
			print(out, "application", vars.getAppRuntimeVars());
			print(out, "global", vars.getGlobalAppRuntimeVars());
		} else if ("carrier".equals(job)) {
			out.println(new EPCarrierResource(request, this).isMobile(request.getParameter("providerId"),
					request.getParameter("phoneNumber"), request.getParameter("ucid")));
		} else if ("admin".equals(job)) {
			String platform = request.getParameter("platform") == null ? "Experience Portal" : request.getParameter("platform");
			// The platform picks the source of the admin variables; the default "Experience
			// Portal" reads them from the EPM through the client built above, as ClientProxyTest
			// shows.
			SCESession session = new SCESession(request, this, client, null, null, request.getContextPath(), platform);
			// As in ClientProxyTest.load, the name and timestamp come from the session; the
			// timestamp must parse as a long, or a NumberFormatException ends the request.
			AdminVarCache.loadAdminVarCache(AdminVarCache.getAppName(true, session), true,
					new Date(Long.parseLong(AdminVarCache.getTimeStamp(true, session))), session);
			// names is required: without it split is called on null and throws. Each
			// comma-separated name is printed with its cached value.
			for (String name : request.getParameter("names").split(",")) {
				out.println(name + "=" + AdminVarCache.getAdminVarCache().getValue(session, name));
			}
		} else {
			// Any other job, including a missing one (printed as null), gets status 400.
			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			out.println("unknown job: " + job);
		}
	}

	/**
	 * Prints the status, then name=value lines only when entries exist, since a failure status,
	 * such as one for an unknown application, comes with null entries.
	 */
	private static void print(PrintWriter out, String title, AppRuntimeVarsResponse vars) {
		if (vars == null) {
			out.println(title + ": no answer");
			return;
		}
		out.println(title + ": " + vars.getStatus());
		if (vars.getEntries() != null) {
			for (AppRuntimeVarsEntry entry : vars.getEntries()) {
				out.println(entry.getName() + "=" + entry.getValue());
			}
		}
	}
}
