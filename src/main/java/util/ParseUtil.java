/*
 * Turns raw fixed-format field values into display text: eight-character dates into
 * month/day/two-digit-year strings, zero-padded cent amounts into decimal strings, and two-letter
 * claim status codes and three-digit location codes into names. It also tests a plan code for
 * membership in a fixed list. Every method is static and keeps no state. Each lookup returns its
 * input unchanged when no code matches, except isVisionPlan, which returns false. Every input is
 * dereferenced directly, so a null argument fails with a NullPointerException.
 */
package util;

/**
 * This class is a collection of methods which are used to display
 * received data in a form that is understandable by the user.
 */
public class ParseUtil
{
    // This method will parse the four digit year, two digit month, and two digit
    // day into a more clean string which includes two slashes in order to display
    // the date in a more user friendly format.
    public static String parseDate(String dateString)
    {
        // Input is read as YYYYMMDD. This one value is not split into fields but replaced by a
        // fixed 99/99/99 display.
        if(dateString.equals("20991231"))
        {
            dateString="99/99/99"; // set to max possible value
        }
        else if((!dateString.equals(""))&&(!dateString.equals("        ")))
        {
            System.out.println("dateString="+dateString+":");
            // Any other non-blank input must be at least eight characters long, or substring
            // throws. Characters beyond the eighth are ignored, and YYYYMMDD comes out as MM/DD/YY
            // through the three-argument overload.
            dateString=parseDate(dateString.substring(0,4),dateString.substring(4,6),dateString.substring(6,8));
        }
        else
        {
            // Only the empty string and exactly eight spaces display as empty. Blank strings of
            // any other length reach the branch above and are split like a date.
            dateString="";
        }
        return dateString;
    }
    
    /**
     * Fields are joined as given, with no padding or checks. The year needs at least four
     * characters, and only its third and fourth are kept.
     */
    public static String parseDate(String year, String month, String day)
    {
        // format the date into a xx/xx/xx format
        return (month+"/"+day+"/"+year.substring(2,4));
    }

    /**
     * The digits are read as whole cents. After the leading zeros are removed, "00012" gives ".12",
     * and a single digit such as "0005" gives ".05".
     */
    public static String parseAmount(String amountString)
    {
        String decimalString="";
        int startIndex=0;

        // skip leading zeros, startIndex ends on the first significant digit
        for(int i=0; i<amountString.length(); i++)
        {
            // startIndex stays 0 when the first character is not a zero, so the whole string is
            // kept.
            if(amountString.charAt(i)=='0')
                startIndex=i+1;
            else
                break;
        }
        // An all-zero string, and also the empty string, gives "0" with no decimal point, unlike
        // every other result.
        if(startIndex>=amountString.length())
            return "0";
        // put a decimal point in the string, 123456=$1234.56
        decimalString=amountString.substring(startIndex,amountString.length());
        // Padding guarantees at least two digits, so the split below never computes a negative
        // index.
        if(decimalString.length()<2)
            decimalString="0"+decimalString;
        // No separators or currency sign are inserted, and amounts under one dollar get no leading
        // zero before the point.
        decimalString=decimalString.substring(0,decimalString.length()-2)+"."+decimalString.substring(decimalString.length()-2);

        return decimalString;
    }

    /**
     * Maps the five known two-letter codes to words. Matching is exact and case-sensitive, and any
     * other value, including an empty string, is returned as passed in.
     */
    public static String parseClaimStatus (String status)
    {
        String retStatus = status;

        if ( status.equals("PD") )
            retStatus = "PAID";
        else if ( status.equals("AP") )
            retStatus = "APPROVED";
        else if ( status.equals("IP") )
            retStatus = "IN PROCESS";
        else if ( status.equals("DN") )
            retStatus = "DENIED";
        else if ( status.equals("AL") )
            retStatus = "ALL";

        return retStatus;
    }

