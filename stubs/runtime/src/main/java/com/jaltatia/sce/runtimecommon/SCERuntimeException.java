/*
 * STAND-IN, not part of the product: the call-flow runtime that loads the admin-variables
 * runtime, with only the members that runtime calls.
 */
package com.jaltatia.sce.runtimecommon;

public class SCERuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SCERuntimeException(String message) {
		super(message);
	}
}
