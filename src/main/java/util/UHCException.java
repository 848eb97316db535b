/*
 * A checked exception carrying only a message, which TransactionDBC catches.
 */
package util;

public class UHCException extends Exception {
    public UHCException(String errmessage) {
	super(errmessage);
    }
}
