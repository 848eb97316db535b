/*
 * Checks the static string, parsing, rounding and date helpers by calling each with literal input
 * and comparing it with the exact expected text.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TextTest {

    @Test
    void strManipEscapesRemovesAndReplaces() {
        assertEquals("a\\'b\\'", StrManip.escape("a'b'", "\\", "'"));
        // Each quote gets its own escape, including both quotes of a doubled pair; null passes
        // through as null.
        assertEquals("\\'O\\'\\'Neil", StrManip.escape("'O''Neil", "\\", "'"));
        assertEquals("plain", StrManip.escape("plain", "\\", "'"));
        assertNull(StrManip.escape(null, "\\", "'"));
        assertEquals("abc", StrManip.remove("a-b-c-", "-"));
        // replace does not rescan its own output: each % becomes %25 once, even when two are next
        // to each other or the input is a lone %.
        assertEquals("%2550%25off%25", StrManip.replace("%50%off%", "%", "%25"));
        assertEquals("10%25 off", StrManip.replace("10% off", "%", "%25"));
        assertEquals("none", StrManip.replace("none", "%", "%25"));
        assertEquals("50%25%25", StrManip.replace("50%%", "%", "%25"));
        assertEquals("%25", StrManip.replace("%", "%", "%25"));
    }

    @Test
    void parseUtilFormatsDatesAmountsAndCodes() {
        // parseDate turns yyyyMMdd into MM/dd/yy. 20991231 gives 99/99/99 rather than 12/31/99.
        // Empty or all-blank input gives "".
        assertEquals("03/17/26", ParseUtil.parseDate("20260317"));
        assertEquals("99/99/99", ParseUtil.parseDate("20991231"));
        assertEquals("", ParseUtil.parseDate(""));
        assertEquals("", ParseUtil.parseDate("        "));
        // The last two digits are cents and leading zeros are dropped: 000123456 gives 1234.56 and
        // 00012 gives .12, while all zeros give "0".
        assertEquals("1234.56", ParseUtil.parseAmount("000123456"));
        assertEquals(".12", ParseUtil.parseAmount("00012"));
        assertEquals(".05", ParseUtil.parseAmount("0005"));
        assertEquals("0", ParseUtil.parseAmount("0000"));
        assertEquals("PAID", ParseUtil.parseClaimStatus("PD"));
        assertEquals("DENIED", ParseUtil.parseClaimStatus("DN"));
        assertEquals("pd", ParseUtil.parseClaimStatus("pd"));
        assertEquals("WESTSIDE", ParseUtil.parseEligLocation("057"));
        assertEquals("PERINTON", ParseUtil.parseEligLocation("105"));
        assertEquals("999", ParseUtil.parseEligLocation("999"));
        assertTrue(ParseUtil.isVisionPlan("07000"));
        assertTrue(ParseUtil.isVisionPlan("07110"));
        // 07000 and 07110 count as vision plans, but 07001 does not.
        assertFalse(ParseUtil.isVisionPlan("07001"));
    }

    @Test
    void roundingRoundsHalfAwayFromZero() {
        // Halves round away from zero: -2.5 gives -3 and 2.5 gives 3. Two places turns 1.999 into
        // 2.00, keeping the trailing zeros.
        assertEquals("-12.35", Rounding.toString(-12.345, 2));
        assertEquals("-3", Rounding.toString(-2.5, 0));
        assertEquals("3", Rounding.toString(2.5, 0));
        assertEquals("0.05", Rounding.toString(0.049, 2));
        assertEquals("2.00", Rounding.toString(1.999, 2));
        // A negative place count gives a whole number: 7.2 prints as 7.
        assertEquals("7", Rounding.toString(7.2, -1));
    }

    @Test
    void dateUtilConvertsBetweenPatterns() {
        assertEquals("17-Dec-2026 03:04 PM", DateUtil.convertDate("2026-12-17 15:04:05.0", "yyyy-MM-dd HH:mm:ss.S", "dd-MMM-yyyy hh:mm aa"));
        // Text that does not fit the input pattern comes back unchanged.
        assertEquals("not a date", DateUtil.convertDate("not a date", "yyyy-MM-dd", "MM/dd/yyyy"));
        assertNull(DateUtil.convertDate(null, "yyyy-MM-dd", "MM/dd/yyyy"));
        assertNull(DateUtil.getDateString(null, "yyyy"));
        assertTrue(DateUtil.getDate().matches("\\d\\d-[A-Z][a-z]{2}-\\d{4} \\d\\d:\\d\\d:\\d\\d"), DateUtil.getDate());
        // Dividing milliseconds by 3,600,000 gives hours, so a date three days back should be
        // about 72, and one hour either way is allowed.
        long days = (System.currentTimeMillis() - DateUtil.decDate(3).getTime()) / 3600000;
        assertTrue(days >= 71 && days <= 73, "" + days);
    }
}
