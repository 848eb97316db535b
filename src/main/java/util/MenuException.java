/*
 * Checked exception that carries only a message string.
 */
package util;

public class MenuException extends Exception {
	public MenuException(String exceptionMessage){
		super(exceptionMessage);
	}
}
