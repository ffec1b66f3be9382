/*
 * STAND-IN, not part of the product: the call-flow runtime that loads the admin-variables
 * runtime, with only the members that runtime calls.
 */
package com.jaltatia.sce.runtimecommon;

/**
 * A call-flow variable.
 */
public interface IVariable {

	boolean allowsTransparency();

	void dispose();

	void setCollection(ICollection collection);

	ICollection getCollection() throws VariableTypeException;

	IComplexVariable getComplexVariable() throws VariableTypeException;

	String getName();

	IVariableField getSimpleVariable() throws VariableTypeException;

	boolean isCollection();

	boolean isComplexVariable();

	boolean isSimpleVariable();

	void setTransparency(boolean transparent);

	ICollection addCollection();

	void removeCollection();
}
