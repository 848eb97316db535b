/*
 * Reads and writes a tree of menu nodes kept in MENU_LOOKUP, with an optional archive id per node
 * in ARCHIVE_MENU. It builds each SQL statement by string concatenation and returns MenuEntry
 * objects or ObjectSets of them. Each node points at its parent through PARENT_ID, and a PARENT_ID
 * of 0 marks a top-level node, which getPath, getParent and getApplicationRoot rely on. Most query
 * and update methods open the shared dbs session at their start and close it at their end. A
 * lookup needed while dbs is still open goes through the second session: modifyMenu calls
 * getArchive, which runs on dbs2.
 */
package util;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Category;

public class MenuDBC {
	public Category cat = Category.getInstance(MenuDBC.class.getName());
	/**
	 * Instance fields initialize in declaration order, so cf must stay above the four getVar
	 * fields and those above the two DBSession fields; otherwise they would read a null cf or pass
	 * null settings.
	 */
	ConfigFile cf = new ConfigFile("MenuConfig.txt");
	public String username = cf.getVar("username");
	public String dataSource = cf.getVar("datasource");
	public String password = cf.getVar("password");
	public String driverName = cf.getVar("drivername");
	/**
	 * Main session, used by nearly every method below.
	 */
	private DBSession dbs = new DBSession(username, dataSource,
			password, driverName);
	/**
	 * Second session with the same settings; besides open and close, only getArchive uses it, so
	 * that lookup can run while dbs is open.
	 */
	private DBSession dbs2 = new DBSession(username, dataSource,
			password, driverName);
  public MenuDBC(){
  	cat.debug(username + " " +
			dataSource + " " +
			driverName);
	}

