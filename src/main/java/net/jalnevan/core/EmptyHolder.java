/*
 * A final, stateless class whose sole constructor only calls super.
 */
package net.jalnevan.core;

public final class EmptyHolder {
	
	public EmptyHolder() {
		super();
	}

}
