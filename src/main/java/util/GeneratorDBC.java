/*
 * Runs one of several batch jobs, chosen by the first command-line argument, against a single
 * database session built from the credentials in a config file. The "letter" job reads subscriber
 * accounts and writes pipe-separated rows into dated data files. It then moves each account's
 * status one step forward, copies the data files to fixed names and opens a template document for
 * each file that has data rows. The pcp, card and address jobs turn pending request rows into
 * quoted @p-style batch records and mark those rows PROCESSED. The log job scans a text log for
 * error lines, records the error messages back on the matching PCP_CHANGES rows and emails the
 * member. Every job opens and closes the shared DBSession itself, and all diagnostics go through
 * debugMsg, which prints to the console and appends to LoginLog.txt.
 */
package util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds one DBSession plus the directory strings used when building shell and executable paths;
 * each job method opens the session itself, so callers do not need to call open() beforehand.
 */
public class GeneratorDBC {
    ConfigFile cf;
    public String username;
    public String dataSource;
    public String password;
    public String drivername;
    public String defaultPassword;
    public String logOwner;
    /**
     * Each directory string starts with a double quote and has no closing one; the paths built
     * from it add the closing quote after the file name, so the full path reaches cmd.exe as one
     * quoted argument even when it contains spaces.
     */
    public String worddir = "";
    public String datadir = "";
    public String logdir = "";
    /**
     * Left empty, parseLog builds the log file name from logdir; a non-empty value is used exactly
     * as given.
     */
    public String facetLogName = "";
    protected DBSession dbs;

    /**
     * Reads the connection settings from loginConfig.txt and logs them with the password masked;
     * infoMsg goes through writeLog(String), so the entry lands in LoginLog.txt.
     */
    public GeneratorDBC(){
        cf = new ConfigFile("loginConfig.txt");
        username = cf.getVar("username");
        dataSource = cf.getVar("datasource");
        password = cf.getVar("password");
        drivername = cf.getVar("drivername");
        defaultPassword = cf.getVar("defpass");
        dbs = new DBSession(username,dataSource,password,drivername);
        infoMsg("username:" + username + "------dataSource :" + dataSource + "----password:"+ "****"+ "----drivername:"+ drivername);
        worddir = "\"" + "c:\\Program Files\\Microsoft Office\\Office";
        datadir = "\"" + "c:\\program files\\jrun\\servers\\default";
        logdir = "\"" + "c:\\program files\\jrun\\servers\\default";
    }
    /**
     * Same setup as the default constructor but with a caller-chosen config file; the startup
     * entry goes to MemberLoginPassLog.txt through the "Member" branch of writeLog.
     */
    public GeneratorDBC(String conFileName){
        cf = new ConfigFile(conFileName);
        username = cf.getVar("username");
        dataSource = cf.getVar("datasource");
        password = cf.getVar("password");
        drivername = cf.getVar("drivername");
        defaultPassword = cf.getVar("defpass");
        dbs = new DBSession(username,dataSource,password,drivername);
        writeLog("username:" + username + "------dataSource :" + dataSource + "----password:"+ "****"+ "----drivername:"+ drivername,"Member");
        worddir = "\"" + "c:\\Program Files\\Microsoft Office\\Office";
        datadir = "\"" + "c:\\program files\\jrun\\servers\\default";
        logdir = "\"" + "c:\\program files\\jrun\\servers\\default";
    }
    
    public void open() throws UHCException{
        dbs.open();
    }

    public int close(){
        return dbs.close();
    }

    /**
     * Wraps a directory for later path building: it adds a leading quote and doubles every
     * backslash, so d:\x becomes "d:\\x with no closing quote. A null or empty dirstr leaves just
     * the single quote character.
     */
    public void setDir(String dirstr, String type){
        String tmpdir = "\"";
        if(dirstr != null && !dirstr.equals("")){
            for(int i = 0; i < dirstr.length(); i++){
                if(dirstr.charAt(i) == '\\'){
                    tmpdir += '\\';
                }
                tmpdir += dirstr.charAt(i);
            }
        }
        System.out.println("dirstr = " + tmpdir);
        // A type other than word, data or log changes no field; the built string is only printed.
        if(type.equals("word")){
            worddir = tmpdir;
        }else if(type.equals("data")){
            datadir = tmpdir;
        }else if(type.equals("log")){
            logdir = tmpdir;
        }
    }

    public void setFacetLogName(String name){
        this.facetLogName = name;
    }
 
