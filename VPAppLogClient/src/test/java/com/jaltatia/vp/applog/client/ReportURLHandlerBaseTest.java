/*
 * Checks how ReportURLHandlerBase replaces its URL list and rotates through it, reading the list
 * through toString. Adding a primary URL with pipe-separated secondaries replaces the whole list.
 * Adding a List keeps only the URLs in that list, and adding a null list changes nothing.
 */
package com.jaltatia.vp.applog.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ReportURLHandlerBaseTest {

	@Test
	void primaryAndSecondaryKeepOnlyTheGivenUrls() {
		ReportURLHandlerBase handler = new ReportURLHandlerBase();
		handler.add("a", "b|c|d");
		assertEquals("[a, b, c, d]", handler.toString());
		handler.add("a", "c|e");
		assertEquals("[a, c, e]", handler.toString());
		// With a null secondary string, only the primary is left.
		handler.add("a", null);
		assertEquals("[a]", handler.toString());
	}

	@Test
	void listReplacesTheUrlsAndKeepsTheOnesInBoth() {
		ReportURLHandlerBase handler = new ReportURLHandlerBase();
		handler.add(Arrays.asList("a", "b"));
		handler.add(Arrays.asList("b", "c"));
		assertEquals("[b, c]", handler.toString());
		handler.add((java.util.List<String>) null);
		assertEquals("[b, c]", handler.toString());
		// an EPM that two zones name is listed twice; a later list naming it once keeps it
		handler = new ReportURLHandlerBase();
		handler.add(Arrays.asList("b", "b", "c"));
		handler.add(Arrays.asList("b", "c"));
		assertEquals("[b, c]", handler.toString());
	}

	@Test
	void nextRotatesThroughTheList() {
		ReportURLHandlerBase handler = new ReportURLHandlerBase();
		// An empty handler gives "" rather than null; after a, b and c it wraps back to a.
		assertEquals("", handler.next());
		handler.add("a", "b|c");
		assertEquals("a", handler.next());
		assertEquals("b", handler.next());
		assertEquals("c", handler.next());
		assertEquals("a", handler.next());
	}
}
