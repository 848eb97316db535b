/*
 * Reads database, directory and log settings from a fixed config file while the fields are
 * initialized, then uses them in the constructor to set up a Generator. The Generator gets a
 * database session, a dated log file, a join of the account and group tables, and the columns to
 * read. It also gets a check of ACCOUNT_STATUS against NEW, an update that sets ACCOUNT_STATUS to
 * ACTIVE, and the data, Word and template file locations. main builds one instance and calls
 * generateFiles once, so all setup is done before generation runs.
 */
package util;

import java.util.Calendar;
import java.util.Vector;

/*This is the Employer Group login generator. It selects the employer group accounts
 * whose Account Status is NEW, passes their login info to the Generator and has the
 * Account Status updated to ACTIVE.*/

public class EmployerGroupLoginGenerator {

	private Generator generator;
	/**
	 * Field initializers run in declaration order, so cf must stay declared before the getVar
	 * calls that read from it.
	 */
	private ConfigFile cf = new ConfigFile("c:\\bin\\config\\egLoginConfig.txt");
	private String username = cf.getVar("username");
	private String dataSource = cf.getVar("datasource");
	private String password = cf.getVar("password");
	private String drivername = cf.getVar("drivername");
	private String worddir = cf.getVar("worddir");
	private String datadir = cf.getVar("datadir");
	private String logdir = cf.getVar("logdir");
    
  public EmployerGroupLoginGenerator()
  {
	  generator = new Generator();
	  DBSession tmpConn = new DBSession(username,dataSource,password,drivername);
	  generator.setDBConnection(tmpConn);
	  Calendar cal = Calendar.getInstance();
	  // Calendar.MONTH is zero-based, hence the +1; on March 5 the name becomes
	  // NewEmployerGroupLogin3-5.txt, with no year or zero padding, so that date in another year
	  // gives the same name.
	  int monthNumber = cal.get(Calendar.MONTH)+1;
	  int dateNumber = cal.get(Calendar.DATE);		  
	  String logFile = logdir + "\\NewEmployerGroupLogin" + monthNumber + "-" + dateNumber + ".txt";
	  generator.setLogFile(logFile);
	  
	  String qryString = "SELECT A.LOGIN_ID, A.PASSWORD, A.FIRST_NAME, A.LAST_NAME, B.GRGR_NAME, " +
	  						"B.GRGR_ADDR1, B.GRGR_ADDR2, B.GRGR_ADDR3, B.GRGR_CITY, B.GRGR_STATE, B.GRGR_ZIP, " +
	  						"A.ACCOUNT_STATUS " +
	  						"FROM EMPLOYER_GROUP_ACCOUNT A, CMC_GRGR_GROUP B " +
	  						"WHERE A.GROUP_CODE=B.GRGR_ID";
	  
	  	generator.setQueryString(qryString);
	  	Vector fieldVector = new Vector();
	  	fieldVector.add("LOGIN_ID");
	  	fieldVector.add("PASSWORD");
	  	fieldVector.add("FIRST_NAME");
	  	fieldVector.add("LAST_NAME");
	  	fieldVector.add("GRGR_NAME");
	  	fieldVector.add("GRGR_ADDR1");
	  	fieldVector.add("GRGR_ADDR2");
	  	fieldVector.add("GRGR_ADDR3");
	  	fieldVector.add("GRGR_CITY");
	  	fieldVector.add("GRGR_STATE");
	  	fieldVector.add("GRGR_ZIP");
	  	fieldVector.add("ACCOUNT_STATUS");
	  	generator.setFields(fieldVector);
	  	generator.setCheckField("ACCOUNT_STATUS");
	  	generator.setCheckValue("NEW");
		generator.setUpdateString("UPDATE EMPLOYER_GROUP_ACCOUNT SET ");
		generator.setUpdateField("ACCOUNT_STATUS");
		generator.setUpdateValue("ACTIVE");
		String genericFile = datadir + "\\NewEmployerGroupLogin.txt";
	  	generator.setGenericFile(genericFile);
		generator.setWordDir(worddir);
	  	generator.setDataDir(datadir);
	  	generator.setMergeFile("\\NewEmployerGroupLoginTemplate.doc");	  
  }
  
  private void generateFiles() throws UHCException
  {
	  generator.generateFiles();  
  }
  
  public static void main(String[] args) throws UHCException
  {
	  EmployerGroupLoginGenerator egl = new EmployerGroupLoginGenerator();
	  egl.generateFiles();  
  }
}
