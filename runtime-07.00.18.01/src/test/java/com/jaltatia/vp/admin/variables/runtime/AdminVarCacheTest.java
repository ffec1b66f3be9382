/*
 * Tests AdminVarCache against an in-memory IClientProxy. Before each test the static cache is
 * reset, the Platform fake is installed as paramService and meta info is loaded from the example
 * App1 adminvarinfo.xml; the tests then load values for MockSessions. Platform counts getParams
 * calls, so a test can check when the cache goes back to the source, and its two latches let a
 * test hold a reload part way.
 */
package com.jaltatia.vp.admin.variables.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.FileInputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AdminVarCacheTest {

	/** The values the platform answers, and how often it was asked. */
	static class Platform implements IClientProxy {
		HashMap<String, String> values = new HashMap<String, String>();
		int calls;
		/** Set, they hold a reload while it fills in the values. */
		CountDownLatch typeAsked, goOn;

		public HashMap<String, String> getParams(String appName) {
			calls++;
			// Returns a copy, so later changes to values reach the cache only through a new
			// getParams call.
			return new HashMap<String, String>(values);
		}

		public String getType(String name) {
			// When goOn is set, getType signals typeAsked and then blocks until goOn is released;
			// a test sets both latches together, since typeAsked would otherwise be null.
			if (goOn != null) {
				typeAsked.countDown();
				try {
					goOn.await();
				} catch (InterruptedException ex) {
					throw new IllegalStateException(ex);
				}
			}
			return "string";
		}
	}

	private final Platform platform = new Platform();

	/**
	 * Wraps the checked exception of getStringValue so the call can sit inside an assertion.
	 */
	private static String field(SimpleVariable variable) {
		try {
			return variable.getSimpleVariable().getStringValue();
		} catch (Exception ex) {
			throw new AssertionError(ex);
		}
	}

	@BeforeEach
	void setUp() throws Exception {
		// The cache is static, so each test starts from a reset instead of from what earlier tests
		// loaded.
		AdminVarCache.reset();
		AdminVarCache.paramService = platform;
		AdminVarCache.loadAdminMetaInfo(new FileInputStream("../example/webapps/App1/data/adminvarinfo.xml"));
		platform.values.put("greeting", "Hi");
		platform.values.put("Sales.discount", "15");
	}

	@Test
	void mainApplicationKeepsItsValuesAndHandsModuleValuesToTheModule() {
		MockSession main = new MockSession("App1", "1");
		AdminVarCache.loadAdminVarCache("App1", true, new Date(1), main);
		AdminVarCache cache = AdminVarCache.getAdminVarCache();
		assertEquals("Hi", cache.getValue(main, "greeting"));
		// queue has no platform value, and the platform value of Sales.discount belongs to the
		// module, so the main session gets other values for them; an unknown name gives an empty
		// string, not null.
		assertEquals("general", cache.getValue(main, "queue"));
		assertEquals("0", cache.getValue(main, "Sales.discount"));
		assertEquals("", cache.getValue(main, "unknown"));
		assertEquals("Hi", field(new SimpleVariable("greeting", main)));

		MockSession module = new MockSession("Sales", "1");
		// The module session is handed the main session's modular_admin_var_hidden property; calls
		// staying at 1 shows that the module's "15" comes from the main load through that
		// property, not from a second getParams.
		module.setProperty("modular_admin_var_hidden", main.getProperty("modular_admin_var_hidden"));
		AdminVarCache.loadAdminVarCache("Sales", false, new Date(1), module);
		assertEquals("15", cache.getValue(module, "discount"));
		assertEquals(1, platform.calls);
	}

	@Test
	void valuesReloadOnlyForANewTimestamp() {
		MockSession main = new MockSession("App1", "1");
		AdminVarCache.loadAdminVarCache("App1", true, new Date(1), main);
		platform.values.put("greeting", "Hello again");
		// With the same timestamp nothing is reloaded and greeting stays "Hi"; timestamp 2
		// reloads, which makes two getParams calls in all.
		AdminVarCache.loadAdminVarCache("App1", true, new Date(1), main);
		assertEquals("Hi", AdminVarCache.getAdminVarCache().getValue(main, "greeting"));
		AdminVarCache.loadAdminVarCache("App1", true, new Date(2), main);
		assertEquals("Hello again", AdminVarCache.getAdminVarCache().getValue(main, "greeting"));
		assertEquals(2, platform.calls);
	}

	@Test
	void aReadDuringAReloadGetsTheNewValue() throws Exception {
		final MockSession main = new MockSession("App1", "1");
		final AdminVarCache cache = AdminVarCache.getAdminVarCache();
		AdminVarCache.loadAdminVarCache("App1", true, new Date(1), main);
		platform.values.put("greeting", "Hello again");
		// The latches are set only after the first load, so that load runs without blocking.
		platform.typeAsked = new CountDownLatch(1);
		platform.goOn = new CountDownLatch(1);
		Thread reload = new Thread(() -> AdminVarCache.loadAdminVarCache("App1", true, new Date(2), main));
		reload.start();
		// From here the reload is held inside getType, part way through filling in the values.
		platform.typeAsked.await();
		final String[] read = new String[1];
		Thread reader = new Thread(() -> read[0] = cache.getValue(main, "greeting"));
		reader.start();
		// The reader gets up to 500 ms while the reload is held; whether its read blocks or not,
		// it is expected to end with the new value once goOn is released.
		reader.join(500);
		platform.goOn.countDown();
		reader.join();
		reload.join();
		assertEquals("Hello again", read[0]);
	}
}
