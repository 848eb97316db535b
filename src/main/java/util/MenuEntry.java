/*
 * Holds the column values of one menu node as strings, as MenuDBC reads them from MENU_LOOKUP and
 * ARCHIVE_MENU, and implements SetObject so it can be stored in an ObjectSet. Every field has a
 * plain getter and setter. The constructor fills every field except accessLevel, which is set
 * afterwards.
 */
package util;

public class MenuEntry implements SetObject {
	private String nodeID;
	private String parentID;
	private String destinationURL;
	private String onGraphicPath;
	private String offGraphicPath;
	private String rootID;
	private String nodeName;
	private String leafNode;
  private String archiveID;
  private String applicationCD;
		
  /**
   * Not a constructor parameter, so it stays null until setAccessLevel is called.
   */
  private String accessLevel; 
	/**
	 * All ten parameters are strings, so swapping two arguments still compiles; the order must
	 * match, for example archiveID comes before applicationCD. Each construction prints two lines
	 * to standard output.
	 */
	public MenuEntry( String nodeID,
				  String parentID,
				  String destinationURL,
				  String onGraphicPath,
				  String offGraphicPath,
				  String rootID,
				  String nodeName,
				  String leafNode,
          String archiveID,
          String applicationCD){
     System.out.println("creating entry");
     this.nodeID = nodeID;
		 this.parentID = parentID;
		 this.destinationURL = destinationURL;
		 this.onGraphicPath = onGraphicPath;
		 this.offGraphicPath = offGraphicPath;
		 this.rootID = rootID;
		 this.nodeName  = nodeName;
		 this.leafNode = leafNode;
     this.archiveID = archiveID;
     this.applicationCD = applicationCD;
     System.out.println("created");
     }
	/**
	 * Returns only the node id, which may be null.
	 */
	public String toString(){
		return nodeID;
	}	
	public void setNodeID(String nodeID){
		this.nodeID = nodeID;
	}
	public void setParentID(String parentID){
		this.parentID = parentID;
	}
	public void setDestinationURL(String destinationURL){
		this.destinationURL = destinationURL;
	}
	public void setOnGraphicPath(String onGraphicPath){
		this.onGraphicPath = onGraphicPath;
	}
	public void setOffGraphicPath(String offGraphicPath){
		this.offGraphicPath = offGraphicPath;
	}
	public void setRootID(String rootID){
		this.rootID = rootID;
	}
	public void setNodeName(String nodeName){
		this.nodeName = nodeName;
	}
	public void setLeafNode(String leafNode){
		this.leafNode = leafNode;
	}
  public void setArchiveID(String archiveID){
    this.archiveID = archiveID;
  }
  public void setApplicationCD(String applicationCD){
    this.applicationCD = applicationCD;
  }
  public void setAccessLevel(String accessLevel){
    this.accessLevel = accessLevel;
  }

  public String getNodeID(){
    return nodeID;
  }
  public String getParentID(){
    return parentID;
  }
  public String getDestinationURL(){
    return destinationURL;
  }
  public String getOnGraphicPath(){
    return onGraphicPath;
  }
  public String getOffGraphicPath(){
    return offGraphicPath;
  }
  public String getRootID(){
    return rootID;
  }
  public String getNodeName(){
    return nodeName;
  }
  public String getLeafNode(){
    return leafNode;
  }
  public String getArchiveID(){
    return archiveID;
  }
  public String getApplicationCD(){
    return applicationCD;
  }
  public String getAccessLevel(){
    return accessLevel;
  }
}