    /**
     * Processes the accounts that are waiting for a letter. Each account becomes one row in one of
     * four dated data files, and its status advances by one step. The files are then copied to
     * undated names and a template document is opened for each file that holds data. Database
     * failures are rethrown as UHCException; failures while copying or launching are only logged.
     */
    public void generateFiles() throws UHCException{
        String queryString = "SELECT STATUS_CODE, LOGIN_ID, PASSWORD, ACCT.SBSB_CK, SUB.SBSB_LAST_NAME, SUB.SBSB_FIRST_NAME, ADDR.SBAD_ADDR1, ADDR.SBAD_ADDR2, ADDR.SBAD_CITY, ADDR.SBAD_STATE, ADDR.SBAD_ZIP, ADDR.SBAD_CTRY_CD FROM SUBSCRIBER_ACCOUNT ACCT, CMC_SBSB_SUBSC SUB, CMC_SBAD_ADDR ADDR WHERE (STATUS_CODE='NEW' OR STATUS_CODE='BOTH' OR STATUS_CODE='INTER' OR STATUS_CODE='PASS' OR STATUS_CODE='LOGIN') AND ACCT.SBSB_CK=SUB.SBSB_CK AND ACCT.SBSB_CK=ADDR.SBSB_CK AND SUB.SBAD_TYPE_HOME=ADDR.SBAD_TYPE ";
        debugMsg("queryString=" + queryString);
        ResultSet rs	= null;
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH starts at zero, hence the +1; month 3 and day 7 give file names such as
        // NewLogin3-7.txt, so every run on the same day writes to the same files.
        int month = now.get(Calendar.MONTH)+1;
        int date = now.get(Calendar.DATE);
        String loginstr = "";
        String passstr = "";
        String updatestr = "";
        String ship_addr1="";
        String ship_addr2="";
        String ship_city="";
        String ship_state="";
        String ship_zip="";
        String ship_country="";
        // The header is 53 characters once LoginID is added and 54 with Password; the length
        // checks near the end of this method use this size.
        String phead = "FirstName|LastName|Address|City|State|ZipCode|";
        LogFile newLoginLog = new LogFile("Data/NewLogin"+month+"-"+date+".txt");
        // The header is written only when the file is still empty, so a second run on the same day
        // appends rows under the existing header instead of repeating it.
        if(newLoginLog.isEmpty()){
        	newLoginLog.writeNoNewLine(phead +"LoginID");
        }
        LogFile newPassLog = new LogFile("Data/NewPass"+month+"-"+date+".txt");
        if(newPassLog.isEmpty()){
        	newPassLog.writeNoNewLine(phead+"Password");
        }
        LogFile forgotLoginLog = new LogFile("Data/ForgotLogin"+month+"-"+date+".txt");
        if(forgotLoginLog.isEmpty()){
        	forgotLoginLog.writeNoNewLine(phead+"LoginID");
        }
        LogFile forgotPassLog = new LogFile("Data/ForgotPass"+month+"-"+date+".txt");
        if(forgotPassLog.isEmpty()){
        	forgotPassLog.writeNoNewLine(phead+"Password");
        }
        try
      	{
      	dbs.open();
      	rs = dbs.executeSQLQuery(queryString);
      	   while(rs.next()){
            	   String statusCode = rs.getString("STATUS_CODE");
            	   String loginID	= rs.getString("LOGIN_ID");
            	   String password = rs.getString("PASSWORD");
            	   String sbsb_ck	= rs.getString("SBSB_CK");
            	   String first	= rs.getString("SBSB_FIRST_NAME");
            	   String last	= rs.getString("SBSB_LAST_NAME");
            	   ship_addr1 = rs.getString("SBAD_ADDR1");
            	   // Only the two address lines are replaced by empty text; a null city, state or
            	   // zip is concatenated as the text null.
            	   if(ship_addr1==null) ship_addr1 = "";
            	   ship_addr2= rs.getString("SBAD_ADDR2");
            	   if(ship_addr2==null) ship_addr2 = "";
            	   ship_city= rs.getString("SBAD_CITY");
            	   ship_state= rs.getString("SBAD_STATE");
            	   ship_zip= rs.getString("SBAD_ZIP");
            	   ship_country= rs.getString("SBAD_CTRY_CD");
            	   // Builds First|Last|Addr1 Addr2|City|State|Zip| and the branch below appends
            	   // either the login id or the password, matching the column order of the header.
            	   String head = first + "|" + last + "|" + ship_addr1 + " "+ ship_addr2 + "|" + ship_city + "|" + ship_state+ "|" + ship_zip + "|";
            	   updatestr = "UPDATE SUBSCRIBER_ACCOUNT SET ";
            	   // Status steps: NEW to INTER writes the login letter, and INTER to INIT writes
            	   // the password letter on a later run. BOTH to PASS writes the forgotten-login
            	   // letter, PASS to ACTIVE writes the forgotten-password letter, and LOGIN to
            	   // ACTIVE writes only the forgotten-login letter.
            	   if(statusCode.equalsIgnoreCase("NEW")){//New member
            		   loginstr = head + loginID;
            		   debugMsg("LogString is: "+ loginstr);
            		   // Each row starts with a newline rather than ending with one, so the file
            		   // never has a trailing empty line after the last row.
            		   newLoginLog.writeNoNewLine("\n" +loginstr);
            		   updatestr += "STATUS_CODE='INTER' WHERE LOGIN_ID='"+dbs.escapeQuotes(loginID)+"'";
            	   }else if(statusCode.equalsIgnoreCase("INTER")){//Have login id
            		   passstr = head +password;
            		   // Only the debug log masks the password; the full password is written to
            		   // the data file on the next line.
            		   debugMsg("LogString is: "+ head + "****");
            		   newPassLog.writeNoNewLine("\n" + passstr);
            		   updatestr += "STATUS_CODE='INIT' WHERE LOGIN_ID='"+dbs.escapeQuotes(loginID)+"'";
            	   }else if(statusCode.equalsIgnoreCase("BOTH")){// forget both login and password
            		   loginstr = head + loginID;
            		   debugMsg("LogString is: "+ loginstr);
            		   forgotLoginLog.writeNoNewLine("\n"+loginstr);
            		   updatestr += "STATUS_CODE='PASS' WHERE LOGIN_ID='"+dbs.escapeQuotes(loginID)+"'";
            	   }else if(statusCode.equalsIgnoreCase("PASS")){
            		   passstr = head +password;
            		   debugMsg("LogString is: "+ head + "****");
            		   forgotPassLog.writeNoNewLine("\n"+passstr);
            		   updatestr += "STATUS_CODE='ACTIVE' WHERE LOGIN_ID='"+dbs.escapeQuotes(loginID)+"'";
            	   }else if(statusCode.equalsIgnoreCase("LOGIN")){
            		   loginstr = head + loginID;
            		   debugMsg("LogString is: "+ loginstr);
            		   forgotLoginLog.writeNoNewLine("\n"+ loginstr);
            		   updatestr += "STATUS_CODE='ACTIVE' WHERE LOGIN_ID='"+dbs.escapeQuotes(loginID)+"'";
            	   }
            	   debugMsg("update string="+ updatestr);
            	   // Each account is updated right after its row is written, so a failure partway
            	   // through the loop leaves the rows already handled with their new status.
            	   dbs.executeSQLCommand(updatestr);
            }
            dbs.close();
            rs.close();
      	}
      	catch (UHCException ue)
      	{
          	debugMsg("Exception " + ue.toString());
          	throw ue;
      	}
     	catch (SQLException e)
      	{
       	debugMsg("Exception " + e.toString());
       	dbs.close();
       	throw new UHCException(e.toString());
      	}
      	
      	// Closes the session again after the try, so the session also ends when the loop finished
      	// normally.
      	dbs.close();
        String execNewLoginTxt = datadir+ "\\Data\\NewLogin"+month+"-"+date+".txt\"";
        String execNewPassTxt = datadir+"\\Data\\NewPass"+month+"-"+date+".txt\"";
        String execForgetLoginTxt = datadir+"\\Data\\ForgotLogin"+month+"-"+date+".txt\"";
        String execForgetPassTxt = datadir+"\\Data\\ForgotPass"+month+"-"+date+".txt\"";
        // Each array runs a cmd.exe copy from the dated file to a fixed name such as NewLogin.txt,
        // using the quoted datadir prefix and the closing quote added at the end of each path.
        String callogin[] = {"cmd.exe","/C","copy "+ execNewLoginTxt + " " + datadir+"\\Data\\NewLogin.txt\""};        
        String calpass[] = {"cmd.exe","/C","copy "+ execNewPassTxt + " " + datadir+"\\Data\\NewPass.txt\""};        
        String calfoglogin[] = {"cmd.exe","/C","copy "+ execForgetLoginTxt + " " + datadir+"\\Data\\ForgotLogin.txt\""};        
        String calfogpass[] = {"cmd.exe","/C","copy "+ execForgetPassTxt + " " + datadir+"\\Data\\ForgotPass.txt\""};
        debugMsg(callogin[0] + " " + callogin[1] + " " + callogin[2]);
        Runtime rt = Runtime.getRuntime();
        //Copy data file from new generated data files for Word to process.
        try{
            // waitFor makes the four copies run one after another, and all of them finish before
            // any template is opened below.
            rt.exec(callogin).waitFor();
            rt.exec(calpass).waitFor();
            rt.exec(calfoglogin).waitFor();
            rt.exec(calfogpass).waitFor();
        }catch(IOException e0){
            debugMsg(e0.toString());
        }catch(InterruptedException ie0){
            debugMsg(ie0.toString());
        }
        // Because the header alone is 53 or 54 characters, a length above 60 means at least one
        // data row was appended, provided length reports the size of the file contents.
        if(newLoginLog.length() > 60){
            // The executable and template paths are joined into one command string; waitFor blocks
            // this method until the launched program exits.
            String execstr = worddir+"\\WINWORD.EXE\" "+datadir+"\\Data\\NewLoginTemplate.doc\"";
            debugMsg(execstr);
            try{
                rt.exec(execstr).waitFor();
            }catch(IOException e){
                debugMsg(e.toString());
            }catch(InterruptedException ie){
                debugMsg(ie.toString());
            }
        }
        if(newPassLog.length() > 60){
            String execstr = worddir+"\\WINWORD.EXE\" "+datadir+"\\data\\NewPassTemplate.doc\"";
            debugMsg(execstr);
            try{
                rt.exec(execstr).waitFor();
            }catch(IOException e1){
                debugMsg(e1.toString());
            }catch(InterruptedException ie1){
                debugMsg(ie1.toString());
            }
        }
        if(forgotLoginLog.length() > 60){
            String execstr = worddir+"\\WINWORD.EXE\" "+datadir+"\\data\\ForgotLoginTemplate.doc\"";
            debugMsg(execstr);
            try{
                rt.exec(execstr).waitFor();
            }catch(IOException e3){
                debugMsg(e3.toString());
            }catch(InterruptedException ie3){
                debugMsg(ie3.toString());
            }
        }
        if(forgotPassLog.length() > 60){
            String execstr = worddir+"\\WINWORD.EXE\" "+datadir+"\\data\\ForgotPassTemplate.doc\"";
            debugMsg(execstr);
            try{
                rt.exec(execstr).waitFor();
            }catch(IOException e4){
                debugMsg(e4.toString());
            }catch(InterruptedException ie4){
                debugMsg(ie4.toString());
            }
        }
    }
  
