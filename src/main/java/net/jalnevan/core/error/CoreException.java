/*
 * A checked exception, since it extends Exception, built with or without a message.
 */
package net.jalnevan.core.error;

public class CoreException extends Exception {
	public CoreException() {
		super();
	}

	public CoreException(String message) {
		super(message);
	}
}
