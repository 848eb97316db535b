/*
 * Runs the batch generators end to end against the test database and checks both the text files
 * they write and the status columns they update. Before each test the database is reset and
 * today's dated output files are deleted, so each test reads only what its own run wrote. A test
 * seeds rows with TestDatabase.execute, calls a generator's main or one of its generate methods,
 * then compares the file lines and a comma-joined list of statuses built by statuses. The dated
 * file names share the suffix held in day, which must match the suffix the generators put in their
 * own file names.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BatchProgramsTest {
    /**
     * LISTAGG folds one column of every matching row into a single comma-separated string in the
     * given order; in the broker test, four rows ordered by LOGIN_ID give
     * "ACTIVE,-,ACTIVE,ACTIVE". The table argument is pasted after FROM, so it may carry a WHERE
     * clause, as the Facets test's ERROR_MSG query does.
     */
    private static final String STATUSES = "SELECT LISTAGG(%s, ',') WITHIN GROUP (ORDER BY %s) FROM %s";
    /**
     * Month-day suffix of the dated output files, set fresh before each test.
     */
    private String day;

    @BeforeEach
    void freshFolderAndDatabase() throws Exception {
        TestDatabase.fresh();
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the plus one, and neither part is zero-padded, so
        // month 0 and day 7 give "1-7".
        day = (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DATE);
        for (String name : new String[] {"logs\\NewBrokerLogin", "logs\\NewEmployerGroupLogin", "Data/NewLogin", "Data/NewPass",
                "Data/ForgotLogin", "Data/ForgotPass", "DataPCP/PCPChanges", "DataCards/Requestcards", "DataAddr/AddressChanges"}) {
            // The broker test shows a second run adding lines to the same dated file, so a file
            // left by an earlier run on the same day would add lines to what the tests compare.
            new File(name + day + ".txt").delete();
        }
    }

    private static List<String> lines(String file) throws Exception {
        return Files.readAllLines(new File(file).toPath());
    }

    private static String statuses(String column, String order, String table) throws Exception {
        return TestDatabase.value(String.format(STATUSES, column, order, table));
    }

    @Test
    void brokerGeneratorLogsNewAccountsUnderOneHeaderAndActivatesThem() throws Exception {
        // b1 is NEW, b2 has no status and b3 is already ACTIVE, so only b1 is expected on the
        // first run; b4 is inserted between runs to check that the second run picks up only the
        // new row.
        TestDatabase.execute("INSERT INTO CMC_MCRE_RELAT_ENT VALUES ('M1', 'Acme', '1 Main St', NULL, NULL, 'Rochester', 'NY', '14604')",
            "INSERT INTO BROKER_ACCOUNT VALUES ('b1', 'pw1', 'M1', 'NEW')",
            "INSERT INTO BROKER_ACCOUNT VALUES ('b2', 'pw2', 'M1', NULL)",
            "INSERT INTO BROKER_ACCOUNT VALUES ('b3', 'pw3', 'M1', 'ACTIVE')");
        BrokerGenerator.main(new String[0]);
        TestDatabase.execute("INSERT INTO BROKER_ACCOUNT VALUES ('b4', 'pw4', 'M1', 'NEW')");
        BrokerGenerator.main(new String[0]);

        List<String> log = lines("logs\\NewBrokerLogin" + day + ".txt");
        // One header line, then one line per NEW account in the order the runs found them; a NULL
        // column is written as the text null, and the second run adds b4 under the existing header
        // instead of writing a second one.
        assertEquals(Arrays.asList("LOGIN_ID|PASSWORD|MCRE_NAME|MCRE_ADDR1|MCRE_ADDR2|MCRE_ADDR3|MCRE_CITY|MCRE_STATE|MCRE_ZIP|ACCOUNT_STATUS",
            "b1|pw1|Acme|1 Main St|null|null|Rochester|NY|14604|NEW",
            "b4|pw4|Acme|1 Main St|null|null|Rochester|NY|14604|NEW"), log);
        // The mail-merge file in data ends up with exactly the same lines as the dated log.
        assertEquals(log, lines("data\\NewBrokerLogin.txt"));
        // NVL shows b2's NULL status as '-': it stays untouched, while the other three rows end
        // ACTIVE.
        assertEquals("ACTIVE,-,ACTIVE,ACTIVE", statuses("NVL(ACCOUNT_STATUS, '-')", "LOGIN_ID", "BROKER_ACCOUNT"));
    }

    @Test
    void aGeneratorRunsAgainAndThrowsAFailedUpdate() throws Exception {
        // This log name is not in the @BeforeEach list, so it is removed here.
        new File("logs\\again.txt").delete();
        // The setters give the query, the fields written to each line, the field and value that
        // pick rows, and the column and value written back; the assertions below show the effect.
        Generator g = new Generator();
        g.setDBConnection(new DBSession("portal", "jdbc:oracle:thin:@./portal", "portal", "oracle.jdbc.driver.OracleDriver"));
        g.setQueryString("SELECT LOGIN_ID, ACCOUNT_STATUS FROM BROKER_ACCOUNT");
        g.setFields(new Vector(Arrays.asList("LOGIN_ID", "ACCOUNT_STATUS")));
        g.setCheckField("ACCOUNT_STATUS");
        g.setCheckValue("NEW");
        g.setUpdateString("UPDATE BROKER_ACCOUNT SET ");
        g.setUpdateField("ACCOUNT_STATUS");
        g.setUpdateValue("ACTIVE");
        g.setLogFile("logs\\again.txt");
        g.setGenericFile("data\\again.txt");
        TestDatabase.execute("INSERT INTO BROKER_ACCOUNT VALUES ('b1', 'pw1', 'M1', 'NEW')");
        // Two runs on the same Generator instance: the second finds only b2, and both rows end
        // ACTIVE.
        g.generateFiles();
        TestDatabase.execute("INSERT INTO BROKER_ACCOUNT VALUES ('b2', 'pw2', 'M1', 'NEW')");
        g.generateFiles();
        assertEquals("ACTIVE,ACTIVE", statuses("ACCOUNT_STATUS", "LOGIN_ID", "BROKER_ACCOUNT"));

        // A failed update is thrown, and the mail-merge file keeps the last complete run.
        TestDatabase.execute("INSERT INTO BROKER_ACCOUNT VALUES ('b3', 'pw3', 'M1', 'NEW')");
        // Repeating ACTIVE four times gives a 24-character value; the test expects the update with
        // it to fail and generateFiles to throw UHCException.
        g.setUpdateValue("ACTIVE".repeat(4));
        assertThrows(UHCException.class, g::generateFiles);
        // The file still holds b1 and b2 with the status NEW they had when read, and no line for
        // b3 from the failed run.
        assertEquals(Arrays.asList("LOGIN_ID|ACCOUNT_STATUS", "b1|NEW", "b2|NEW"), lines("data\\again.txt"));
    }

    @Test
    void employerGroupGeneratorLogsNewAccountsAndActivatesThem() throws Exception {
        // One group with a NULL third address line and one NEW account in it.
        TestDatabase.execute("INSERT INTO CMC_GRGR_GROUP VALUES ('G1', 'Widgets', '2 Elm St', 'Suite 5', NULL, 'Buffalo', 'NY', '14201')",
            "INSERT INTO EMPLOYER_GROUP_ACCOUNT VALUES ('e1', 'pw', 'Ann', 'Lee', 'G1', 'NEW')");
        EmployerGroupLoginGenerator.main(new String[0]);

        // get(1) skips the header line; the NULL address column appears as null.
        assertEquals("e1|pw|Ann|Lee|Widgets|2 Elm St|Suite 5|null|Buffalo|NY|14201|NEW",
            lines("data\\NewEmployerGroupLogin.txt").get(1));
        assertEquals("ACTIVE", statuses("ACCOUNT_STATUS", "LOGIN_ID", "EMPLOYER_GROUP_ACCOUNT"));
    }

    @Test
    void letterWritesEachStatusToItsFileAndMovesIt() throws Exception {
        // Index i is both the subscriber key SBSB_CK and the suffix of every other value, so each
        // code maps to one traceable row: NEW goes to NewLogin with login0, INTER to NewPass with
        // pw1, BOTH and LOGIN to ForgotLogin, PASS to ForgotPass, and ACTIVE to no file.
        String[] codes = {"NEW", "INTER", "BOTH", "PASS", "LOGIN", "ACTIVE"};
        for (int i = 0; i < codes.length; i++) {
            // Each subscriber gets an account row, a subscriber row and an address of type H, the
            // same type the subscriber row carries.
            TestDatabase.execute("INSERT INTO SUBSCRIBER_ACCOUNT VALUES ('login" + i + "', 'pw" + i + "', " + i + ", 'S" + i + "', NULL, '" + codes[i] + "')",
                "INSERT INTO CMC_SBSB_SUBSC VALUES (" + i + ", 'First" + i + "', 'Last" + i + "', 'H')",
                "INSERT INTO CMC_SBAD_ADDR VALUES (" + i + ", 'H', '" + i + " Oak St', NULL, 'Rochester', 'NY', '14607', 'USA')");
        }
        new GeneratorDBC().generateFiles();

        // Header shared by all four letter files; only the last column differs, LoginID or
        // Password. The address column carries a trailing space after the street, as the expected
        // lines show.
        String head = "FirstName|LastName|Address|City|State|ZipCode|";
        assertEquals(Arrays.asList(head + "LoginID", "First0|Last0|0 Oak St |Rochester|NY|14607|login0"), lines("Data/NewLogin" + day + ".txt"));
        assertEquals(Arrays.asList(head + "Password", "First1|Last1|1 Oak St |Rochester|NY|14607|pw1"), lines("Data/NewPass" + day + ".txt"));
        assertEquals(Arrays.asList(head + "LoginID", "First2|Last2|2 Oak St |Rochester|NY|14607|login2",
            "First4|Last4|4 Oak St |Rochester|NY|14607|login4"), lines("Data/ForgotLogin" + day + ".txt"));
        assertEquals(Arrays.asList(head + "Password", "First3|Last3|3 Oak St |Rochester|NY|14607|pw3"), lines("Data/ForgotPass" + day + ".txt"));
        // Ordered by SBSB_CK, the codes move NEW to INTER, INTER to INIT, BOTH to PASS, and PASS,
        // LOGIN and ACTIVE to ACTIVE.
        assertEquals("INTER,INIT,PASS,ACTIVE,ACTIVE,ACTIVE", statuses("STATUS_CODE", "SBSB_CK", "SUBSCRIBER_ACCOUNT"));
    }

    @Test
    void pcpChangesAndCardRequestsBecomeBatchLinesAndProcessed() throws Exception {
        // Columns common to the PCP and card inserts; the rest of each column list differs per
        // table.
        String columns = "SBSB_ID, MEME_SFX, GRGR_ID, MEME_REL, MEME_ID_NAME, ";
        TestDatabase.execute(
            "INSERT INTO PCP_CHANGES (" + columns + "MEPR_PCP_TYPE, MEPR_EFF_DT, PRPR_ID, CREATE_DATE, STATUS_CODE) VALUES"
                + " ('S1', '01', 'G1', 'S', 'SPOUSE', 'PCP', DATE '2027-01-01', 'P100', TIMESTAMP '2026-12-17 15:04:05', 'REQUEST')",
            "INSERT INTO PCP_CHANGES (" + columns + "MEPR_PCP_TYPE, MEPR_EFF_DT, PRPR_ID, CREATE_DATE, STATUS_CODE) VALUES"
                + " ('S2', '00', 'G1', 'M', 'SELF', 'PCP', DATE '2027-02-01', 'P200', TIMESTAMP '2026-12-17 09:00:00', 'REQUEST')",
            "INSERT INTO REQUEST_CARDS (" + columns + "CARD_TYPE, EFF_DATE, CSPD_CAT, CSPI_ID, CREATE_DATE, STATUS_CODE) VALUES"
                + " ('S1', '00', 'G1', 'M', 'SELF', 'MED', DATE '2027-01-01', 'M', 'C1', TIMESTAMP '2026-12-17 16:30:00', 'REQUEST')");
        GeneratorDBC generator = new GeneratorDBC();
        // Both batches run on one GeneratorDBC instance, one after the other.
        generator.generateChangePCP();
        generator.generateRequestCards();

        // Each request becomes three lines: SBSB with group and subscriber, MEME with the
        // relation, then MEPR or CARD. The effective date is written as MM/dd/yyyy, and
        // MEME_ID_NAME appears for SPOUSE but is left out where it is SELF, as the S2 line and the
        // card's MEME line show.
        assertEquals(Arrays.asList("@pRECTYPE=\"SBSB\",@pSBSB_FAM_UPDATE_CD=\"UP\",@pGRGR_ID=\"G1\",@pSBSB_ID=\"S1\"",
            "@pRECTYPE=\"MEME\",@pMEME_UPDATE_CD=\"UP\",@pMEME_REL=\"S\",@pMEME_ID_NAME=\"SPOUSE\"",
            "@pRECTYPE=\"MEPR\",@pMEPR_UPDATE_CD=\"AP\",@pMEPR_PCP_TYPE=\"PCP\",@pMEPR_EFF_DT=\"01/01/2027\",@pPRPR_ID=\"P100\"",
            "@pRECTYPE=\"SBSB\",@pSBSB_FAM_UPDATE_CD=\"UP\",@pGRGR_ID=\"G1\",@pSBSB_ID=\"S2\"",
            "@pRECTYPE=\"MEME\",@pMEME_UPDATE_CD=\"UP\",@pMEME_REL=\"M\"",
            "@pRECTYPE=\"MEPR\",@pMEPR_UPDATE_CD=\"AP\",@pMEPR_PCP_TYPE=\"PCP\",@pMEPR_EFF_DT=\"02/01/2027\",@pPRPR_ID=\"P200\""),
            lines("DataPCP/PCPChanges" + day + ".txt"));
        assertEquals(Arrays.asList("@pRECTYPE=\"SBSB\",@pSBSB_FAM_UPDATE_CD=\"UP\",@pGRGR_ID=\"G1\",@pSBSB_ID=\"S1\"",
            "@pRECTYPE=\"MEME\",@pMEME_UPDATE_CD=\"UP\",@pMEME_REL=\"M\"",
            "@pRECTYPE=\"CARD\",@pCARD_EFF_DT=\"01/01/2027\",@pCARD_TYPE=\"MED\",@pCSPD_CAT=\"M\",@pCSPI_ID=\"C1\""),
            lines("DataCards/Requestcards" + day + ".txt"));
        // Both afternoon requests are matched by their CREATE_DATE.
        assertEquals("PROCESSED,PROCESSED", statuses("STATUS_CODE", "SBSB_ID", "PCP_CHANGES"));
        // The single card request ends PROCESSED as well.
        assertEquals("PROCESSED", statuses("STATUS_CODE", "SBSB_ID", "REQUEST_CARDS"));
    }

    @Test
    void onlyTheNewestAddressChangeOfASubscriberIsProcessed() throws Exception {
        // Only SBSB_ID through STATUS_CODE are given; any other column of ADDRESS_CHANGES takes
        // its default.
        String insert = "INSERT INTO ADDRESS_CHANGES (SBSB_ID, SBAD_ADDR1, SBAD_ADDR2, SBAD_CITY, SBAD_STATE, SBAD_ZIP, SBAD_CTRY_CD,"
            + " SBAD_PHONE, CREATE_DATE, STATUS_CODE) VALUES ";
        // S1 has an older and a newer request; S2 has one, with NULL second line and country code.
        TestDatabase.execute(insert + "('S1', 'Old St', NULL, 'Rochester', 'NY', '14607', NULL, NULL, TIMESTAMP '2026-12-16 10:00:00', 'REQUEST')",
            insert + "('S1', 'New St', 'Apt 2', 'Rochester', 'NY', '14607', 'USA', '5551234', TIMESTAMP '2026-12-17 14:00:00', 'REQUEST')",
            insert + "('S2', 'Elm St', NULL, 'Buffalo', 'NY', '14201', NULL, '5559876', TIMESTAMP '2026-12-15 10:00:00', 'REQUEST')");
        new GeneratorDBC().generateChangeAddresses();

        List<String> batch = lines("DataAddr/AddressChanges" + day + ".txt");
        // Three lines per processed subscriber, so six means two subscribers, with S1 written once
        // despite its two requests.
        assertEquals(6, batch.size());
        assertEquals("@pRECTYPE=\"SMSR\",@pSMSR_SBSB_ID=\"S1\",@pSMSR_SFX=\"0\"", batch.get(0));
        // Index 2 is S1's address line and carries the newer request's values; the space before
        // @pSTATE is part of the expected format.
        assertEquals("@pRECTYPE=\"SBAD\",@pSBAD_UPDATE_CD=\"AP\",@pSBAD_TYPE=\"H\",@pADDR1=\"New St\",@pADDR2=\"Apt 2\","
            + "@pCITY=\"Rochester\", @pSTATE=\"NY\",@pZIP=\"14607\",@pCTRY_CD=\"USA\",@pPHONE=\"5551234\"", batch.get(2));
        // Index 5 is S2's address line: its NULL ADDR2 and CTRY_CD fields are dropped, not written
        // empty.
        assertEquals("@pRECTYPE=\"SBAD\",@pSBAD_UPDATE_CD=\"AP\",@pSBAD_TYPE=\"H\",@pADDR1=\"Elm St\","
            + "@pCITY=\"Buffalo\", @pSTATE=\"NY\",@pZIP=\"14201\",@pPHONE=\"5559876\"", batch.get(5));
        // Sorted by subscriber and then newest first: S1's newer request PROCESSED, its older one
        // IGNORED, and S2's PROCESSED.
        assertEquals("PROCESSED,IGNORED,PROCESSED", statuses("STATUS_CODE", "SBSB_ID, CREATE_DATE DESC", "ADDRESS_CHANGES"));
    }

    @Test
    void facetsLogErrorsMarkTheRecentPcpChanges() throws Exception {
        // The two S1 rows differ only in CREATE_DATE, SYSDATE against SYSDATE - 10, and the two S2
        // rows only in MEPR_EFF_DT, so the test tells which row a log error is matched to.
        String insert = "INSERT INTO PCP_CHANGES (SBSB_ID, MEME_SFX, MEME_FIRST_NAME, MEPR_EFF_DT, PRPR_ID, CREATE_DATE, STATUS_CODE) VALUES ";
        TestDatabase.execute("INSERT INTO SUBSCRIBER_ACCOUNT VALUES ('login1', 'pw', 1, 'S1', 'kim@example.com', 'ACTIVE')",
            insert + "('S1', '01', 'Kim', DATE '2027-01-01', 'P100', SYSDATE, 'PROCESSED')",
            insert + "('S1', '01', 'Kim', DATE '2027-01-01', 'P100', SYSDATE - 10, 'PROCESSED')",
            insert + "('S2', '00', 'Lee', DATE '2027-01-01', 'P200', SYSDATE, 'PROCESSED')",
            insert + "('S2', '00', 'Lee', DATE '2027-02-01', 'P200', SYSDATE, 'PROCESSED')");
        // Without -logfile the log is read from its default name under the log folder.
        Files.write(new File("c:\\program files\\jrun\\servers\\default\\logs\\facetLog.txt").toPath(), ("Facets log\r\nLogical Key: GRGR_ID=G1 SBSB_ID=S1\r\nLogical Key: MEME_SFX=01\r\n"
            + "MMS ERROR 12: Provider closed PRPR_ID=P100\r\nLogical Key: SBSB_ID=S2\r\nLogical Key: MEME_SFX=00\r\n"
            + "MMS ERROR 13: Date not valid MEPR_EFF_DT=01/01/2027\r\nend\r\n").getBytes());

        // The -logfile argument names a file that does not exist here; all four rows staying
        // PROCESSED shows that nothing was taken from the default log on this run.
        GeneratorDBC.main(new String[] {"log", "-logfile", "missing.txt"});
        assertEquals("PROCESSED,PROCESSED,PROCESSED,PROCESSED", statuses("STATUS_CODE", "SBSB_ID, CREATE_DATE, MEPR_EFF_DT", "PCP_CHANGES"));

        // Without -logfile the log written above is read; its two errors follow Logical Key lines
        // naming S1 with suffix 01 and S2 with suffix 00.
        GeneratorDBC.main(new String[] {"log"});
        // Ordered by subscriber, create date and effective date: S1's ten-day-old row keeps
        // PROCESSED while its recent one becomes ERROR, and of S2's two rows only the one whose
        // MEPR_EFF_DT matches the date in the second error is marked.
        assertEquals("PROCESSED,ERROR,ERROR,PROCESSED", statuses("STATUS_CODE", "SBSB_ID, CREATE_DATE, MEPR_EFF_DT", "PCP_CHANGES"));
        // ERROR_MSG keeps the text after the "MMS ERROR n: " prefix.
        assertEquals("Provider closed PRPR_ID=P100,Date not valid MEPR_EFF_DT=01/01/2027",
            statuses("ERROR_MSG", "SBSB_ID", "PCP_CHANGES WHERE STATUS_CODE='ERROR'"));
    }
}
