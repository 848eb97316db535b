/*
 * Sets up a Generator from values in a key=value config file and runs it once from main. Field
 * initializers read the config before the constructor body runs. The constructor then builds a
 * DBSession, names a log file, and hands the generator a broker-account query, its column names, a
 * status check, an update, and the file and template locations. main then calls generateFiles, and
 * any UHCException it throws ends the program.
 */
package util;

import java.util.Calendar;
import java.util.Vector;

public class BrokerGenerator{
    private Generator g;
    /**
     * Declared before the fields below because initializers run in textual order. A key missing
     * from the file yields null, which the path concatenations below would print as "null".
     */
    private ConfigFile cf = new ConfigFile("c:\\bin\\config\\brokerLoginConfig.txt");
    private String username = cf.getVar("username");
    private String dataSource = cf.getVar("datasource");
    private String password = cf.getVar("password");
    private String drivername = cf.getVar("drivername");
    private String worddir = cf.getVar("worddir");
    private String datadir = cf.getVar("datadir");
    private String logdir = cf.getVar("logdir");

    public BrokerGenerator(){
        g = new Generator();

        DBSession dbs = new DBSession(username, dataSource, password, drivername);

        g.setDBConnection(dbs);
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from zero, hence +1. Numbers are not padded, so month 3 and day 5
        // give NewBrokerLogin3-5.txt.
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String logFile = logdir + "\\NewBrokerLogin" + month + "-" + day + ".txt";
        g.setLogFile(logFile);

        g.setQueryString("SELECT A.LOGIN_ID, A.PASSWORD, B.MCRE_NAME, B.MCRE_ADDR1, B.MCRE_ADDR2, B.MCRE_ADDR3, B.MCRE_CITY, B.MCRE_STATE, B.MCRE_ZIP, A.ACCOUNT_STATUS FROM BROKER_ACCOUNT A, CMC_MCRE_RELAT_ENT B WHERE A.MCRE_ID=B.MCRE_ID");

        // The names repeat the query's selected columns in the same order.
        Vector fields = new Vector();
        fields.add("LOGIN_ID");
        fields.add("PASSWORD");
        fields.add("MCRE_NAME");
        fields.add("MCRE_ADDR1");
        fields.add("MCRE_ADDR2");
        fields.add("MCRE_ADDR3");
        fields.add("MCRE_CITY");
        fields.add("MCRE_STATE");
        fields.add("MCRE_ZIP");
        fields.add("ACCOUNT_STATUS");
        g.setFields(fields);

        g.setCheckField("ACCOUNT_STATUS");
        g.setCheckValue("NEW");

        g.setUpdateString("UPDATE BROKER_ACCOUNT SET ");
        g.setUpdateField("ACCOUNT_STATUS");
        g.setUpdateValue("ACTIVE");

        String genericFile = datadir + "\\NewBrokerLogin.txt";
        g.setGenericFile(genericFile);

        g.setWordDir(worddir);
        g.setDataDir(datadir);
        g.setMergeFile("\\NewBrokerLoginTemplate.doc");

    }

    private void generateFiles() throws UHCException{
      g.generateFiles();

    }

    public static void main(String[] args) throws UHCException {
        BrokerGenerator bg = new BrokerGenerator();
        bg.generateFiles();
    }

}
