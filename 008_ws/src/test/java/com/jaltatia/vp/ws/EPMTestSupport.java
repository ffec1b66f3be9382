package com.jaltatia.vp.ws;

import com.jaltatia.stubs.epm.EPMStandIn;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Waits for what the client does in its own threads.
 */
final class EPMTestSupport {

	private EPMTestSupport() {
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
	}

	static List<String> waitForLines(EPMStandIn epm, String file, int count) throws Exception {
		waitFor(() -> {
			try {
				return epm.received(file).size() >= count;
			} catch (Exception ex) {
				return false;
			}
		});
		return epm.received(file);
	}
}
