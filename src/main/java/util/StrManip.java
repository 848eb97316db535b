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
 	   formatter = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss");
	   String dte = formatter.format(new Date());
       System.out.println("The date is " + dte);
	   return dte;
	}// function


	//puts dlm in front of every occurrence of ftr in str
	static public String escape(String str, String dlm, String ftr){
		String toReturn = "";
		if (str != null){
			//only tokenize if the filter string is there
			if (str.indexOf(ftr) >= 0){
				// StringTokenizer treats ftr as a set of delimiter characters, not as one
				// substring. With ftr "'" and dlm "\\", "a'b" becomes "a\\'b".
				StringTokenizer rc = new StringTokenizer(str,ftr);
				while(rc.hasMoreTokens()){
					String tmp = rc.nextToken();
					toReturn = toReturn + tmp ;
					if (rc.hasMoreTokens()){
						toReturn = toReturn + dlm + ftr;
					}
				}
				//tokenizer truncates last delimiter
				String lastBit = str.substring(str.length()-ftr.length() );
				// Example: "a'b'" gives the tokens "a" and "b", which rebuild as "a\\'b". The
				// trailing quote then adds "\\'", so the result is "a\\'b\\'".
				if (lastBit.equals(ftr)){	toReturn = toReturn + dlm +ftr;	}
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
					// Example: replace("50%", "%", "%25") yields the single token "50". The
					// trailing-delimiter check below then appends rep, giving "50%25".
					StringTokenizer rc = new StringTokenizer(str,del);
					//the tokenizer removes a start delimiter
					if (str.indexOf(del) == 0){	toReturn = toReturn + rep; }
					while(rc.hasMoreTokens()){
						String tmp = rc.nextToken();
						toReturn = toReturn + tmp;
						//don't put in a last replacement because there wasn't a last delimiter
						if (rc.hasMoreTokens()){
							toReturn = toReturn + rep;
						}
					}
					//tokenizer truncates last delimiter
					String lastBit = str.substring(str.length()-del.length() );
					if (lastBit.equals(del)){	toReturn = toReturn + rep;	}
				} else {
					toReturn = str;
				}
			} else {
				toReturn = str;
			}
		return toReturn;
	}//replace

}//StrManip
