package com.jaltatia.vp.admin.variables.runtime;

import com.jaltatia.sce.runtimecommon.ICollection;
import com.jaltatia.sce.runtimecommon.IComplexVariable;
import com.jaltatia.sce.runtimecommon.IRuntimeSession;
import com.jaltatia.sce.runtimecommon.IVariable;
import com.jaltatia.sce.runtimecommon.IVariableField;
import com.jaltatia.sce.runtimecommon.LoggerUtil;
import com.jaltatia.sce.runtimecommon.VariableTypeException;

/**
 * Represents a simple variable.
 */
public class SimpleVariable implements IVariable {
	/** Call flow runtime session */
	private IRuntimeSession session;
	/** Name of the parameter */
	private String name;
	/** Value of the pamarameter, stored in the internal format */
	private IVariableField field;
	
	/**
	 * Constructor.
	 * 
	 * @param name		Name of the parameter.
	 * @param session	Call flow runtime session.
	 */
	public SimpleVariable( String name, IRuntimeSession session ) {		
		this.session = session;
		this.name = name;
		
		// Built once per variable; getSimpleVariable returns this same instance every time.
		this.field = new VariableField(name,session);
		// Set at construction only; nothing in this class changes the attribute afterwards.
		field.setAttribute("jaltatia.dd.settable",false);
	}
	
	/**
	 * Returns <code>false</code>.
	 */
	public boolean allowsTransparency() {
		return false;
	}

	/**
	 * Has an empty implementation.
	 */
	public void dispose() {
		
	}

	/**
	 * Throws the IllegalStateException.
	 */
	public void setCollection(ICollection collection) {
		// Collections are refused on every mutating call, while getCollection and
		// getComplexVariable return null instead of throwing.
		throw new IllegalStateException("Collections not allowed for Admin Variables");
	}

	/**
	 * Returns <code>null</code>.
	 */
	public ICollection getCollection() throws VariableTypeException {
		return null;
	}

	/**
	 * Returns <code>null</code>.
	 */
	public IComplexVariable getComplexVariable() throws VariableTypeException {
		return null;
	}

	/**
	 * Returns the name of this parameter.
	 */
	public String getName() {
		return name;
	}

    /**
     * Returns the <code>IVariableField</code> object that is wrapping the value of the parameter.
	 * 
	 * @throws VariableTypeException
     *             if the variable cannot be represented by <code>IVariableField</code>.
     */
	public IVariableField getSimpleVariable() throws VariableTypeException {
		// Traces each access at level 1.
		LoggerUtil.writeTrace(session,1,"Admin SimpleVariable:getSimpleVariable(): return admin simple variable - " + name );
	    return field;
	}

	/**
	 * Returns <code>false</code>.
	 */
	public boolean isCollection() {
		return false;
	}

	/**
	 * Returns <code>false</code>.
	 */
	public boolean isComplexVariable() {
		return false;
	}

	/**
	 * Returns <code>true</code>.
	 */
	public boolean isSimpleVariable() {
		return true;
	}

	/**
	 * Has an empty implementation.
	 */
	public void setTransparency(boolean transparent) {
		
	}

	/**
	 * Throws the IllegalStateException.
	 */
	public ICollection addCollection() {
		throw new IllegalStateException("Collections not allowed for Admin Variables");
	}

	/**
	 * Throws the IllegalStateException.
	 */
	public void removeCollection() {
		throw new IllegalStateException("Collections not allowed for Admin Variables");
	}
}
