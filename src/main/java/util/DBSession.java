/*
 * Wraps one JDBC connection for a unit of work: open fetches it from ConnectionPool with
 * auto-commit off, the execute and getDBID methods run statements on it, and close commits and
 * closes it. open must come before any other database method, since they all use the connection it
 * sets. An SQL failure in a statement method rolls back and closes the session before the
 * UHCException reaches the caller.
 */
package util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.jdbc.driver.OracleCallableStatement;

import org.apache.log4j.Category;
import org.apache.log4j.PropertyConfigurator;

public class DBSession {
   public Category cat = Category.getInstance(DBSession.class.getName());

   //Database variable
   private String username;
   private String dataSource;
   private String password;
   private String driverName;
   private Connection dbConn;
   /**
    * Most recent statement; each statement call replaces it, so complete and close only reach the
    * latest one.
    */
   private Statement stat;
   private ConnectionPool cp = ConnectionPool.getInstance();

   public DBSession(String username, String dataSource, String password, String driverName) {
    super();
    PropertyConfigurator.configure("defaultLog4J.cfg");

    this.username = username;
    this.dataSource = dataSource;
    this.password = password;
    this.driverName = driverName;

   }

   public DBSession() {
    super();
    PropertyConfigurator.configure("defaultLog4J.cfg");
   }

   public void open() throws UHCException{
    // Arguments line up with getConnection(driverName, schemaName, schemaPassword, driverURL), so
    // dataSource serves as the JDBC URL and username as the cache user.
    dbConn = cp.getConnection(driverName, username, password, dataSource);
    try {
        // If auto-commit cannot be turned off, the error is only logged and the connection kept.
        if (dbConn!=null) dbConn.setAutoCommit(false);
    }
    catch (SQLException sqle) {
        cat.error("ERROR : " + sqle.toString());
    }
    if (dbConn==null)  {
        cat.error("***Null Connection in DBSession");
        throw new UHCException("Failed to connect to Database!");
    }
    }

    /**
     * Undoes the open transaction, then closes; used when a statement of it fails.
     */
    private void rollbackAndClose(){
        try {
            dbConn.rollback();
        }
        catch ( SQLException sqle){
            cat.error("ERROR : " + sqle.toString());
        }
        close();
    }

    public int close(){
        try {
            // Commits before closing, so everything since open is saved. If commit throws, neither
            // close runs and 0 is returned instead of 1.
            dbConn.commit();
            if ( stat!=null ) stat.close();
            if ( dbConn!=null ) dbConn.close();
            return 1;
        }
        catch ( SQLException sqle){
        cat.error("ERROR : " + sqle.toString());
        return 0;
        }
    }

    public void setMapping ( String oracleType, String javaType) throws UHCException {

      try {
        // Both a database lookup failure and an unknown class name reach the caller as
        // UHCException carrying the original message.
        dbConn.getTypeMap().put(oracleType, Class.forName(javaType));
      } catch (SQLException sqle) {
        throw new UHCException (sqle.toString());
      } catch (ClassNotFoundException sqle) {
        throw new UHCException (sqle.toString());
      }

    }

    public OracleCallableStatement prepareCall ( String command ) throws UHCException {
      OracleCallableStatement ocs=null;
      try {
        // The statement is not stored in stat, so complete and close never close it; the caller
        // owns it.
        ocs = (OracleCallableStatement) dbConn.prepareCall(command);
      } catch (SQLException sqle) {
        throw new UHCException (sqle.toString());
      }
      return ocs;

    }


    public void complete() throws UHCException {
        try {
            // Closes the statement but leaves the connection open and the transaction uncommitted.
            // Under JDBC, closing a statement also closes its ResultSet, so read results first.
            if ( stat!=null ) stat.close();
        }
        catch ( SQLException sqle){
        cat.error("ERROR : " + sqle.toString());
        throw new UHCException ( sqle.toString() );
        }
    }

