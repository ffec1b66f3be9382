/*
 * STAND-IN, not part of the product: the call-flow runtime that loads the admin-variables
 * runtime, with only the members that runtime calls.
 */
package com.jaltatia.sce.runtimecommon;

/**
 * A variable asked for in a form it does not have.
 */
public class VariableTypeException extends Exception {

	private static final long serialVersionUID = 1L;
}
