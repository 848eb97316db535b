/*
 * Wraps one JDBC connection and one current Statement, loading the driver by class name and
 * connecting with the stored URL, user and password. open must run first, since every execute and
 * ID method creates statements on dbConn. close releases both and reports failure as 0 instead of
 * throwing. SQL failures in the execute and ID methods close the session and are rethrown as
 * UHCException.
 */
package util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Category;

public class GenericDBSession {	
	public Category cat = Category.getInstance( GenericDBSession.class.getName() ) ;
	
	/**
	 * Connection parameters
	 */
	protected String username ;
    protected String dataSource ;
	protected String password ;    
	protected String driverName ;
	
	protected Connection dbConn ;
    /**
     * Holds the most recent statement, and each execute or ID call replaces it. executeSQLQuery
     * leaves it open because closing a JDBC Statement also closes its ResultSet.
     */
    protected Statement stat ;
	
	public GenericDBSession(String username, String conn, String password, String drivername)
    {
		this.username = username;
		this.dataSource = conn;
		this.password = password;
        this.driverName = drivername ;
	}

	/**
	 * Leaves every connection parameter null; subclasses can assign the protected fields before
	 * open.
	 */
	public GenericDBSession()
	{
		
	}


	public void open( ) throws UHCException
	{
		dbConn = null;
		try
		{
			Class.forName( driverName );
            dbConn = DriverManager.getConnection( dataSource, username, password ) ;
		}
        catch( ClassNotFoundException cnfe )
        {
            System.out.println("Unable to find Driver "+driverName) ;
        }
		catch ( SQLException e ) 
		{
			System.out.println("SQL ERROR : " + e) ;
			// Prints every exception chained behind the first SQL error.
			SQLException ex = e.getNextException() ;
			while( ex != null )
			{
				System.out.println("Chain Error "+ex) ;
				ex = ex.getNextException() ;
			}			
		} 
		// A missing driver or SQL error is only printed and leaves dbConn null, so this check
		// turns either case into one UHCException.
		if(dbConn == null){
			System.out.println("***Null Connection in GenericDBSession");
			throw new UHCException("Failed to connect to Database!");
		}
	}
	
	/**
	 * Returns 1 when both closes succeed and 0 if one throws. The null checks let it run on a
	 * session that never opened.
	 */
	public int close()
    {
		try
		{
			if( stat != null )
				stat.close() ;
			
			if( dbConn != null)
				dbConn.close();
		} 
		catch (SQLException e)
		{
			System.out.println("ERROR : " + e.toString()) ;
			return 0 ;
		}
		return 1 ;
	}
	
    public int executeSQLCommand( String sql ) throws UHCException 
    {
        int rows = 0 ;
        try 
        {
            // Returns the executeUpdate row count, closing the statement right after.
            stat = dbConn.createStatement() ;
            rows = stat.executeUpdate( sql ) ;
            stat.close() ;
        } 
        catch (SQLException e) 
        {
        	close();
        	System.out.println("ERROR : " + e.toString()) ;
        	throw new UHCException(e.toString());            
        }
        return rows ;
    }
	
    public ResultSet executeSQLQuery( String sql ) throws UHCException 
    {
		ResultSet rs = null ;
        try 
        {
            // The caller owns the returned ResultSet, and it stays usable until the next statement
            // or close.
            stat = dbConn.createStatement() ;
			cat.debug("Executing Query : "+sql) ;
            rs = stat.executeQuery( sql );
        } 
        catch ( SQLException e ) 
        {
        	close();
			System.out.println("ERROR : " + e.toString()) ;
        	throw new UHCException(e.toString());
        }
        return rs ;
    }

    //
    // Method to escape single quotes with another single quote which is accepted by sql
    //
    public String escapeQuotes (String st)
    {
      String newStr = "";

      // Null or quote-free input is returned unchanged; O'Neil becomes O''Neil, and every quote,
      // leading or adjacent, is doubled.
      if( st != null && st.indexOf ("'") >= 0 )
      {
        newStr = st.replace ("'", "''");
      }
      else
      {
         return st;
      }
      return newStr;
    }
	
	public int getDBID( String tableName ) throws UHCException 
    {
		try
		{
			// Delegates with an empty column name, which the two-argument form never reads.
			return getDBID( tableName, "") ;
		}
		catch( UHCException de )
		{
			close();
			throw de;
		}
	}
	
	// Reads the next value of the table's "_SEQ01" sequence and returns it plus one
	public int getDBID( String tableName, String colName ) throws UHCException 
    {
		String maxID = null ;
		int nextID = 0 ;
		try 
        {
			// For tableName ORDERS this runs the Oracle-style query select ORDERS_SEQ01.nextval
			// from dual. A sequence value of 41 then returns 42.
			String sequenceName = tableName+"_SEQ01.nextval" ;
            stat = dbConn.createStatement() ;
            ResultSet rs = stat.executeQuery( "select " + sequenceName + " from " + "dual" );
            if( rs.next() ) 
            {
                maxID = rs.getString( "NEXTVAL" ) ;
                // A null value is read as "0", and no row leaves nextID at 0, so both cases return
                // 1.
                if( maxID == null)
                    maxID = "0" ;
				cat.debug("MAX ID "+maxID);
                nextID = Integer.parseInt( maxID ) ;
            }
            rs.close() ;
            stat.close() ;
        } 
        catch ( SQLException e ) 
        {
        	close();
			System.out.println("ERROR : " + e.toString()) ;
			throw new UHCException(e.toString());
        }
		cat.debug("Returning DBID "+(nextID+1));
        return ++nextID ;
	}

	public String getDate( )
	{
        // HH is the 24-hour clock; the month name follows the default locale.
        DateFormat formatter =
                new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
		
		// A new formatter is built on each call, so no SimpleDateFormat instance is shared between
		// callers.
		String formatDate = formatter.format( new Date() );
		cat.debug("The date is "+formatDate );
		return( formatDate );
	}
}