    /**
     * Looks up a three-digit location code in a fixed table and returns its display name, or the
     * code itself when it is not listed. Codes 051 and 057 both map to the same name.
     */
    public static String parseEligLocation (String location)
    {
        String retLocation = location;

        if ( location.equals("051") )
            retLocation = "WESTSIDE";
        else if ( location.equals("052") )
            retLocation = "STRONG IM";
        else if ( location.equals("053") )
            retLocation = "STRONG PED";
        else if ( location.equals("054") )
            retLocation = "STRONG OB";
        else if ( location.equals("055") )
            retLocation = "OAKORCHARD";
        else if ( location.equals("056") )
            retLocation = "JORDAN";
        else if ( location.equals("057") )
            retLocation = "WESTSIDE";
        else if ( location.equals("058") )
            retLocation = "FL MEDASSC";
        else if ( location.equals("071") )
            retLocation = "RGH CLICNIC";
        else if ( location.equals("102") )
            retLocation = "WILSON";
        else if ( location.equals("103") )
            retLocation = "FOLSOM";
        else if ( location.equals("104") )
            retLocation = "GREECE";
        else if ( location.equals("105") )
            retLocation = "PERINTON";

        return retLocation;
    }

    /**
     * Returns true only for an exact match against the listed plan codes, checked one by one in
     * order. There is no trimming, so a code with surrounding spaces returns false.
     */
    public static boolean isVisionPlan(String plan)
    {
        boolean result = true;

        if ( plan.equals("07000") )         result = true;
        else if ( plan.equals("07002") )    result = true;
        else if ( plan.equals("07004") )    result = true;
        else if ( plan.equals("07006") )    result = true;
        else if ( plan.equals("07008") )    result = true;
        else if ( plan.equals("07010") )    result = true;
        else if ( plan.equals("07012") )    result = true;
        else if ( plan.equals("07102") )    result = true;
        else if ( plan.equals("07104") )    result = true;
        else if ( plan.equals("07108") )    result = true;
        else if ( plan.equals("07224") )    result = true;
        else if ( plan.equals("07226") )    result = true;
        else if ( plan.equals("07227") )    result = true;
        else if ( plan.equals("07500") )    result = true;
        else if ( plan.equals("07502") )    result = true;
        else if ( plan.equals("07504") )    result = true;
        else if ( plan.equals("07506") )    result = true;
        else if ( plan.equals("07508") )    result = true;
        else if ( plan.equals("30700") )    result = true;
        else if ( plan.equals("34457") )    result = true;
        else if ( plan.equals("34458") )    result = true;
        else if ( plan.equals("34459") )    result = true;
        else if ( plan.equals("34460") )    result = true;
        else if ( plan.equals("34461") )    result = true;
        else if ( plan.equals("34515") )    result = true;
        else if ( plan.equals("34516") )    result = true;
        else if ( plan.equals("34518") )    result = true;
        else if ( plan.equals("34527") )    result = true;
        else if ( plan.equals("34529") )    result = true;
        else if ( plan.equals("34541") )    result = true;
        else if ( plan.equals("34544") )    result = true;
        else if ( plan.equals("34546") )    result = true;
        else if ( plan.equals("34556") )    result = true;
        else if ( plan.equals("34572") )    result = true;
        else if ( plan.equals("34573") )    result = true;
        else if ( plan.equals("34593") )    result = true;
        else if ( plan.equals("34600") )    result = true;
        else if ( plan.equals("34613") )    result = true;
        else if ( plan.equals("34615") )    result = true;
        else if ( plan.equals("34623") )    result = true;
        else if ( plan.equals("34625") )    result = true;
        else if ( plan.equals("34634") )    result = true;
        else if ( plan.equals("34636") )    result = true;
        else if ( plan.equals("34640") )    result = true;
        else if ( plan.equals("34645") )    result = true;
        else if ( plan.equals("34652") )    result = true;
        else if ( plan.equals("34659") )    result = true;
        else if ( plan.equals("34665") )    result = true;
        else if ( plan.equals("34666") )    result = true;
        else if ( plan.equals("50500") )    result = true;
        else if ( plan.equals("50501") )    result = true;
        else if ( plan.equals("50502") )    result = true;
        else if ( plan.equals("50505") )    result = true;
        else if ( plan.equals("50507") )    result = true;
        else if ( plan.equals("07100") )    result = true;
        else if ( plan.equals("07106") )    result = true;
        else if ( plan.equals("07110") )    result = true;
        else                                result = false;

        return result;
    }
}
