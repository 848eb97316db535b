/*
 * Formats a double as a decimal string rounded half away from zero to a chosen number of places,
 * building the integer and fraction parts by hand. main prints one command-line value at zero
 * through nine places.
 */
package util;

public class Rounding
{
    public static String toString (double d, int intPlaces)
    {
        // Zero or negative places round to a whole number. For example, 2.5 gives 3 and -2.5 gives
        // -3, because the cast then drops the fraction toward zero.
        if (intPlaces <= 0)
        {
            /* no digits to right of decimal, simply return as integer */
            return ""+(int)(d + (d>0 ? (+ 0.5) : (- 0.5)));
        }

        String strReturn = "";
        // The sign is written first and only the magnitude is rounded, so negatives round
        // symmetrically.
        if (d < 0.0)
        {
            strReturn += "-";
            d = -d;
        }
        /* add 0.5 with appropriate power of 10 for rounding */
        double dRound = d + 0.5 * Math.pow (10.0, - intPlaces);
        // For 3.14159 at two places, dRound is 3.14659. The integer part 3 is written and 0.14659
        // stays, which becomes 114 below and then "14", giving 3.14.
        if (dRound >= 1.0)
        {
            int intPart = (int)(dRound);
            strReturn += intPart;
            dRound -= intPart;
        }
        else
        {
            strReturn += "0";
        }
        if (dRound >= 0.0)
        {
            /* the leading 1 keeps leading zeros of the fraction and is cut off again */
            int intDecimal = (int)((dRound + 1.0) * Math.pow(10.0, intPlaces));
            strReturn += ".";
            strReturn += ("" + intDecimal).substring(1);
        }
        return strReturn;
    }

    public static void main (String[] args)
    {
        double d = new Double (args[0]).doubleValue();
        System.out.println ("    internal " + d);
        System.out.println ();
        System.out.println ("rounded to 0 " + Rounding.toString (d, 0));
        System.out.println ("rounded to 1 " + Rounding.toString (d, 1));
        System.out.println ("rounded to 2 " + Rounding.toString (d, 2));
        System.out.println ("rounded to 3 " + Rounding.toString (d, 3));
        System.out.println ("rounded to 4 " + Rounding.toString (d, 4));
        System.out.println ("rounded to 5 " + Rounding.toString (d, 5));
        System.out.println ("rounded to 6 " + Rounding.toString (d, 6));
        System.out.println ("rounded to 7 " + Rounding.toString (d, 7));
        System.out.println ("rounded to 8 " + Rounding.toString (d, 8));
        System.out.println ("rounded to 9 " + Rounding.toString (d, 9));
    }
}
