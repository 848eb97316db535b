package util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class StrManip{

	/**
	 * Formats the current time as day, abbreviated month, four-digit year and time, using the
	 * default locale and time zone. It also prints the result to standard output on every call.
	 */
	public static String getDate(){
	   DateFormat formatter;
 	   formatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
	   String dte = formatter.format(new Date());
       System.out.println("The date is " + dte);
	   return dte;
	}// function


	//puts dlm in front of every occurrence of ftr in str
	static public String escape(String str, String dlm, String ftr){
		String toReturn = "";
		if (str != null){
			//only replace if the filter string is there
			if (str.indexOf(ftr) >= 0){
				// Every occurrence counts, leading and adjacent ones too. With ftr "'" and dlm "\\",
				// "'a''b" becomes "\\'a\\'\\'b".
				toReturn = str.replace(ftr, dlm + ftr);
			}else{
				toReturn = str;
			}
		}else{
			toReturn = str;
		}
		return toReturn;
	}//escape

	//strips every delimiter del out of str
	static public String remove(String str, String del){
		String toReturn = "";
			if (str != null){
				if (str.indexOf(del) >= 0){
					// Each character of del is dropped wherever it occurs. For example,
					// remove("a-b-c", "-") gives "abc".
					StringTokenizer rc = new StringTokenizer(str,del);
					while(rc.hasMoreTokens()){
						String tmp = rc.nextToken();
						toReturn = toReturn + tmp;
					}
				} else {
					toReturn = str;
				}
			} else {
				toReturn = str;
			}
		return toReturn;
	}//remove

	//places the rep string after every token in a str delimitted by del
	static public String replace(String str, String del, String rep){
		String toReturn = "";
			if (str != null){
				if (str.indexOf(del) >= 0){
					// Each delimiter becomes rep, adjacent ones too: replace("50%%", "%", "%25")
					// gives "50%25%25".
					toReturn = str.replace(del, rep);
				} else {
					toReturn = str;
				}
			} else {
				toReturn = str;
			}
		return toReturn;
	}//replace

}//StrManip
