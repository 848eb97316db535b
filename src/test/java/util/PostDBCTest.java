/*
 * Runs the post database class against a schema rebuilt before every test, so each test starts
 * from empty tables and its counts are exact. The add helper fills a Post with fixed values except
 * the five fields a test varies, always under the JOBS post type. One test walks a post through
 * insert, lookup, partial modification, status change and deletion. The others check filtering by
 * region, category, status and begin-date range, and the category and region lists.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PostDBCTest {
    /**
     * JUnit makes a new test instance for each test method, so this field is new each time too;
     * the rows it sees come only from what that test adds.
     */
    private final PostDBC db = new PostDBC();

    @BeforeEach
    void freshDatabase() throws Exception {
        TestDatabase.fresh();
    }

    private void add(String header, String region, String category, String status, String begin) throws UHCException {
        // Dates go in as upper-case DD-MON-YY text and come back in display form: "17-DEC-26"
        // reads back as "17-Dec-2026 12:00 AM", because a date with no time shows as midnight.
        db.addPost(new Post("", "owner", "", header, "body", region, category, "JOBS", "17-DEC-26", "31-DEC-26",
            status, begin, "28-FEB-26 17:00:00", "Pat", "pat@example.com", "Rochester", "C"));
    }

    @Test
    void postsAreAddedReadModifiedAndDeleted() throws Exception {
        add("Nurse", "West", "Clinical", "OPEN", "01-JAN-26 09:30:00");
        Post post = (Post) db.getPosts("JOBS").getSetObject(0);
        assertEquals("Nurse", post.getHeader());
        // A stored time is shown on a 12-hour clock, so "01-JAN-26 09:30:00" becomes "01-Jan-2026
        // 09:30 AM" and the 17:00 end becomes 05:00 PM.
        assertEquals("01-Jan-2026 09:30 AM", post.getBeginDate());
        assertEquals("28-Feb-2026 05:00 PM", post.getEndDate());
        assertEquals("17-Dec-2026 12:00 AM", post.getValidDate());
        assertEquals("C", post.getRegStatus());
        assertEquals("Nurse", db.getPost(post.getPostID()).getHeader());

        // Empty fields stay as they were.
        db.modifyPost(new Post(post.getPostID(), "", "", "Head nurse", "", "", "", "", "01-MAR-27", "", "", "", "", "", "", ""));
        Post modified = db.getPost(post.getPostID());
        assertEquals("Head nurse", modified.getHeader());
        assertEquals("01-Mar-2027 12:00 AM", modified.getValidDate());
        assertEquals("West", modified.getRegion());

        // Moves the one OPEN post to CLOSED; the arguments are the status to match, then the new
        // status.
        db.modifyStatus("OPEN", "CLOSED");
        assertEquals("CLOSED", db.getPost(post.getPostID()).getStatus());
        db.deletePost(post.getPostID());
        // Reading a deleted ID gives null rather than an exception.
        assertNull(db.getPost(post.getPostID()));

        // A post that the table can't hold is reported, not dropped.
        assertThrows(UHCException.class, () -> add("x".repeat(201), "West", "Clinical", "OPEN", "01-JAN-26 09:30:00"));
    }

    @Test
    void postsAreFilteredByRegionCategoryStatusAndDates() throws Exception {
        add("Nurse", "West", "Clinical", "OPEN", "01-JAN-26 09:30:00");
        add("Clerk", "East", "Office", "OPEN", "01-MAR-26 09:30:00");
        add("Doctor", "West", "Clinical", "CLOSED", "01-MAY-26 09:30:00");

        assertEquals(3, db.getPosts("JOBS").getCount());
        // A post type with no rows gives an empty set with count 0, not null.
        assertEquals(0, db.getPosts("OTHER").getCount());
        // An empty region or category argument applies no filter on that field: West matches Nurse
        // and Doctor, and Office matches only Clerk.
        assertEquals(2, db.getPosts("JOBS", "West", "").getCount());
        assertEquals(1, db.getPosts("JOBS", "", "Office").getCount());
        // Adding the status narrows West and Clinical down to the CLOSED Doctor post.
        assertEquals("Doctor", ((Post) db.getPosts("JOBS", "West", "Clinical", "CLOSED").getSetObject(0)).getHeader());

        String from = "01-FEB-26";
        String to = "01-JUN-26";
        // Begin dates are 1 Jan, 1 Mar and 1 May, so the range from 1 Feb to 1 Jun takes Clerk and
        // Doctor whatever their status.
        ObjectSet range = db.getDateRange("JOBS", from, to);
        assertEquals(2, range.getCount());
        assertEquals("Clerk", ((Post) range.getSetObject(0)).getHeader());
        assertEquals("01-Mar-2026 09:30 AM", ((Post) range.getSetObject(0)).getBeginDate());
        // The region argument removes East's Clerk from the range and leaves only Doctor.
        assertEquals("Doctor", ((Post) db.getDateRange("JOBS", from, to, "West").getSetObject(0)).getHeader());
    }

    @Test
    void categoriesAndRegionsEndInANullMarker() {
        db.addCategory("JOBS", "Clinical");
        db.addCategory("JOBS", "Office");
        db.addCategory("OTHER", "Sales");
        db.deleteCategory("JOBS", "Office");
        // The result holds only the JOBS categories still present and ends with a null entry, so
        // the array is one longer than the number of categories.
        assertArrayEquals(new String[] {"Clinical", null}, db.getCategories("JOBS"));

        db.addRegion("West");
        db.addRegion("East");
        db.deleteRegion("West");
        assertArrayEquals(new String[] {"East", null}, db.getRegions());
    }
}
