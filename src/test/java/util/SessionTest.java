/*
 * Tests the database session classes and the transaction log class on the database that
 * TestDatabase rebuilds before each test. A session is opened and then used for ID values,
 * commands, queries, a type mapping and a callable statement. Its work is committed only when it
 * closes. TestDatabase.value reads over its own separate connection, which shows what the session
 * has committed. The failure cases expect UHCException from a bad command, a missing database and
 * an unknown driver class.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;

import oracle.jdbc.driver.OracleCallableStatement;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SessionTest {
    private static final String URL = "jdbc:oracle:thin:@./portal";
    private static final String DRIVER = "oracle.jdbc.driver.OracleDriver";

    @BeforeEach
    void freshDatabase() throws Exception {
        TestDatabase.fresh();
    }

    @Test
    void dbSessionRunsCommandsAndQueriesAndCommitsOnClose() throws Exception {
        DBSession dbs = new DBSession("portal", URL, "portal", DRIVER);
        dbs.open();
        // Calls with the same name give consecutive values: 2, then 3.
        assertEquals(2, dbs.getDBID("MENU_LOOKUP"));
        assertEquals(3, dbs.getDBID("MENU_LOOKUP"));
        // escapeQuotes lets a value with apostrophes sit inside the SQL literal; the query below
        // reads back the exact original text.
        assertEquals(1, dbs.executeSQLCommand("INSERT INTO REGIONS (POST_REGION) VALUES ('" + dbs.escapeQuotes("O'Neil's") + "')"));
        ResultSet rs = dbs.executeSQLQuery("SELECT POST_REGION FROM REGIONS");
        rs.next();
        assertEquals("O'Neil's", rs.getString("POST_REGION"));
        dbs.complete();
        dbs.setMapping("PORTAL.REGION", "java.lang.String");
        // A Java class name that cannot be found makes setMapping throw UHCException.
        assertThrows(UHCException.class, () -> dbs.setMapping("PORTAL.REGION", "no.such.Type"));
        OracleCallableStatement call = dbs.prepareCall("CALL ABS(-7)");
        ResultSet called = call.executeQuery();
        called.next();
        assertEquals(7, called.getInt(1));
        assertTrue(dbs.getDate().matches("\\d\\d-\\w{3}-\\d{4} \\d\\d:\\d\\d:\\d\\d"), dbs.getDate());
        // The session's insert is not committed yet, so the separate connection finds no row;
        // close returns 1 and commits, and then the row is visible.
        assertNull(TestDatabase.value("SELECT POST_REGION FROM REGIONS"));
        assertEquals(1, dbs.close());
        assertEquals("O'Neil's", TestDatabase.value("SELECT POST_REGION FROM REGIONS"));
    }

    @Test
    void aFailingCommandRollsBackItsTransactionAndClosesTheSession() throws Exception {
        DBSession dbs = new DBSession("portal", URL, "portal", DRIVER);
        dbs.open();
        dbs.executeSQLCommand("INSERT INTO REGIONS (POST_REGION) VALUES ('West')");
        UHCException e = assertThrows(UHCException.class, () -> dbs.executeSQLCommand("INSERT INTO NO_SUCH_TABLE VALUES (1)"));
        // The message carries the failing SQL text after "WHILE EXECUTING".
        assertTrue(e.getMessage().contains("WHILE EXECUTING INSERT INTO NO_SUCH_TABLE"), e.getMessage());
        // The earlier West insert is gone too, so the failure rolled back the whole open
        // transaction, not just the failing statement.
        assertNull(TestDatabase.value("SELECT POST_REGION FROM REGIONS"));
        // With IFEXISTS=TRUE, H2 will not create a database that is not there, so open must fail
        // with UHCException.
        assertThrows(UHCException.class, () -> new DBSession("portal", "jdbc:oracle:thin:@./missing;IFEXISTS=TRUE", "portal", DRIVER).open());
    }

    @Test
    void genericAndExcellusSessionsConnectThroughTheirDrivers() throws Exception {
        GenericDBSession generic = new GenericDBSession("portal", URL, "portal", DRIVER);
        generic.open();
        // On a fresh schema this name also starts at 2.
        assertEquals(2, generic.getDBID("POSTING_ENTRIES"));
        // A value that already holds doubled quotes still survives escaping; the query below reads
        // back "'a''b" unchanged.
        assertEquals(1, generic.executeSQLCommand("INSERT INTO REGIONS (POST_REGION) VALUES ('" + generic.escapeQuotes("'a''b") + "')"));
        assertEquals(1, generic.close());

        // The no-argument constructor reaches the same database, since it reads the row that the
        // generic session committed on close.
        ExcellusDBSession excellus = new ExcellusDBSession();
        excellus.open();
        ResultSet rs = excellus.executeSQLQuery("SELECT POST_REGION FROM REGIONS");
        rs.next();
        assertEquals("'a''b", rs.getString(1));
        assertEquals(1, excellus.close());
        // An unknown driver class name makes open throw UHCException.
        assertThrows(UHCException.class, () -> new GenericDBSession("portal", URL, "portal", "no.such.Driver").open());
    }

    @Test
    void transactionsAreLoggedAndCodesLookedUp() throws Exception {
        TransactionDBC db = new TransactionDBC();
        // writeLog returns the new log entry ID, which is 2 on a fresh schema. The query checks
        // that the user name with an apostrophe is stored intact and that the row's status is
        // REQUEST.
        assertEquals(2, db.writeLog("Claim", "O'Neil", "pin", "prov", "mem", "20260101", "20260131", "PD", "", "0", "00", ""));
        assertEquals("REQUEST", TestDatabase.value("SELECT STATUS_CODE FROM Transaction_Log WHERE LOG_ENTRY_ID=2 AND USER_NAME='O''Neil'"
            + " AND CREATE_DATE > SYSDATE - 1"));

        new File("TransactLog.txt").delete();
        db.writeFile(7, "sent");
        String line = Files.readAllLines(new File("TransactLog.txt").toPath()).get(0);
        // The line is pipe-separated, with the ID first and the message text last.
        assertTrue(line.startsWith("7|") && line.endsWith("|sent"), line);

        TestDatabase.execute("INSERT INTO Transaction_Error_Message VALUES ('CLAIM', '4', '12', 'Member not found')",
            "INSERT INTO Claim_Expl_Code VALUES ('123', 'I', '10% off')",
            "INSERT INTO Claim_Expl_Code VALUES ('55', 'M', NULL)");
        // The lower-case type "claim" finds the row stored as CLAIM; a code with no row gives
        // null.
        assertEquals("Member not found", db.getErrorMessage("claim", "4", "12"));
        assertNull(db.getErrorMessage("claim", "4", "13"));
        // Type I drops the code's first character.
        assertEquals("10%25 off", db.getClaimExplCode("I", "X123"));
        // A row whose description is NULL gives null.
        assertNull(db.getClaimExplCode("M", "123"));
        // An empty type with the code "55 " gives a fixed apology text rather than null.
        assertTrue(db.getClaimExplCode("", "55 ").startsWith("We are sorry, the description is not available"));
    }
}