    /**
     * On failure the transaction is rolled back and the session closed before the exception is
     * thrown, so no earlier statement of it is committed.
     */
    public int executeSQLCommand( String command ) throws UHCException {
        int result=0;
        try {
            cat.debug("executing command "+command);
            stat=dbConn.createStatement();
            // Returns the row count of the update; the statement is closed at once since nothing
            // reads from it later.
            result = stat.executeUpdate(command);
            stat.close();
            return result;
        } catch ( SQLException sqle){
            rollbackAndClose();
            String errMess = "ERROR : " + sqle.toString() + " WHILE EXECUTING " + command;
            cat.error(errMess);
            throw new UHCException( errMess );
        }
    }

    public ResultSet executeSQLQuery( String command ) throws UHCException {

        try {
            // Unlike executeSQLCommand, the statement is left open for the returned ResultSet;
            // complete or close releases it if no later call has replaced it.
            stat=dbConn.createStatement();
            cat.debug("Executing Query : "+command);
            return stat.executeQuery(command);
        } catch ( SQLException sqle){
            rollbackAndClose();
            String errMess = "ERROR : " + sqle.toString() + " WHILE EXECUTING " + command ;
            cat.error(errMess);
            throw new UHCException( errMess );
        }
    }

    /**
     * Same as executeSQLQuery(command), with each ? of command bound to the next of values.
     */
    public ResultSet executeSQLQuery( String command, String[] values ) throws UHCException {

        try {
            PreparedStatement ps=dbConn.prepareStatement(command);
            stat=ps;
            // Parameters are 1-based, so values[0] binds to the first ?, and values must supply
            // one entry per ?.
            for (int i=0;i<values.length;i++) ps.setString(i+1, values[i]);
            cat.debug("Executing Query : "+command);
            return ps.executeQuery();
        } catch ( SQLException sqle){
            rollbackAndClose();
            String errMess = "ERROR : " + sqle.toString() + " WHILE EXECUTING " + command ;
            cat.error(errMess);
            throw new UHCException( errMess );
        }
    }

    public String escapeQuotes( String text) {
        String nText ="";
        if ( text==null ) return text;

        // Null comes back as null and a string without quotes as the same object. Otherwise "a'b"
        // becomes "a''b", fit for a SQL string literal.
        if ( text.indexOf("'")<0 )  return text;
        else {
            // Every quote is doubled, leading and adjacent ones too.
            nText = text.replace("'", "''");
        }
        return nText;
    }

    public int getDBID( String tableName) throws UHCException {
        try {
            // Passes an empty where, and closes the session again before rethrowing.
            return getDBID(tableName, "");
        }
        catch (UHCException u) {
            close();
            throw u;
        }
    }

    public int getDBID( String tableName, String where) throws UHCException{
        int maxID=0;
        try {
            // For tableName EMP the query is select EMP_SEQ01.nextval from dual, so a sequence
            // named that way must exist.
            String nextValStatement=tableName+"_SEQ01.nextval";
            String query = "select " + nextValStatement + " from " + "dual";
            stat=dbConn.createStatement();
            ResultSet rs=stat.executeQuery(query);
            if (rs.next() ) {
            String nextVal = rs.getString("NEXTVAL");
            // A null value counts as 0 and a missing row leaves maxID at 0, so either case returns
            // 1.
            if (nextVal==null) nextVal="0";
            cat.debug("MAX ID "+nextVal);
            maxID = Integer.parseInt(nextVal);
            }
            rs.close();
            stat.close();
        } catch ( SQLException e  ) {
            rollbackAndClose();
            cat.error("ERROR : " + e.toString());
            throw new UHCException( e.toString());
        }

        cat.debug("Returning DBID "+(maxID+1));
        // The result is one above the sequence value, e.g. nextval 41 returns 42.
        return maxID+1;
    }

    public String getDate(){
        // HH is the 24-hour clock, so 3 pm prints as 15; MMM follows the default locale.
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
        String datestr = dateFormat.format(new Date());
        cat.debug("The date is "+datestr);
        return datestr;
    }

}
