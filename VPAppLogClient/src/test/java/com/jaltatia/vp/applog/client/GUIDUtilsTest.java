package com.jaltatia.vp.applog.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jaltatia.vp.appruntimevars.AppRuntimeVarsEntry;
import com.jaltatia.vp.appruntimevars.AppRuntimeVarsResponse;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class GUIDUtilsTest {

	@Test
	void globalVariablesMapTheZoneEpmsToTheirGuid() {
		GUIDUtils.updateEPMData(new AppRuntimeVarsResponse("success", new AppRuntimeVarsEntry[] {
				new AppRuntimeVarsEntry("__VPzoneids", "0|1", "string"),
				new AppRuntimeVarsEntry("__VPzoneepm__0", "epm1|epm2", "string"),
				new AppRuntimeVarsEntry("__VPzoneepm__1", "epm3", "string"),
				new AppRuntimeVarsEntry("__VPzoneepm__9", "other", "string"),
				new AppRuntimeVarsEntry("__VPepmguid", "guid-1", "string"),
				new AppRuntimeVarsEntry("__VPapplog", "/applog", "string") }));

		assertEquals("guid-1", GUIDUtils.getGUID("https://epm3/axis2/services/VPAppLogService"));
		assertEquals("", GUIDUtils.getGUID("https://other/axis2/services/VPAppLogService"));
		assertEquals(Arrays.asList("https://epm1/applog", "https://epm2/applog", "https://epm3/applog"),
				GUIDUtils.getEPMAppLogList("guid-1"));
		assertEquals(Arrays.asList(), GUIDUtils.getEPMAppLogList("unknown"));
		// The maps are static, so the entry is cleared to keep it out of other tests in the same
		// JVM.
		GUIDUtils.clearGUIDMap("guid-1");
	}
}
