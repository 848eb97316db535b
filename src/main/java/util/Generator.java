/*
 * Writes the rows of a query to a pipe-delimited log file, runs an update, copies the file and
 * opens a merge document in Word. Callers set the query, column names, paths, connection and check
 * and update values through the setters, then call generateFiles. That method runs query, header,
 * row filter, update, copy and Word launch in that order. Only rows whose last listed column
 * equals checkValue are appended, while the update rewrites rows matched on checkField.
 */
package util;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class Generator
{
    private String queryString;
    /**
     * Column names in output order. The last one is also the column compared with checkValue, and
     * at least one name is needed because the last element is always read.
     */
    private Vector fields;
    private String logfile;
    private String updateString ;
    private String status ;
    private String header ;
    private String updateField ;
    private DBSession dbs ;
    private String mergeFile ;
    private String datadir;
    private String worddir ;
    private String genericFile;
    private String checkField ;
    private String checkValue;
    private String updateValue;


    public Generator()
    {
    }
    
    public void setGenericFile(String genericFile) 
    {
        this.genericFile = genericFile;
    }
    
    public void setQueryString(String val) 
    {
        this.queryString = val;
    }
    public void setFields(Vector val) 
    {
        this.fields = val;
    }
    public void setLogFile(String val) 
    {
        this.logfile = val;
    }
    public void setUpdateString(String val) 
    {
        this.updateString = val;
    }
    public void setStatus(String val) 
    {
        this.status = val;
    }
    public void setUpdateField(String val) 
    {
        this.updateField = val;
    }
    public void setCheckField(String val) 
    {
        this.checkField = val;

    }
    public void setUpdateValue(String val) 
    {
        this.updateValue = val;
    }
    public void setCheckValue(String val) 
    {
        this.checkValue = val;
    }
    public void setDBConnection( DBSession val)
    {
        this.dbs = val;
    }
    public void setMergeFile( String val)
    {
        this.mergeFile = val;
    }
    public void setDataDir(String val)
    {
        this.datadir = val;
    }
    public void setWordDir(String val)
    {
        this.worddir = val;   
    }
    

    public void generateFiles() throws UHCException
    {
        debugMsg("queryString="+queryString);
        
        ResultSet rs = null ;
        
       
        try
        {
            dbs.open();
            rs = dbs.executeSQLQuery( queryString );
            
            // Joins the field names with a bar, so ID, NAME, STATUS gives ID|NAME|STATUS. The loop
            // stops one short so no trailing bar is added, and it leaves i at the last index for
            // the line after it.
            header = "";
            int i = 0 ;
            for( i = 0 ; i < fields.size() - 1 ; i++)
            {
                header+= (String)fields.get(i);
                header+= "|";
            }
            header+= (String)fields.get(i);
            
            LogFile lf= new LogFile( logfile );
            // The header goes only into an empty or new file, so repeated runs append rows under a
            // single header.
            if( lf.isEmpty())
            {
                lf.writeNoNewLine( header );
            }
            
            while( rs.next() )
            {

                String record = "";
                for( i = 0 ; i < fields.size() - 1 ; i++)
                {
                    record = record + rs.getString( (String)fields.get(i) );
                    record+="|";
                }
                String currentValue = rs.getString((String)fields.get(i) );
                record+=currentValue;

                System.out.println("currentValue = |"+currentValue+"|");
                System.out.println("checkValue = |"+checkValue+"|");


                // Only rows whose last column equals checkValue are written, and a null column
                // never matches. Each record is prefixed with a newline, so the file never ends
                // with one.
                if( currentValue != null && currentValue.equals( checkValue ))
                {
                    debugMsg("Adding Record: "+record );
                    lf.writeNoNewLine("\n"+record);
                }
                
            }
            // With updateString "UPDATE T SET ", updateField STATUS, updateValue SENT, checkField
            // STATUS and checkValue NEW, this yields UPDATE T SET STATUS='SENT' WHERE
            // STATUS='NEW'. So updateString must supply the table, SET and a trailing space.
            String updateCommand = updateString+ updateField+"='"+updateValue+"'"+" WHERE "+checkField+"='"+
                            checkValue+"'";
            debugMsg("update string="+updateCommand);
            dbs.executeSQLCommand(updateCommand);
            dbs.close();
            rs.close();
                        
        }
        catch( UHCException e )
        {
            debugMsg("Exception "+e.toString());
            throw e;
        }
        catch( SQLException e )
        {
            // SQL errors close the session and are rethrown as UHCException, so the copy and Word
            // launch are skipped.
            debugMsg("Exception "+e.toString());   
            dbs.close();
            throw new UHCException(e.toString());
        }
        // A failed query or update has been thrown above, so the copy and Word launch below run
        // only after a complete run.
        dbs.close();

        try
        {
            System.out.println("Copying from "+logfile+" to "+genericFile);
            // A failed copy ends the run quietly, after the update has already run, and Word is
            // not started.
            FileCopy.copy(logfile, genericFile, false) ;
        }
        catch (IOException e)
        {
            debugMsg(e.toString());
            return;
        }

        // Open the merge document in Word and wait for it to exit
        String word = "\""+worddir+"\\WINWORD.EXE\" \""+datadir+mergeFile+"\"";

        // datadir is joined to mergeFile with no separator, so it must end with one. Both paths
        // are quoted so that spaces survive.
        debugMsg(word);
        try
        {
            Process p = Runtime.getRuntime().exec(word);
            // waitFor blocks this thread until Word exits, and launch or interrupt failures are
            // only logged.
            p.waitFor();
        }
        catch (IOException e)
        {
           debugMsg(e.toString());
        }
        catch (InterruptedException e)
        {
             debugMsg(e.toString());
        }

    }

    public void debugMsg ( String s )
    {
         System.out.println (s) ;
    }
}
