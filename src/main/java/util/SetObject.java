package util;

/**
 * Implemented by everything stored in ObjectSet. toString names each entry in its listing.
 */
public interface SetObject
{
    public String toString();  // use this method in order to identify the object as a String
}
