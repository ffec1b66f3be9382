package com.jaltatia.vp.utils;

/**
 * Host address helpers for building service URLs.
 */
public class HostAddressUtils {

	/**
	 * Puts an IPv6 literal in square brackets so that it can stand in a URL; an address already
	 * in brackets, a host name or an IPv4 address (with or without ":port") comes back unchanged.
	 */
	public static String decoratedHostAddress(String address) {
		if (address == null || address.startsWith("[")) {
			return address;
		}
		// more than one colon is an IPv6 literal, one colon is host:port
		if (address.indexOf(':') != address.lastIndexOf(':')) {
			return "[" + address + "]";
		}
		return address;
	}
}
