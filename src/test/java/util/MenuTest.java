/*
 * Drives Menu, which keeps a current position in the MENU_LOOKUP tree of one application, against
 * the test database. Each test starts from one root node, 1, and entries added right after
 * construction go under that root. Node IDs are made by the database, so tests read them back with
 * getMenuEntry(i).getNodeID() and use them for later moves. MenuDBC lookups and raw COUNT queries
 * confirm what reached the tables.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MenuTest {

    @BeforeEach
    void root() throws Exception {
        TestDatabase.fresh();
        // Root row for application APP: parent 0, its own ROOT_ID, not a leaf; the last test shows
        // an application without such a row gets no menu.
        TestDatabase.execute("INSERT INTO MENU_LOOKUP (NODE_ID, PARENT_ID, ROOT_ID, NODE_NAME, LEAF_NODE, APPLICATION_CD)"
            + " VALUES (1, 0, 1, 'Home', 'N', 'APP')");
    }

    @Test
    void entriesAreAddedListedAndFormatted() throws Exception {
        Menu menu = new Menu("APP", "menu.jsp", "menuFrame");
        menu.addMenuEntry("Forms", "forms.html", "N", "");
        menu.addMenuEntry("Claims", "claims.html", "Y", "ARC1");
        // goHome reloads the root's children so the two new entries are listed.
        menu.goHome();

        assertEquals(2, menu.getNumEntries());
        // The listing puts Claims before Forms, not in the order they were added.
        assertEquals("Claims", menu.getMenuEntry(0).getNodeName());
        assertEquals("ARC1", menu.getMenuEntry(0).getArchiveID());
        assertEquals("", menu.getMenuEntry(1).getArchiveID());
        String claims = menu.getMenuItem(0);
        // A leaf entry links straight to its destination URL in the main frame; a non-leaf entry
        // links back to the menu page with its own menuID.
        assertTrue(claims.contains("<A HREF=\"claims.html\" target=\"main\"") && claims.contains(">Claims</A>"), claims);
        String forms = menu.getMenuItem(1);
        assertTrue(forms.contains("menu.jsp?menuID=" + menu.getMenuEntry(1).getNodeID()) && forms.contains(">Forms</A>"), forms);
        // Of the root's two children only Claims is a leaf.
        assertEquals(1, new MenuDBC().getLeaves("1").getCount());
    }

    @Test
    void movingThreeLevelsDeepGivesPathLinksAndName() throws Exception {
        Menu menu = new Menu("APP", "menu.jsp", "menuFrame");
        menu.addMenuEntry("Forms", "forms.html", "N", "");
        menu.goHome();
        String forms = menu.getMenuEntry(0).getNodeID();
        menu.setPosition(forms);
        menu.addMenuEntry("Dental", "dental.html", "N", "");
        // setPosition is called again on the same node so the list includes Dental, which was
        // added after the first move.
        menu.setPosition(forms);
        String dental = menu.getMenuEntry(0).getNodeID();
        menu.setPosition(dental);

        // Path names join with dots; getPath renders one link per level, each into the menu frame,
        // joined by "->".
        assertEquals("Forms.Dental", menu.getPathName());
        String path = menu.getPath();
        assertTrue(path.matches("<a target=\"menuFrame\"[^>]*href=\"menu.jsp\\?menuID=" + forms + "\">Forms</a>"
            + "-><a target=\"menuFrame\"[^>]*href=\"menu.jsp\\?menuID=" + dental + "\">Dental</a>"), path);
        menu.goUpOneLevel();
        assertEquals(forms, menu.getPosition());
        assertEquals(1, menu.getNumEntries());
        // Two steps up return to the root, whose path is empty.
        menu.goUpOneLevel();
        assertEquals("1", menu.getPosition());
        assertEquals("", menu.getPath());
    }

    @Test
    void entriesAreModifiedAndDeletedByName() throws Exception {
        Menu menu = new Menu("APP", "menu.jsp", "menuFrame");
        menu.addMenuEntry("Forms", "forms.html", "N", "");
        menu.addMenuEntry("Claims", "claims.html", "Y", "");
        menu.goHome();
        String forms = menu.getMenuEntry(1).getNodeID();
        menu.setPosition(forms);
        menu.addMenuEntry("Dental", "dental.html", "Y", "");

        // Empty fields leave their columns as they were; an archive ID is added where none was.
        menu.modifyMenuEntry(forms, "", "new.html", "", "ARC9");
        // The access level is set by its own call, apart from modifyMenuEntry.
        menu.setAccessLevel(forms, "2");
        MenuEntry modified = new MenuDBC().getMenuEntry(forms);
        assertEquals("Forms", modified.getNodeName());
        assertEquals("new.html", modified.getDestinationURL());
        assertEquals("ARC9", modified.getArchiveID());
        assertEquals("2", modified.getAccessLevel());

        // Changes that the tables can't hold are reported, not dropped.
        assertThrows(UHCException.class, () -> menu.modifyMenuEntry(forms, "x".repeat(101), "", "", ""));
        // The 51-character archive ID makes the add fail, and the count below checks that no
        // Vision node is left behind.
        assertThrows(UHCException.class, () -> menu.addMenuEntry("Vision", "vision.html", "Y", "x".repeat(51)));
        assertEquals("0", TestDatabase.value("SELECT COUNT(*) FROM MENU_LOOKUP WHERE NODE_NAME='Vision'"));

        // Deletes by parent and name; the node's child Dental and its archive row go with it,
        // leaving Claims as the root's only child.
        menu.deleteMenuEntry("1", "Forms");
        assertEquals("1", TestDatabase.value("SELECT COUNT(*) FROM MENU_LOOKUP WHERE PARENT_ID=1"));
        assertEquals("0", TestDatabase.value("SELECT COUNT(*) FROM MENU_LOOKUP WHERE NODE_NAME IN ('Forms', 'Dental')"));
        assertEquals("0", TestDatabase.value("SELECT COUNT(*) FROM ARCHIVE_MENU"));
        assertNull(new MenuDBC().getMenuEntry(forms));
    }

    @Test
    void anApplicationWithoutRootHasNoMenu() {
        // No root row exists for NONE, so the constructor throws.
        assertThrows(MenuException.class, () -> new Menu("NONE", "menu.jsp", "menuFrame"));
    }
}
