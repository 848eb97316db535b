package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date text helpers. Patterns are SimpleDateFormat patterns in the default locale, as elsewhere in
 * this package.
 */
public class DateUtil {

    /**
     * Now as dd-MMM-yyyy HH:mm:ss, the text that the mask DD-MON-RRRR HH24:MI:SS reads.
     */
    public static String getDate() {
        return getDateString(new Date(), "dd-MMM-yyyy HH:mm:ss");
    }

    /**
     * Reparses date from one pattern into another. A null or unparsable date comes back as given.
     */
    public static String convertDate(String date, String fromPattern, String toPattern) {
        if (date == null) return date;
        try {
            return getDateString(new SimpleDateFormat(fromPattern).parse(date), toPattern);
        } catch (ParseException pe) {
            return date;
        }
    }

    /**
     * Formats date with pattern, or gives null for a null date.
     */
    public static String getDateString(Date date, String pattern) {
        if (date == null) return null;
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Now less the given number of days.
     */
    public static Date decDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -days);
        return calendar.getTime();
    }
}
