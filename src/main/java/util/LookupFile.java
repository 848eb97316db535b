package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Loads a text file once and keeps, in file order, each non-blank line that does not start with
 * '#'.
 */
public class LookupFile
{
    private String lookupFile;
    private Vector vars;
    
    public LookupFile(String rFile){
        lookupFile = rFile;
        vars = new Vector(10, 10);
        File file = new File(lookupFile);
        String path = "";
        try {
            FileInputStream inp  = new FileInputStream(file);	// Open the file for reading
            // The whole file is read into one buffer sized from its length. If opening or reading
            // fails, path stays empty and no entries are kept.
            byte[] b = new byte[(int)file.length()];				// allocate a buffer big enough to hold the file
            inp.read(b);										// read the file into the buffer b
            path = new String(b);								// store the contents into a string
            inp.close();										// close the file
        }
        catch (FileNotFoundException e) {
            p("File Not Found"+e);
        }
        catch(IOException e) {
            p("IO Error!"+e);
        }
        StringTokenizer args;
        args = new StringTokenizer(path, "\n", false);			// split the contents into lines

        while ( args.hasMoreTokens() )  {
            String tkn = args.nextToken();
            // Drops the last character of a CRLF line. A line holding only "\r" has it at index 0,
            // so it is left to the blank check below.
            if ( tkn.indexOf("\r") > 0 )
                tkn = tkn.substring(0, tkn.length() - 1);
            // skip blank lines and comment lines
            if ( tkn.trim().equals("") || tkn.charAt(0) == '#')
                ;
            else
                vars.add(tkn);
        }	
    }

    /**
     * Returns, in file order, every stored line that starts with the key in upper case. Stored
     * lines are compared as they are, so "abc" matches only lines beginning "ABC". The result is
     * empty if nothing matches.
     */
    public Vector lookup(String key)
    {
        Vector v = new Vector(10, 10);
        for ( int i = 0; i < vars.size(); i ++ ) {
            if ( ((String)vars.get(i)).indexOf(key.toUpperCase()) == 0 )
                v.add(vars.get(i));
        }
        return v;
    }


    public void p(String s) { System.out.println(s); }
}
