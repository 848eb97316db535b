/*
 * Checks ObjectSet, a growable list of objects addressed by index, and MenuPath, which cuts back
 * when a name already in it is added again.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class ObjectSetTest {

    private static Post post(String id) {
        return new Post(id, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
    }

    @Test
    void objectSetGrowsAndRemovesInOrder() {
        // Starts with room for 2 and grows to hold five.
        ObjectSet set = new ObjectSet(2);
        for (String id : new String[] {"a", "b", "c", "d", "e"}) set.addSetObject(post(id));
        assertEquals(5, set.getCount());
        set.removeSetObject(0);
        // Indexes shift after each removal: 0 drops a, then 1 drops c from b,c,d,e; 9 is out of
        // range and changes nothing.
        set.removeSetObject(1);
        set.removeSetObject(9);
        assertEquals(3, set.getCount());
        assertEquals("b", set.getSetObject(0).toString());
        assertEquals("d", set.getSetObject(1).toString());
        assertEquals("e", set.getSetObject(2).toString());
        // An index past the end gives null, not an exception.
        assertNull(set.getSetObject(3));
        String line = "\n-----------------------------------------------------\n";
        // Each object's text is followed by a newline and a dashed line.
        assertEquals("b" + line + "d" + line + "e" + line, set.toString());
        assertEquals(2, new ObjectSet(new Vector(Arrays.asList(post("x"), post("y")))).getCount());
    }

    @Test
    void menuPathCutsBackToAnEntryAddedAgain() {
        MenuPath path = new MenuPath();
        path.add("A");
        path.add("B");
        path.add("C");
        // B is already at index 1, so adding it again drops C and leaves A, B.
        path.add("B");
        assertEquals(2, path.getNumEntries());
        assertEquals("B", path.getPathEntry(1));
        // An index past the end gives an empty string.
        assertEquals("", path.getPathEntry(2));
        path.add("D");
        assertEquals("D", path.getPathEntry(2));
    }
}
