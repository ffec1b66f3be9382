/*
 * STAND-IN, not part of the product: the call-flow runtime that loads the admin-variables
 * runtime, with only the members that runtime calls.
 */
package com.jaltatia.sce.runtimecommon;

/**
 * A complex variable.
 */
public interface IComplexVariable {
}