 /**
  * A UHCException from either session is caught here and not passed on, and if dbs fails to open,
  * dbs2 is not opened.
  */
 public void open(){
	  try{
		  dbs.open();
		  dbs2.open();
	  } catch (UHCException u){
		  
	  }
  }
  public void close(){
	  dbs.close();
	  dbs2.close();
  }
  /**
   * Turns a value into an SQL literal: null becomes the bare keyword NULL, and anything else is
   * passed through dbs.escapeQuotes and wrapped in single quotes. Escaping always goes through
   * dbs, even for statements run on dbs2.
   */
  private String quote(String value) throws UHCException {
	  return value == null ? "NULL" : "'" + dbs.escapeQuotes(value) + "'";
  }
  /**
   * Removes the node's MENU_LOOKUP and ARCHIVE_MENU rows, then removes its descendants depth-first
   * by recursing on each child that getMenu finds.
   */
  public void deleteMenu(String nodeID,  String rootID) throws UHCException{
    try{
	    dbs.open();
	//first, delete the specified node..
	    String sqlCommand = "DELETE FROM MENU_LOOKUP WHERE NODE_ID=" +
		    quote(nodeID);
	    dbs.executeSQLCommand(sqlCommand);
	    sqlCommand = "DELETE FROM ARCHIVE_MENU WHERE NODE_ID=" +
		    quote(nodeID);
	    dbs.executeSQLCommand(sqlCommand);
	    // dbs is closed here because getMenu opens and closes dbs itself.
	    dbs.close();
	//then, loop through its child nodes and delete those, too
	    ObjectSet children = getMenu(nodeID);
	    // getMenu returns null when the session or query fails and an empty set when there are no
	    // children; both end the recursion.
	    if(children == null || children.getCount() <= 0){
		    return;
	    }
	    for(int j=0;j<children.getCount();j++){
		    MenuEntry child = (MenuEntry)children.getSetObject(j);
		    deleteMenu(child.getNodeID(), child.getRootID());
	    }
    }catch(UHCException e){ throw e; }
  }
  /**
   * Inserts a new node under a freshly obtained id and, when an archive id is present, links it in
   * ARCHIVE_MENU.
   */
  public void addMenu(MenuEntry me) throws UHCException{
    try{    
	    dbs.open();
	    // This id is used for both MENU_LOOKUP.NODE_ID and ARCHIVE_MENU.NODE_ID; the entry's own
	    // getNodeID value is not used.
	    int nodeID = dbs.getDBID("MENU_LOOKUP", "NODE_ID");
	    String sqlCommand = "INSERT INTO MENU_LOOKUP (NODE_ID, PARENT_ID,ROOT_ID, DESTINATION_URL, ON_GRAPHIC_PATH, OFF_GRAPHIC_PATH, NODE_NAME, LEAF_NODE, APPLICATION_CD, ACCESS_LEVEL) VALUES ( ";
	    // The id is an int, so it is appended without quotes.
	    sqlCommand = sqlCommand + nodeID + "," ;
	    // Parent and root go through quote, so a null becomes SQL NULL; the remaining text fields
	    // are wrapped in quotes without a null check.
	    sqlCommand = sqlCommand + quote(me.getParentID()) + "," ;
	    sqlCommand = sqlCommand + quote(me.getRootID()) + "," ;
	    sqlCommand = sqlCommand + "'" + dbs.escapeQuotes(me.getDestinationURL()) + "'," ;
	    sqlCommand = sqlCommand + "'" + dbs.escapeQuotes(me.getOnGraphicPath()) + "'," ;
	    sqlCommand = sqlCommand + "'" + dbs.escapeQuotes(me.getOffGraphicPath()) + "'," ;
	    sqlCommand = sqlCommand + "'" + dbs.escapeQuotes(me.getNodeName()) + "'," ;
	    sqlCommand = sqlCommand + "'" + dbs.escapeQuotes(me.getLeafNode()) + "'," ;
	    sqlCommand = sqlCommand + "'" + dbs.escapeQuotes(me.getApplicationCD()) + "'," ;
	    sqlCommand = sqlCommand + "'" + dbs.escapeQuotes(me.getAccessLevel()) + "'" ;
		    
	    sqlCommand = sqlCommand + ")";
	    cat.debug("Adding Menu Item : " + sqlCommand);
	    dbs.executeSQLCommand(sqlCommand);
      // A null and an empty archive id both skip the ARCHIVE_MENU row.
      if(me.getArchiveID() != null && !(me.getArchiveID()).equals("")){
        sqlCommand = "INSERT INTO ARCHIVE_MENU (NODE_ID, ARCHIVE_ID, ROOT_ID) VALUES ( ";
        sqlCommand = sqlCommand  + nodeID + "," ;
        sqlCommand = sqlCommand + "'" + dbs.escapeQuotes(me.getArchiveID()) + "'," ;
        sqlCommand = sqlCommand + "'" + dbs.escapeQuotes(me.getRootID()) + "')";
        
	      cat.debug("Adding Archive Lookup : " + sqlCommand);
      
        dbs.executeSQLCommand(sqlCommand);
      }
      dbs.close();
    }catch(UHCException ue){ throw ue; }
  }
  /**
   * Updates only the MENU_LOOKUP columns whose values in me are non-null and non-empty; parent,
   * root and application code are never changed here.
   */
  public void modifyMenu(MenuEntry me) throws UHCException{
    try{
	    dbs.open();
	    String sqlCommand = "UPDATE MENU_LOOKUP SET ";
	    // Tracks whether a comma is needed before the next column. For example, with only a node
	    // name and leaf flag set, the result is SET NODE_NAME='...',LEAF_NODE='...' followed by
	    // the WHERE clause.
	    boolean firstItem = true;
	    if(me.getDestinationURL() != null && !(me.getDestinationURL()).equals("")){
		    sqlCommand = sqlCommand  + "DESTINATION_URL='" + dbs.escapeQuotes(me.getDestinationURL()) +"'";
		    firstItem = false;
	    }
	    if(me.getOnGraphicPath() !=null && !(me.getOnGraphicPath()).equals("")){
		    if(firstItem){
			    firstItem = false;
		    } else {
			    sqlCommand = sqlCommand + ",";
		    }
		    sqlCommand = sqlCommand  + "ON_GRAPHIC_PATH='" + dbs.escapeQuotes(me.getOnGraphicPath()) +"'";
	    }
	    if(me.getNodeName() !=null && !(me.getNodeName()).equals("")){
		    if(firstItem){
			    firstItem = false;
		    } else {
			    sqlCommand = sqlCommand + ",";
		    }
		    sqlCommand = sqlCommand  + "NODE_NAME='" + dbs.escapeQuotes(me.getNodeName()) +"'";
	    }
	    if(me.getOffGraphicPath() !=null && !(me.getOffGraphicPath()).equals("")){
		    if(firstItem){
			    firstItem = false;
		    } else {
			    sqlCommand = sqlCommand + ",";
		    }
		    sqlCommand = sqlCommand  + "OFF_GRAPHIC_PATH='" + dbs.escapeQuotes(me.getOffGraphicPath()) +"'";
	    }
	    if(me.getLeafNode() !=null && !(me.getLeafNode()).equals("")){
		    if(firstItem){
			    firstItem = false;
		    } else {
			    sqlCommand = sqlCommand + ",";
		    }
		    sqlCommand = sqlCommand  + "LEAF_NODE='" + dbs.escapeQuotes(me.getLeafNode()) +"'";
	    }
	    if(me.getAccessLevel() != null && !me.getAccessLevel().equals("")){
		    if(firstItem){
			    firstItem = false;
		    } else {
			    sqlCommand = sqlCommand + ",";
		    }
		    sqlCommand = sqlCommand  + "ACCESS_LEVEL='" + dbs.escapeQuotes(me.getAccessLevel()) +"'";
	    }
	    sqlCommand = sqlCommand + " WHERE NODE_ID=" + quote(me.getNodeID());
	    cat.debug("Executing Modify Command " + sqlCommand);
	    dbs.executeSQLCommand(sqlCommand);
	    // A non-empty archive id either inserts a new ARCHIVE_MENU row or updates the existing
	    // one. An empty id leaves the archive row as it is, so this method never removes an
	    // archive link.
	    if(me.getArchiveID() != null && !(me.getArchiveID()).equals("")){
		    // getArchive uses dbs2, so this lookup does not disturb the open dbs. It returns null
		    // for no row, a null ARCHIVE_ID or a failed lookup, and each of these chooses the
		    // insert branch.
		    if(getArchive(me.getNodeID()) == null){
			    sqlCommand = "INSERT INTO ARCHIVE_MENU (NODE_ID, ARCHIVE_ID, ROOT_ID) VALUES ( ";
			    sqlCommand = sqlCommand  + quote(me.getNodeID()) + "," ;
			    sqlCommand = sqlCommand + "'" + dbs.escapeQuotes(me.getArchiveID()) + "'," ;
			    sqlCommand = sqlCommand + "'" + dbs.escapeQuotes(me.getRootID()) + "')";
			    
			    cat.debug("Adding Archive Lookup : " + sqlCommand);
			    
			    dbs.executeSQLCommand(sqlCommand);
		    } else {
			    sqlCommand = "UPDATE ARCHIVE_MENU SET ";
			    sqlCommand = sqlCommand + "ARCHIVE_ID='" + dbs.escapeQuotes(me.getArchiveID()) +"',";
			    sqlCommand = sqlCommand + "ROOT_ID='" + dbs.escapeQuotes(me.getRootID()) +"' ";
			    sqlCommand = sqlCommand  + "WHERE NODE_ID=" + quote(me.getNodeID());
			    cat.debug("Executing Modify Command " + sqlCommand);
			    dbs.executeSQLCommand(sqlCommand);
		    }
	    }
	    dbs.close();
    }catch(UHCException ue){ throw ue; }

  }

  
  /**
   * Returns the children of targetID sorted by NODE_NAME. Oracle's (+) outer-join marker keeps
   * children that have no ARCHIVE_MENU row; for those, ARCHIVE_ID is null.
   */
  public ObjectSet getMenu(String targetID){
    ObjectSet returnObjects = null;
    try{
	    cat.debug("opening db");
	    dbs.open();
	    cat.debug("open");
	    try{
		    String query = "SELECT * FROM MENU_LOOKUP, ARCHIVE_MENU WHERE MENU_LOOKUP.NODE_ID=ARCHIVE_MENU.NODE_ID(+) AND  MENU_LOOKUP.PARENT_ID=" + quote(targetID) + " ORDER BY NODE_NAME";
        cat.debug("Executing Query : " + query);

		    ResultSet r = dbs.executeSQLQuery(query);
        cat.debug("Made Query");
		    // The set exists before the rows are read, so a SQLException during the loop still
		    // returns the entries gathered so far. null comes back only when something fails
		    // before this line.
		    returnObjects = new ObjectSet(10);
        cat.debug("Processing Results");
		    while(r.next()){
          
          cat.debug("Getting result2");

			    String nodeID = r.getString("NODE_ID");
          cat.debug("got nodeid");
          String applicationCD = r.getString("APPLICATION_CD");
          cat.debug("got appcd");
				    String parentID = r.getString("PARENT_ID");
				    String destinationURL = r.getString("DESTINATION_URL");
				    String onGraphicPath = r.getString("ON_GRAPHIC_PATH");
				    String offGraphicPath = r.getString("OFF_GRAPHIC_PATH");
				    String rootID = r.getString("ROOT_ID");
				    String nodeName = r.getString("NODE_NAME");
				    String leafNode = r.getString("LEAF_NODE");
				    String archiveID = r.getString("ARCHIVE_ID");
            String accessLevel = r.getString("ACCESS_LEVEL");
          cat.debug("creating object");
          // archiveID starts as "" and is replaced only when the joined ARCHIVE_ID is non-null, so
          // entries without an archive carry "" rather than null.
          MenuEntry menuEntry = new MenuEntry(nodeID,parentID, destinationURL,
                                            onGraphicPath, offGraphicPath, rootID,
                                            nodeName, leafNode, "", applicationCD);
          menuEntry.setAccessLevel(accessLevel);
          cat.debug("created");
          if(archiveID != null ){
            cat.debug("Found an archive!");
 				    menuEntry.setArchiveID(archiveID);
          }
			    returnObjects.addSetObject(menuEntry);
		    }
        cat.debug("closing database");
		    dbs.close();
        cat.debug("closed");
	    }catch(SQLException s){
		    dbs.close();
		    cat.debug("ERROR : " + s.toString());
	    }catch(Throwable t){
		    cat.debug("Unknown Exception " + t.toString());
	    }
    }catch(UHCException ue){}
    return returnObjects;
  }
 
