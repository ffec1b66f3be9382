/*
 * STAND-IN, not part of the product: the call-flow runtime that loads the admin-variables
 * runtime, with only the members that runtime calls.
 */
package com.jaltatia.sce.runtimecommon;

/**
 * The value of a simple variable, as the runtime reads it.
 */
public interface IVariableField {

	void setAttribute(String name, boolean value);

	String getStringValue();
}
