/*
 * Declares an empty class whose only member is a no-argument constructor.
 */
package util;

public class BLOBHandler {

    public BLOBHandler() {
    }
}