 /**
  * Same as getMenu but limited to children whose LEAF_NODE is 'Y'; inside, only SQLException is
  * caught.
  */
 public ObjectSet getLeaves(String targetID){
    ObjectSet returnObjects = null;
    try{
	    cat.debug("opening db");
	    dbs.open();
	    cat.debug("open");
	    try{
		    String query = "SELECT * FROM MENU_LOOKUP, ARCHIVE_MENU WHERE MENU_LOOKUP.NODE_ID=ARCHIVE_MENU.NODE_ID(+) AND  MENU_LOOKUP.PARENT_ID=" + quote(targetID) + " AND MENU_LOOKUP.LEAF_NODE='Y' ORDER BY NODE_NAME";
            cat.debug("Executing Query : " + query);
		    ResultSet r = dbs.executeSQLQuery(query);
        cat.debug("Made Query");
		    returnObjects = new ObjectSet(10);
        cat.debug("Processing Results");
		    while(r.next()){
			    String nodeID = r.getString("NODE_ID");
          String applicationCD = r.getString("APPLICATION_CD");
				    String parentID = r.getString("PARENT_ID");
				    String destinationURL = r.getString("DESTINATION_URL");
				    String onGraphicPath = r.getString("ON_GRAPHIC_PATH");
				    String offGraphicPath = r.getString("OFF_GRAPHIC_PATH");
				    String rootID = r.getString("ROOT_ID");
				    String nodeName = r.getString("NODE_NAME");
				    String leafNode = r.getString("LEAF_NODE");
				    String archiveID = r.getString("ARCHIVE_ID");
            String accessLevel = r.getString("ACCESS_LEVEL");
          MenuEntry menuEntry = new MenuEntry(nodeID,parentID, destinationURL,
                                            onGraphicPath, offGraphicPath, rootID,
                                            nodeName, leafNode, "", applicationCD);
          menuEntry.setAccessLevel(accessLevel);
          if(archiveID != null ){
            cat.debug("Found an archive!");
 				    menuEntry.setArchiveID(archiveID);
          }
			    returnObjects.addSetObject(menuEntry);
		    }
        cat.debug("closing database");
		    dbs.close();
        cat.debug("closed");
	    }catch(SQLException s){
		    dbs.close();
		    cat.debug("ERROR : " + s.toString());
	    }
    }catch(UHCException ue){}
    return returnObjects;
  }
 
