/*
 * Reads database connection settings from a config file, builds a DBSession from them, and uses it
 * to insert transaction log rows and to look up error messages and claim code descriptions. Each
 * lookup or insert opens the session, runs one SQL statement built by concatenation with single
 * quotes doubled, and closes the session. Failures are printed to standard output and turned into
 * a zero id, null, or fixed apology text instead of being thrown. writeFile appends a
 * pipe-separated line to a text file.
 */
package util;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class TransactionDBC{
	ConfigFile cf = null;
	public String username = null;
	public String dataSource = null;
	public String password = null;
	public String driverName = null;
	private DBSession dbs = null;
	private LogFile afile = new LogFile("TransctLog.txt");


	/**
	 * Reads TransactConfig.txt. The session is built once here and reused, being opened and closed
	 * on each call.
	 */
	public TransactionDBC() {
		cf = new ConfigFile("TransactConfig.txt");
        	username = cf.getVar("username");
	        dataSource = cf.getVar("datasource");
	        password = cf.getVar("password");
        	driverName = cf.getVar("drivername");

		dbs = new DBSession(username, dataSource, password, driverName);
  	}//Contstructor

	public TransactionDBC(String configFile){

		cf = new ConfigFile(configFile);
        	username = cf.getVar("username");
	        dataSource = cf.getVar("datasource");
	        password = cf.getVar("password");
        	driverName = cf.getVar("drivername");
		System.out.println("before create DBSession");
		dbs = new DBSession(username, dataSource, password, driverName);
  	}//Contstructor(use configuration file)


	//doubles single quotes so a value can sit inside an SQL string literal
	private static String escapeSql(String value){
		// A null value stays null, so the concatenation writes null between the quotes. For
		// example, O'Brien becomes O''Brien.
		if (value == null) return null;
		return value.replace("'", "''");
	}


	//define basic fixed variables to log
	public int writeLog(String transactionType, String userName,
						String providerPin, String providerNumber,
						String memberNumber, String serviceStartDate,
						String serviceEndDate, String claimStatusType,
						String otherdata,String compCode,
						String reasonCode, String errorMsg){
		// This is returned as the row's LOG_ENTRY_ID, and it stays 0 when dbs.open or getDBID
		// throws.
		int dbid =0;
		try {
			dbs.open();
			dbid = dbs.getDBID("Transaction_Log");
			p("dbid = "+dbid);

			//set requestStatus code to 'REQUEST', that is the first time we write log
			String stmt = "INSERT INTO Transaction_Log (LOG_ENTRY_ID, TRANSACTION_TYPE, USER_NAME," +
					" PROVIDER_PIN,PROVIDER_NUMBER, MEMBER_NUMBER, SERVICE_START_DATE," +
					"SERVICE_END_DATE,CLAIM_STATUS_TYPE,CREATE_DATE," +
					"STATUS_CODE, STATUS_DATE, COMP_CODE," +
					"REASON_CODE, ERROR_MSG)" +
					" VALUES ( " + dbid +
					",'" + escapeSql(transactionType) +
					"','" + dbs.escapeQuotes(userName) + "'" +
					",'" + escapeSql(providerPin) + "'"	+
					",'" + escapeSql(providerNumber) + "'" +
					",'" + escapeSql(memberNumber) + "'" +
					",'" + escapeSql(serviceStartDate) + "'" +
					",'" + escapeSql(serviceEndDate) + "'" +
					",'" + escapeSql(claimStatusType) + "'" +
					"," + "to_date('" + DateUtil.getDate() + "','DD-MON-RRRR HH24:MI:SS')" +
                    ",'" + "REQUEST" + "'" +
					"," + "to_date('" + DateUtil.getDate() + "','DD-MON-RRRR HH24:MI:SS')" +
					",'" + escapeSql(compCode) + "'" +
					",'" + escapeSql(reasonCode) + "'" +
					",'" + escapeSql(errorMsg) + "')";
			// STATUS_CODE is set to REQUEST, and CREATE_DATE and STATUS_DATE come from two
			// separate DateUtil.getDate calls parsed with the mask DD-MON-RRRR HH24:MI:SS.
			// userName goes through dbs.escapeQuotes, and the other text values go through
			// escapeSql.
			p("write log : "+stmt);
			dbs.executeSQLCommand(stmt);
			dbs.close();
		} catch (UHCException ue) {
			p("UHCException --" + ue.toString());
		}

		return dbid;
	}//writeLog

	/**
	 * backup write method
	*/
	public void writeFile(int logid,String s)
	{
		// The line written has the form logid|time|s, for example 42|<current time>|text.
		LogFile afile = new LogFile("TransactLog.txt");
		//write to log file
		String time = (new java.util.Date()).toString();
		String par = "|";
		String ss = logid+par+time+par+s;
		afile.write(ss);
	}


	public String getErrorMessage(String transactionType, String compCode,
									String reasonCode){
		// The transaction type is matched case-insensitively through UPPER, while the comp and
		// reason codes must match exactly.
		String queryString = "select Error_Message from"
				+ " Transaction_Error_Message where"
                                + " UPPER(Transaction_Type)=UPPER('" + escapeSql(transactionType) + "')"
                                + " And Comp_Code='" + escapeSql(compCode) + "'"
                                + " And Reason_Code='" + escapeSql(reasonCode) + "'";

		System.out.println("queryString=" + queryString);
		String errorMessage = null;

		try {
			dbs.open();
			ResultSet rs = dbs.executeSQLQuery(queryString);
			// Only the first row is read, and when there is no row the method returns null.
			if(rs.next()) {
				errorMessage = rs.getString("Error_Message");
			}

			dbs.close();
		} catch (SQLException se) {
			// The SQLException path closes the session itself, and the UHCException path does not
			// call close.
			dbs.close();
			p("GetErrorMessge Error=" + se.toString());
		} catch (UHCException ue) {
			p("GetErrorMessage Error=" + ue.toString());
		}

		return errorMessage;
	}//getErrorMessage


	public String getClaimExplCode(String claimType, String codeX){
		// claimType and codeX must not be null, since equals is called on them. For type I, a
		// non-empty code loses its first character, so "X123" becomes "123" before it is trimmed.
		if( claimType.equals("I")  && (!codeX.equals("")) ){
			//for claim type I, strip off the first character of the code
			codeX = codeX.substring(1,codeX.length());
		}
        	String queryString = "select Code_Desc from"
                                + " Claim_Expl_Code where"
                                + " Code='" + escapeSql(codeX.trim()) + "'";
		// An empty claimType leaves out the Claim_Type filter, so the first matching code of any
		// type is used.
		if(!claimType.equals(""))
			queryString += " AND Claim_Type='" + escapeSql(claimType) + "'";

		System.out.println("queryString=" + queryString);
        	String desc = null;

        	try {
			dbs.open();
			ResultSet rs = dbs.executeSQLQuery(queryString);
			if(rs.next()) {
				desc = rs.getString("Code_Desc");
				// A null description is replaced by the apology text before the percent encoding.
				if (desc == null){
					desc="We are sorry, the description is not " +
						"available for this code. We apologize for the inconvenience.";
				}
				// Each % becomes %25, so "10% off" becomes "10%25 off".
				desc = StrManip.replace(desc,"%","%25");
			}

			dbs.close();
		} catch (SQLException se) {
			dbs.close();
			p("GetDesc Error=" + se.toString());
			// A failed query yields this fixed text, while a missing row yields null.
			desc = "We are sorry, we are not able to display the description " +
				"at this time. Please try again later. We apologize for the inconvenience.";
		} catch (UHCException ue) {
			p("GetDesc Error=" + ue.toString());
			desc = "We are sorry, we are not able to display the description " +
				"at this time. Please try again later. We apologize for the inconvenience.";
		}

		return desc;
	}


	public void p(String s){
		System.out.println(s);
	}


}//TransactionDBC
