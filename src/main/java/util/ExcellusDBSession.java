/*
 * Opens the connection through the DBAccess helper. An SQLException is printed with every chained
 * exception but not rethrown, so the null check below is what reports the failure by throwing.
 */
package util;

import com.excellus.database.DBAccess;

import java.sql.SQLException;

public class ExcellusDBSession extends GenericDBSession {

	public void open() throws UHCException {
	
	 try{dbConn = DBAccess.getConnection();}
		 catch (SQLException sqle)
		 {
			 System.out.println("SQL ERROR : " + sqle);
			 SQLException chainSQLE = sqle.getNextException();
			 while (chainSQLE != null)
			 {
				 System.out.println("Chain Error " + chainSQLE);
				 chainSQLE = chainSQLE.getNextException();
			 }
		 }

        	if (dbConn == null) 
        	{
			System.out.println("***Null Connection in GenericDBSession");
            throw new UHCException("Failed to connect to Database!");
        	}
	
	}

}