  /**
   * Loads one node by NODE_ID through the same outer join, using only the first row. It returns
   * null when no row matches or the lookup fails.
   */
  public MenuEntry getMenuEntry(String targetID){
    MenuEntry menuEntry = null;
    try{
	    dbs.open();
	    try{
		    String query = "SELECT * FROM MENU_LOOKUP, ARCHIVE_MENU WHERE MENU_LOOKUP.NODE_ID=ARCHIVE_MENU.NODE_ID(+) AND  MENU_LOOKUP.NODE_ID=" + quote(targetID);
        cat.debug("Executing Query : " + query);

		    ResultSet r = dbs.executeSQLQuery(query);
        cat.debug("Made Query");
		    
        if(r.next()){
			    String nodeID = r.getString("NODE_ID");
          String applicationCD = r.getString("APPLICATION_CD");
				    String parentID = r.getString("PARENT_ID");
				    String destinationURL = r.getString("DESTINATION_URL");
				    String onGraphicPath = r.getString("ON_GRAPHIC_PATH");
				    String offGraphicPath = r.getString("OFF_GRAPHIC_PATH");
				    String rootID = r.getString("ROOT_ID");
				    String nodeName = r.getString("NODE_NAME");
				    String leafNode = r.getString("LEAF_NODE");
				    String archiveID = r.getString("ARCHIVE_ID");
            String accessLevel = r.getString("ACCESS_LEVEL");
			    menuEntry = new MenuEntry(nodeID,parentID, destinationURL,
                                            onGraphicPath, offGraphicPath, rootID,
                                            nodeName, leafNode, "", applicationCD);
          menuEntry.setAccessLevel(accessLevel);
          if(archiveID != null ){
            cat.debug("Found an archive!");
 				    menuEntry.setArchiveID(archiveID);
          }
		    }
        cat.debug("closing database");
		    dbs.close();
        cat.debug("closed");
	    }catch(SQLException s){
		    dbs.close();
		    cat.debug("ERROR : " + s.toString());
	    }catch(Throwable t){
		    cat.debug("Unknown Exception " + t.toString());
	    }
    }catch(UHCException ue){}
    return menuEntry;
  }
  /**
   * Returns the node's ARCHIVE_ID from the first matching row, or null when there is no row, the
   * column is null or the lookup fails.
   */
  public String getArchive(String targetID){
    try{ 
      dbs2.open();
      try{
	      String query = "SELECT * FROM ARCHIVE_MENU WHERE NODE_ID=" + quote(targetID);
        cat.debug("Executing Query : " + query);

	      ResultSet r = dbs2.executeSQLQuery(query);
        cat.debug("Made Query");
	      
        String archiveID = null;
        if(r.next()){
          cat.debug("Got a result");
	        archiveID = r.getString("ARCHIVE_ID");
	      }
        
	      dbs2.close();
	      return archiveID;
      }catch(SQLException s){
	      dbs2.close();
	      cat.debug("ERROR : " + s.toString());
      }
    }catch(UHCException ue){}
    return null;

  }