    /**
     * Turns each pending PCP change request into three batch records (SBSB, MEME, MEPR) in a dated
     * file under DataPCP and marks the request PROCESSED. Unlike generateFiles, database errors
     * are only logged and not rethrown.
     */
    public void generateChangePCP(){
    	
        String queryString = "SELECT * FROM PCP_CHANGES WHERE STATUS_CODE='REQUEST' ORDER BY SBSB_ID, CREATE_DATE";
        debugMsg("queryString=" + queryString);
        ResultSet rs	= null;
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH)+1;
        int date = now.get(Calendar.DATE);
        String batchst2 = "";
        String batchst3 = "";
        String batchst4 = "";
        String sbsbId = "";
        String memeSfx = "";
        String effDate = "";
        String pcpType = "";
        String prprId = "";
        String prprName = "";
        String pcpCreateDate = "";
        String grgrId = "";
        String memeRel = "";
        String memeIdName = "";
        String memeFirstName = "";
        String memeLastName = "";
        
        LogFile pcpLog = new LogFile("DataPCP/PCPChanges"+month+"-"+date+".txt");
        
        try{
        	dbs.open();
            rs = dbs.executeSQLQuery(queryString);
            while(rs.next()){
            	String statusCode = rs.getString("STATUS_CODE");
            	sbsbId = rs.getString("SBSB_ID");
            	memeSfx = rs.getString("MEME_SFX");
            	pcpType = rs.getString("MEPR_PCP_TYPE");
            	String effDateTmp = rs.getString("MEPR_EFF_DT");
            	// The effective date is reformatted from the database's text form to MM/dd/yyyy
            	// for the MEPR record.
            	effDate = DateUtil.convertDate(effDateTmp, "yyyy-MM-dd HH:mm:ss.S", 
     					"MM/dd/yyyy");
            	prprId = rs.getString("PRPR_ID");
            	prprName = rs.getString("PRPR_NAME");
            	String pcpCreateDateTmp = rs.getString("CREATE_DATE");
   				// CREATE_DATE is cut down to second precision so that it matches the to_date mask
   				// in the update statement below.
   				pcpCreateDate = DateUtil.convertDate(pcpCreateDateTmp, "yyyy-MM-dd HH:mm:ss.S", 
   						"yyyy-MM-dd HH:mm:ss");
   				grgrId = rs.getString("GRGR_ID");
   				memeRel = rs.getString("MEME_REL");
   				memeIdName = rs.getString("MEME_ID_NAME");
   				memeFirstName= rs.getString("MEME_FIRST_NAME");
   				memeLastName = rs.getString("MEME_LAST_NAME");
            	batchst2 = "@pRECTYPE=\"SBSB\",@pSBSB_FAM_UPDATE_CD=\"UP\",@pGRGR_ID=\""+grgrId+"\",@pSBSB_ID=\""+sbsbId+"\"";
            	debugMsg("batch String2 is:"+batchst2);    
            	pcpLog.write(batchst2);
            	batchst3 = "@pRECTYPE=\"MEME\",@pMEME_UPDATE_CD=\"UP\",@pMEME_REL=\""+memeRel+"\"";
            	// MEME_ID_NAME is added only when the relation code is not M.
            	if(!memeRel.equals("M")){
            		batchst3 += ",@pMEME_ID_NAME=\""+memeIdName+"\"";            		
            	}
            	debugMsg("batch string3 is:" + batchst3);
            	pcpLog.write(batchst3);
            	batchst4 = "@pRECTYPE=\"MEPR\",@pMEPR_UPDATE_CD=\"AP\",@pMEPR_PCP_TYPE=\""+pcpType+"\",@pMEPR_EFF_DT=\""+effDate+"\",@pPRPR_ID=\""+prprId+"\"";
            	debugMsg("batch String4 is:" + batchst4);
            	pcpLog.write(batchst4);
            	// Each request is identified by subscriber, suffix and creation time together, so
            	// two requests from the same member made at different seconds are updated
            	// separately.
            	String updateString = "UPDATE PCP_CHANGES SET " + "STATUS_CODE='PROCESSED' WHERE SBSB_ID='"+dbs.escapeQuotes(sbsbId)+"' and MEME_SFX='"+dbs.escapeQuotes(memeSfx)+ "' and CREATE_DATE=to_date('"+dbs.escapeQuotes(pcpCreateDate)+"','yyyy-MM-dd HH24:mi:ss')";
            	debugMsg("update string="+updateString);
            	dbs.executeSQLCommand(updateString);
            }
            dbs.close();
            rs.close();
        }
      	catch (UHCException ue){
          	debugMsg("Exception " + ue.toString());
      	}
     	catch (SQLException e){
       		debugMsg("Exception " + e.toString());
      	}
      	// Runs after the try whether or not an error was caught, so the session is closed on every
      	// path out of the method.
      	dbs.close();
        
    }

    /**
     * Same flow as generateChangePCP but for ID card requests, writing SBSB, MEME and CARD records
     * under DataCards and marking each request PROCESSED.
     */
    public void generateRequestCards(){
    	
        String queryString = "SELECT * FROM REQUEST_CARDS WHERE STATUS_CODE='REQUEST' ORDER BY SBSB_ID, CREATE_DATE";
        debugMsg("queryString=" + queryString);
        ResultSet rs	= null;
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH)+1;
        int date = now.get(Calendar.DATE);
        String batchst2 = "";
        String batchst3 = "";
        String batchst4 = "";
        String sbsbId = "";
        String memeSfx = "";
        String effDate = "";
        String cardType = "";
        String cspdCat = "";
        String cspiId = "";
        String cardCreateDate = "";
        String statusDate = "";
        String grgrId = "";
        String memeRel = "";
        String memeIdName = "";
        String memeFirstName = "";
        String memeLastName = "";
        
        LogFile cardLog = new LogFile("DataCards/Requestcards"+month+"-"+date+".txt");
        
        try{
        	dbs.open();
            rs = dbs.executeSQLQuery(queryString);
            while(rs.next()){
            	String statusCode = rs.getString("STATUS_CODE");
            	sbsbId = rs.getString("SBSB_ID");
            	memeSfx = rs.getString("MEME_SFX");
            	cardType = rs.getString("CARD_TYPE");
            	String effDateTmp = rs.getString("EFF_DATE");
            	effDate = DateUtil.convertDate(effDateTmp, "yyyy-MM-dd HH:mm:ss.S", 
     					"MM/dd/yyyy");
            	cspdCat = rs.getString("CSPD_CAT");
            	cspiId = rs.getString("CSPI_ID");
            	String cardCreateDateTmp = rs.getString("CREATE_DATE");
   				cardCreateDate = DateUtil.convertDate(cardCreateDateTmp, "yyyy-MM-dd HH:mm:ss.S", 
   						"yyyy-MM-dd HH:mm:ss");
   				String statusDateTmp = rs.getString("STATUS_DATE");
   				statusDate = DateUtil.convertDate(statusDateTmp, "yyyy-MM-dd HH:mm:ss.S", 
   						"yyyy-MM-dd HH:mm:ss");
   				grgrId = rs.getString("GRGR_ID");
   				memeRel = rs.getString("MEME_REL");
   				memeIdName = rs.getString("MEME_ID_NAME");
   				memeFirstName= rs.getString("MEME_FIRST_NAME");
   				memeLastName = rs.getString("MEME_LAST_NAME");
            	batchst2 = "@pRECTYPE=\"SBSB\",@pSBSB_FAM_UPDATE_CD=\"UP\",@pGRGR_ID=\""+grgrId+"\",@pSBSB_ID=\""+sbsbId+"\"";
            	debugMsg("batch String2 is:"+batchst2);    
            	cardLog.write(batchst2);
            	batchst3 = "@pRECTYPE=\"MEME\",@pMEME_UPDATE_CD=\"UP\",@pMEME_REL=\""+memeRel+"\"";
            	if(!memeRel.equals("M")){
            		batchst3 += ",@pMEME_ID_NAME=\""+memeIdName+"\"";            		
            	}
            	debugMsg("batch string3 is:" + batchst3);
            	cardLog.write(batchst3);
            	// The CARD record carries the effective date in MM/dd/yyyy form, plus the card
            	// type, category and id read from the request row.
            	batchst4 = "@pRECTYPE=\"CARD\",@pCARD_EFF_DT=\""+effDate+"\",@pCARD_TYPE=\""+cardType+"\",@pCSPD_CAT=\""+cspdCat+"\",@pCSPI_ID=\""+cspiId+"\"";
            	debugMsg("batch String4 is:" + batchst4);
            	cardLog.write(batchst4);
            	String updateString = "UPDATE REQUEST_CARDS SET " + "STATUS_CODE='PROCESSED' WHERE SBSB_ID='"+dbs.escapeQuotes(sbsbId)+"' and MEME_SFX='"+dbs.escapeQuotes(memeSfx)+ "' and CREATE_DATE=to_date('"+dbs.escapeQuotes(cardCreateDate)+"','yyyy-MM-dd HH24:mi:ss')";
            	debugMsg("update string="+updateString);
            	dbs.executeSQLCommand(updateString);
            }
            dbs.close();
            rs.close();
        }
      	catch (UHCException ue){
          	debugMsg("Exception " + ue.toString());
      	}
     	catch (SQLException e){
       		debugMsg("Exception " + e.toString());
      	}
      	dbs.close();
        
        
        
    }

    /**
     * Writes SMSR, SBSB and SBAD records for each subscriber's newest pending address change under
     * DataAddr. The newest request is marked PROCESSED and every older one is marked IGNORED.
     * Errors are logged and not rethrown.
     */
    public void generateChangeAddresses(){
        String queryString = "SELECT * FROM ADDRESS_CHANGES WHERE STATUS_CODE='REQUEST' ORDER BY SBSB_ID, CREATE_DATE DESC";
        debugMsg("queryString=" + queryString);
        ResultSet rs	= null;
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH)+1;
        int date = now.get(Calendar.DATE);
        String batchst1 = "";
        String batchst2 = "";
        String batchst3 = "";
        String sbsbId = "";
        String sbadAddr1 = "";
        String sbadAddr2 = "";
        String sbadAddr3 = "";
        String sbadCity = "";
        String sbadState = "";
        String sbadZip= "";
        String sbadCtryCd= "";
        String sbadCounty= "";
        String sbadPhone= "";
        String sbadPhoneExt= "";
        String createDate = "";
        // Holds the subscriber written most recently; its starting value of empty text lets the
        // first row always take the PROCESSED branch unless its SBSB_ID is itself empty.
        String lastSBSB = "";
        LogFile addressLog = new LogFile("DataAddr/AddressChanges"+month+"-"+date+".txt");
        try{
        	dbs.open();
            rs = dbs.executeSQLQuery(queryString);
            while(rs.next()){
            	String statusCode = rs.getString("STATUS_CODE");
            	sbsbId = rs.getString("SBSB_ID");
            	sbadAddr1 = rs.getString("SBAD_ADDR1");
    		    if(sbadAddr1 == null) sbadAddr1 = "";
    		    sbadAddr2 = rs.getString("SBAD_ADDR2");
    		    if(sbadAddr2 == null) sbadAddr2 = "";
    		    sbadAddr3= rs.getString("SBAD_ADDR3");
    		    if(sbadAddr3 == null) sbadAddr3 = "";
    		    sbadCity = rs.getString("SBAD_CITY");
    		    sbadState = rs.getString("SBAD_STATE");
    		    sbadZip= rs.getString("SBAD_ZIP");
    		    sbadCtryCd = rs.getString("SBAD_CTRY_CD");
    		    if(sbadCtryCd == null) sbadCtryCd = "";
    		    sbadCounty= rs.getString("SBAD_COUNTY");
    		    if(sbadCounty == null) sbadCounty = "";
    		    sbadPhone = rs.getString("SBAD_PHONE");
    		    if(sbadPhone == null) sbadPhone = "";
    		    sbadPhoneExt = rs.getString("SBAD_PHONE_EXT");
    		    if(sbadPhoneExt == null) sbadPhoneExt = "";
    		    createDate = rs.getString("CREATE_DATE");
    		    createDate = DateUtil.convertDate(createDate, "yyyy-MM-dd HH:mm:ss.S", 
						"yyyy-MM-dd HH:mm:ss");
    		    String updateString = "";
    		    // Only the newest request per subscriber is processed; older ones are ignored
    		    if(!sbsbId.equals(lastSBSB)){
            		batchst1 = "@pRECTYPE=\"SMSR\",@pSMSR_SBSB_ID=\""+sbsbId+"\",@pSMSR_SFX=\"0\"";
            		batchst2 = "@pRECTYPE=\"SBSB\",@pSBSB_FAM_UPDATE_CD=\"UP\",@pGRGR_ID=\"*\",@pSBSB_ID=\""+sbsbId+"\"";
            		// ADDR1 is always written and ends with a comma; ADDR2 and ADDR3 are added
            		// only when they are not empty, each with its own trailing comma, so CITY
            		// always follows a comma.
            		batchst3 = "@pRECTYPE=\"SBAD\",@pSBAD_UPDATE_CD=\"AP\",@pSBAD_TYPE=\"H\",@pADDR1=\""+sbadAddr1+"\",";
            		if(!sbadAddr2.equals("")) batchst3 += "@pADDR2=\""+sbadAddr2+"\",";
            		if(!sbadAddr3.equals("")) batchst3 += "@pADDR3=\""+sbadAddr3+"\",";
            		batchst3 += "@pCITY=\"" + sbadCity + "\", @pSTATE=\"" + sbadState + "\",@pZIP=\"" + sbadZip +"\"" ;
            		// Country, county, phone and extension are optional and each begins with its
            		// own leading comma, so missing fields leave no empty pair behind.
            		if(!sbadCtryCd.equals("")) batchst3 += ",@pCTRY_CD=\"" + sbadCtryCd + "\"";
            		if(!sbadCounty.equals("")) batchst3 += ",@pCOUNTY=\"" + sbadCounty + "\"";
            		if(!sbadPhone.equals("")) batchst3 += ",@pPHONE=\"" + sbadPhone + "\"";
            		if(!sbadPhoneExt.equals("")) batchst3 += ",@pPHONE_EXT=\"" + sbadPhoneExt+"\"";
       		    	debugMsg("batch string1 is:" + batchst1);
       		    	debugMsg("batch String2 is:" + batchst2);
       		    	debugMsg("batch String3 is:" + batchst3);
            		addressLog.write(batchst1);
            		addressLog.write(batchst2);            		
            		addressLog.write(batchst3);
            		updateString = "UPDATE ADDRESS_CHANGES SET STATUS_CODE='PROCESSED'";
            		lastSBSB = sbsbId;    		
            	} else {
            		// Rows A-newer, A-older, B yield PROCESSED, IGNORED, PROCESSED; this depends
            		// on the ORDER BY keeping each subscriber's rows together with the newest
            		// first.
            		updateString = "UPDATE ADDRESS_CHANGES SET STATUS_CODE='IGNORED'";
            	}
            	// Both branches share this WHERE clause, so ignored rows are also closed out and
            	// are not read again on a later run.
            	updateString += " WHERE SBSB_ID='" + dbs.escapeQuotes(sbsbId) + "' and CREATE_DATE=to_date('" + dbs.escapeQuotes(createDate) + "','yyyy-mm-dd hh24:mi:ss')" ;
            	debugMsg("update string="+updateString);
            	dbs.executeSQLCommand(updateString);
            }
            dbs.close();
            rs.close();
        }
      	catch (UHCException ue){
          	debugMsg("Exception " + ue.toString());
      	}
     	catch (SQLException e){
       		debugMsg("Exception " + e.toString());
      	}
      	dbs.close();
    }

    /**
     * Reads the log file line by line and keeps the most recent SBSB_ID and MEME_SFX seen on
     * Logical Key lines. A MEME_SFX line looks up the member's email and names and sends a failure
     * notice. An MMS ERROR line stores its message on the PCP_CHANGES rows for the current key.
     * Error lines therefore apply to whichever key came before them in the file.
     */
    public void parseLog(){
        RandomAccessFile aIn = null;
        String tmp ="";
        if(facetLogName.equals("")){
            // The quote that logdir starts with is removed before the logs subfolder and the
            // default file name are appended.
            facetLogName = logdir.replace("\"", "")+"\\logs\\"+"facetLog.txt";
        }
        System.out.println("log file is:"+facetLogName);
        try {
        	aIn = new RandomAccessFile(facetLogName, "r");
        }catch (FileNotFoundException e){
        	System.out.println(e.toString());
        	return;
        }
        try {
       		long len = aIn.length();    			
        	long pos = 0;
        	String sbsbID = "";
        	String memeSfx = "";
        	String memberFirstName ="";
        	String memberLastName = "";
        	System.out.println("len="+len);
        	// pos adds the length of each line plus two bytes for CR/LF, so the loop stops within
        	// one byte of the end of the file; this count holds only if every line ends in CR/LF.
        	while( pos < len - 1){
        		tmp = aIn.readLine();
        		int l = tmp.length();
        		// line length plus CR/LF
        		pos += l + 2;
        		tmp = tmp.trim();
        		
        		if(tmp.startsWith("Logical Key:")){
        			// Takes the 8 characters just before the last equals sign as the key name:
        			// MEME_SFX fills all 8, and SBSB_ID comes out with a leading space that trim
        			// removes. The line must therefore contain an equals sign at least 8
        			// characters in.
        			int index = tmp.lastIndexOf("=");
        			String key = tmp.substring(index-8, index);
        			System.out.println("varName="+key);
        			String value = tmp.substring(index+1);
        			System.out.println("varValue="+value);
        			if(key.trim().equals("SBSB_ID")){
        				sbsbID = value.trim();
        			}else if(key.trim().equals("MEME_SFX")){
        				memeSfx = value.trim();
        				// The SBSB_ID stored from an earlier line is paired with this suffix, so
        				// the SBSB_ID line has to come before the MEME_SFX line.
        				String queryString2 = "select user_email, meme_first_name, meme_last_name from subscriber_account sub, pcp_changes pcp where sub.sbsb_id='" + dbs.escapeQuotes(sbsbID) + "'" +
        							" and sub.sbsb_id=pcp.sbsb_id " + " and meme_sfx='"+dbs.escapeQuotes(memeSfx)+"'";
        				System.out.println("queryString = " + queryString2);
            			ResultSet rs = null;
            			String userEmail = "";
            			try{
            				dbs.open();
            				rs = dbs.executeSQLQuery(queryString2);
            				// Only the first matching row is used; if there is none, the names
            				// from the previous lookup stay in place and the email stays empty, so
            				// no mail is sent.
            				if(rs.next()){
            					userEmail = rs.getString("user_email");
            					memberFirstName = rs.getString("meme_first_name");
            					memberLastName = rs.getString("meme_last_name");
            				}
            			}catch (UHCException ue){
            				debugMsg(ue.toString());
            			}catch (SQLException e){
            				debugMsg(e.toString());
            			}
            			dbs.close();
            			//Send out failure emails to user, when the lookup found the member's address
            			if(userEmail != null && !userEmail.equals("")){
            			Mailer m = new Mailer();
        	    		m.setSender("Member Services");
        	    		
        	    		String body = "Your PCP Change Request for " + memberFirstName + " " + memberLastName +" has failed. Please check whether this"+
        					" memeber is eligible for the doctor" +
        					" you requested." +
        					" And the doctor is acceptting new patients."+
        					" If you still have problem, please Call our"+
        					" customer service.";
        	    		System.out.println("body="+body);
        	    		System.out.println("emailadd="+userEmail);
        	    		m.send(new Mail("pcp-notify@memberservices.example",userEmail,"Your PCP Change Request",body));
            			}
            		}
        		}
        		
        		if(tmp.startsWith("MMS ERROR")){
        			// The message is everything after the first colon. The 7 characters before the
        			// last equals sign name the failing field: PRPR_ID, or _EFF_DT as the tail of
        			// MEPR_EFF_DT. An equals sign earlier than position 7, or none at all, gives
        			// an empty name.
        			int index = tmp.indexOf(":");
        			String msg = tmp.substring(index+1);
        			index = tmp.lastIndexOf("=");
        			String name = index < 7 ? "" : tmp.substring(index-7, index);
        			String value = tmp.substring(index+1);        			
        			
        			String updateString = "UPDATE PCP_CHANGES SET ERROR_MSG='"+
    					dbs.escapeQuotes(msg.trim()) + "', STATUS_CODE='ERROR'" +
    					" WHERE SBSB_ID='"+dbs.escapeQuotes(sbsbID)+"' AND MEME_SFX='"+dbs.escapeQuotes(memeSfx)+"'" ;
        			// Without a recognised field name, the update applies to all of the member's
        			// rows in the date window.
        			if(name.trim().equals("PRPR_ID")){
        				updateString +=  " AND PRPR_ID='"+dbs.escapeQuotes(value.trim())+"'";
        			}else if(name.trim().equals("_EFF_DT")){
        				// The MM/dd/yyyy value from the log is rewritten as dd-MMM-yy HH:mm:ss to
        				// match the DD-MON-RR to_date mask.
        				String tmpdate = DateUtil.convertDate(value, "MM/dd/yyyy",
        						"dd-MMM-yy HH:mm:ss");
        				updateString += " AND MEPR_EFF_DT=to_date('"+dbs.escapeQuotes(tmpdate)+"','DD-MON-RR HH24:MI:SS') ";
        			}
        			String nowDate = DateUtil.getDateString(DateUtil.decDate(3),"dd-MMM-yy HH:mm:ss");
        			// Update logs with in newest 3 days
        			updateString += " AND CREATE_DATE >= to_date('"+ nowDate+"', 'DD-MON-RR HH24:MI:SS') ";
        			System.out.println("Update code =" + updateString);
        			try{
           				// Each error line opens and closes its own session; a failed update is
           				// logged and reading continues with the next line.
           				dbs.open();//Create facets connection to update error message
           				dbs.executeSQLCommand(updateString);
           				dbs.close();
           			}catch (UHCException ue){
           				debugMsg(ue.toString());
           			}
        		}

        	}
     	}catch (IOException e1){
       		System.out.println(e1.toString());
      	}finally{
      		// aIn is always set by this point because a missing file already returned, and a
      		// failure while closing is ignored.
      		try{ aIn.close(); }catch (IOException e2){}
      	}
    }
    
    public void setLogOwner(String owner){
         this.logOwner = owner;
    }
    /**
     * Appends a separator line, then the log owner, the current time and the message to
     * LoginLog.txt; until setLogOwner is called the owner appears as null.
     */
    public void writeLog(String logstr){
        LogFile Log = new LogFile("LoginLog.txt");
        Date now = new Date();
        String nowStr = now.toString();
        Log.write("---------\n"+ logOwner +"\t"+ nowStr +"\t"+ logstr);
    }
    /**
     * "Member" in any letter case selects MemberLoginPassLog.txt and anything else selects
     * LoginLog.txt; this entry has no separator line and no owner.
     */
    public void writeLog(String logstr, String choose){
        LogFile Log = null;
        if(choose.equalsIgnoreCase("Member")){
            Log = new LogFile("MemberLoginPassLog.txt");
        }else{
            Log = new LogFile("LoginLog.txt");
        }
        Date now = new Date();
        String nowStr = now.toString();
        Log.write(nowStr + ";" + logstr);
    }
    
    /**
     * Turns yyyy-MM-dd hh:mm:ss text into dd-MMM-yyyy. A null input gives empty text, and text
     * that fails to parse is returned unchanged.
     */
    public String convertOracleDate(String date){
    	if(date == null){		//Got oracle null.
    		debugMsg("Got a null date!");
    		return "";
    	}else{
    		debugMsg("Converting " + date + " to java format");
    	}
    	java.text.DateFormat formatter = new java.text.SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    	Date d = new Date();
		try{
    		d = formatter.parse(date);
    	}catch(java.text.ParseException pe){
    		debugMsg("date converting error - "+date);
    		return date;
    	}
    	java.text.DateFormat dateformatter = new java.text.SimpleDateFormat("dd-MMM-yyyy");
    	return dateformatter.format(d);
    }
    
    /**
     * errorMsg, debugMsg and infoMsg all print the message and append it to LoginLog.txt through
     * writeLog(String), so every debug trace also grows that file.
     */
    public void errorMsg(String msg){
    	System.out.println(msg);
    	writeLog(msg);
    }
    
    public void debugMsg(String msg){
    	System.out.println(msg);
    	writeLog(msg);
    }
    public void infoMsg(String msg){
    	System.out.println(msg);
    	writeLog(msg);
    }
    
    /**
     * Prints only, with no log file entry.
     */
    public void p(String msg){
    	System.out.println(msg);
    }
    /**
     * args[0] selects the job. Later arguments are option pairs, each followed by its value. The
     * instance is built and its config is logged before the argument count is checked.
     */
    public static void main(String[] args) throws UHCException{
        GeneratorDBC gdbc = new GeneratorDBC();
        if(args.length <= 0){
            System.out.println("Usage: GeneratorDBC letter/pcp/address/card/log [-worddir dir] [-datadir dir] [-logfile filename]"); 
            System.exit(0);
        }
        System.out.println("args length="+args.length);
        // Each matched option skips its value with i++; -logfile is tested in the same pass, so
        // after that skip it is compared with the argument that follows the value.
        for(int i = 1; i < args.length; i++){
            if(args[i].equals("-worddir")){
                gdbc.setDir(args[i+1], "word");
                i++;
            }else if(args[i].equals("-datadir")){
                gdbc.setDir(args[i+1], "data");
                i++;
            }
            if(args[i].equals("-logfile")){
                    gdbc.setFacetLogName(args[i+1]);
                    i++;
            }
        }
        // The job checks are separate if statements; an unknown job name runs nothing and the
        // program exits normally.
        if(args[0].equals("letter")){
        	gdbc.generateFiles();
        }
        if(args[0].equals("address")){
        	gdbc.generateChangeAddresses();
        }
        if(args[0].equals("pcp")){
        	gdbc.generateChangePCP();
        }
        if(args[0].equals("log")){
        	gdbc.parseLog();
        }
        if(args[0].equals("card")){
            gdbc.generateRequestCards();
        }
    }
}