  /**
   * Returns the PARENT_ID of targetID, or "0" when the node is absent or the lookup fails, so a
   * missing node looks the same as a top-level one.
   */
  public String getParent(String targetID){
    try{
      dbs.open();
      try{
	      String query = "SELECT * FROM MENU_LOOKUP WHERE NODE_ID=" + quote(targetID);
        cat.debug("Executing Query for gp: " + query);
	      ResultSet r = dbs.executeSQLQuery(query);
        cat.debug("Made Query");
	      String parentID = "0";
        if(r.next()){
	        parentID = r.getString("PARENT_ID");
	      }
        
	      dbs.close();
	      return parentID;
      }catch(SQLException s){
	      dbs.close();
	      cat.debug("ERROR : " + s.toString());
      }
    }catch(UHCException ue){}
    return "0";

  }
  /**
   * Loads the entry for targetID itself, not its parent; callers walk upward by passing the
   * returned entry's parent id back in. Only MENU_LOOKUP is read, so the returned archive id is
   * always "".
   */
  public MenuEntry getParentEntry(String targetID){
    try{
      cat.debug("opening pe database");
      dbs.open();
      cat.debug("open");
      try{
        MenuEntry menuEntry = null;

	      String query = "SELECT * FROM MENU_LOOKUP WHERE NODE_ID=" + quote(targetID);
        cat.debug("Executing Query for pe: " + query);
	      ResultSet r = dbs.executeSQLQuery(query);
        cat.debug("Made Query");
        cat.debug("processing pe results");
        if(r.next()){
			    String nodeID = r.getString("NODE_ID");
          String applicationCD = r.getString("APPLICATION_CD");
				    String parentID = r.getString("PARENT_ID");
				    String destinationURL = r.getString("DESTINATION_URL");
				    String onGraphicPath = r.getString("ON_GRAPHIC_PATH");
				    String offGraphicPath = r.getString("OFF_GRAPHIC_PATH");
				    String rootID = r.getString("ROOT_ID");
				    String nodeName = r.getString("NODE_NAME");
				    String leafNode = r.getString("LEAF_NODE");
            String accessLevel = r.getString("ACCESS_LEVEL");
          menuEntry = new MenuEntry(nodeID,parentID, destinationURL,
                                            onGraphicPath, offGraphicPath, rootID,
                                            nodeName, leafNode, "", applicationCD);
          menuEntry.setAccessLevel(accessLevel);
	      }
        cat.debug("closing pe database");
	      dbs.close();
        cat.debug("closed");
	      return menuEntry;
      }catch(SQLException s){
	      dbs.close();
	      cat.debug("ERROR : " + s.toString());
      }
    }catch(UHCException ue){}
    return null;

  }

  /**
   * Joins node names with "." from just below the top-level node down to targetID. For R (parent
   * 0), then A under R, then B under A, getPath(B) starts with "B", visiting A gives "A.B", and
   * visiting R stops without adding R's name. A top-level or missing target gives "".
   */
  public String getPath(String targetID){
    cat.debug("getting path");
    MenuEntry entry = getParentEntry(targetID);
    if(entry == null){
      return "";
    }
    cat.debug("seting initial path entry");
    String currentPath = "";
    if(!entry.getParentID().equals("0")){
      currentPath = currentPath + entry.getNodeName();
    }
    cat.debug("processing path entries");
    while(!entry.getParentID().equals("0")){
      entry = getParentEntry(entry.getParentID());
      if(!entry.getParentID().equals("0")){
        currentPath = entry.getNodeName() + "." + currentPath;
      }
    }
    cat.debug("done");
    return currentPath;
  }
  /**
   * Finds a top-level node (PARENT_ID=0) with the given application code and returns its NODE_ID.
   * With several matches only the first row is used, and null means none was found or the lookup
   * failed.
   */
  public String getApplicationRoot(String applicationCD){
    try{
      dbs.open();
      try{
        String nodeID = null;
	      String query = "SELECT * FROM MENU_LOOKUP WHERE APPLICATION_CD='" + dbs.escapeQuotes(applicationCD) + "' AND PARENT_ID=0";
        cat.debug("Executing Query for getapp: " + query);
	      ResultSet r = dbs.executeSQLQuery(query);
        cat.debug("Made Query");

	      if(r.next()){
	        nodeID = r.getString("NODE_ID");
          
          dbs.close();
          cat.debug("Returning root " + nodeID);
          return nodeID;
	      }
        cat.debug("root not found");
        
	      dbs.close();
	      return null;
      }catch(SQLException s){
	      dbs.close();
	      cat.debug("ERROR : " + s.toString());
	      cat.debug("root not found");
      }
    }catch(UHCException ue){}
    return null;
  }
}
