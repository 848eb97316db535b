package util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.log4j.Category;

public class Menu
{
    public Category cat = Category.getInstance( Menu.class.getName() );

    private String  menuPage;
    private String  menuFrame;
    private String  menuID;
    private String  rootID;
    private String  parentID;
    private String  nodeGraphic;
    private String  leafGraphic;
    private MenuDBC db    = new MenuDBC();
    private MenuPath path;
    private String  pathName;
    private ObjectSet menuItems;
    private String  appName;

    /**
     * Creates a new <code>Menu</code> instance.
     * constructor for the menu application
     * assumes we will be rooting at the greates common denominator
     * @param appName the application name we are dealing with
     * @param menuPage the name of the jsp page this should selected in
     * @param menuFrame the name of the frame that the JSP page would be in.
     */
    public Menu ( String appName, String menuPage, String menuFrame ) throws MenuException
    {
        this.menuPage = menuPage;
        this.menuFrame = menuFrame;
        menuID = db.getApplicationRoot( appName );
        cat.debug( "########Created menu with id " + menuID );
        if ( menuID == null )
        {
            throw new MenuException( "Unable to find menu root" );
        }
        this.appName = appName;
        rootID = menuID;
        parentID = "0";
        path = new MenuPath();
        pathName = "";
        leafGraphic = "";
        nodeGraphic = "";
        menuItems = db.getMenu( menuID );
    }

    /**
     * Sets the image path to print beside leaf nodes of the menu
     * @param leafGraphic image path for leaf nodes
     */
    public void setLeafGraphic ( String leafGraphic )
    {
        this.leafGraphic = leafGraphic;
    }

    /**
     * Sets the image path to print beside non-leaf nodes of the menu
     * @param nodeGraphic image path for non-leaf nodes
     */
    public void setNodeGraphic ( String nodeGraphic )
    {
        this.nodeGraphic = nodeGraphic;
    }

    /**
     * modifyMenuEntry->Modifies a menu entry
     * @param parentName id of the folder that you are editing
     * @param menuEntryName name of the item you want to add to your menu
     * @param destinationURL path the item will take you to
     * @param leafNode set to Y if it's a menu item, N if it's a menu folder
     * @param archiveID Archive ID of the item
     */
    public void modifyMenuEntry ( String parentName, String menuEntryName, String destinationURL, String leafNode, String archiveID ) throws UHCException
    {
        MenuEntry menuEntry = new MenuEntry( parentName, menuID, destinationURL, "", "", rootID, menuEntryName, leafNode, "", appName );
        menuEntry.setArchiveID( archiveID );
        db.modifyMenu( menuEntry );
    }

    /**
     * Sets the accesses level of the item
     * @param menuID is of item to be viewed
     * @param accessLevel access level of menu
     */
    public void setAccessLevel ( String menuID, String accessLevel ) throws UHCException
    {
        MenuEntry menuEntry = new MenuEntry( menuID, "", "", "", "", "", "", "", "", "" );
        menuEntry.setAccessLevel( accessLevel );
        db.modifyMenu( menuEntry );
        menuItems = db.getMenu( this.menuID );
    }

    /**
     * addMenuEntry->Adds a new menu entry to the menu
     * @param menuEntryName name of the item you want to add to your menu
     * @param destinationURL path the item will take you to
     * @param leafNode set to Y if it's a menu item, N if it's a menu folder
     * @param archiveID Archive ID of the item
     */
    public void addMenuEntry ( String menuEntryName, String destinationURL, String leafNode, String archiveID ) throws UHCException
    {
        cat.debug( "#########Adding folder with id " + menuID );
        MenuEntry menuEntry = new MenuEntry( "", menuID, destinationURL, "", "", rootID, menuEntryName, leafNode, "", appName );
        menuEntry.setArchiveID( archiveID );
        db.addMenu( menuEntry );
    }

    /**
     * deleteMenuEntry->Deletes a menu entry from the menu
     * @param parentID id of the menu that the item is being deleted from
     * @param menuName name of the menu item to be deleted
     */
    public void deleteMenuEntry ( String parentID, String menuName ) throws UHCException
    {
        ObjectSet children = db.getMenu( parentID );
        for ( int i = 0; children != null && i < children.getCount(); i++ )
        {
            MenuEntry child = (MenuEntry) children.getSetObject( i );
            if ( child.getNodeName().equals( menuName ) )
            {
                db.deleteMenu( child.getNodeID(), child.getRootID() );
                return;
            }
        }
    }

    /**
     * getMenuEntry->returns given menu entry
     * @param i menu entry to return
     * @return the menu entry at the given position
     */
    public MenuEntry getMenuEntry ( int i )
    {
        return (MenuEntry) menuItems.getSetObject( i );
    }

    /**
     * getPathName returns path to current menu as a String
     * @return Returns the current menu path
     */
    public String getPathName ()
    {
        return db.getPath( menuID );
    }

    /**
     * getMenuItem returns the String of a menu entry from the specified record
     * @param i returns Menu item specified from result set
     * @return returns formatted string of the menu entry
     */
    public String getMenuItem ( int i )
    {
        return formatMenuEntry( (MenuEntry) menuItems.getSetObject( i ) );
    }

    /**
     * getNumEntries returns the number of entries in the object set of menu
     * items
     * @return number of menu items returned from database
     */
    public int getNumEntries ()
    {
        return menuItems.getCount();
    }

    /**
     * setPosition sets the position in the menu
     * @param menuID menu id that you want to go to in the menu tree
     */
    public void setPosition ( String menuID )
    {
        this.menuID = menuID;
        cat.debug( "########Setting menu with id " + this.menuID );
        parentID = db.getParent( menuID );
        menuItems = db.getMenu( this.menuID );
        setPath();
    }

    /**
     * getPosition gets the current position in the menu
     * @return current menu id
     */
    public String getPosition ()
    {
        return menuID;
    }

    /**
     * goHome moves a user back to the root menu
     * of the current application
     */
    public void goHome ()
    {
        parentID = "0";
        menuID = rootID;
        cat.debug( "########Going home with id " + menuID );
        path = new MenuPath();
        pathName = "";
        menuItems = db.getMenu( menuID );
    }

    /**
     * goUpOneLevel moves the user up one level in the menu structure
     */
    public void goUpOneLevel ()
    {
        if ( parentID.equals( "0" ) )
        {
            goHome();
        }
        else
        {
            menuID = parentID;
            cat.debug( "#########Going up with id " + menuID );
            parentID = db.getParent( parentID );
            menuItems = db.getMenu( menuID );
            path.setIndex( path.getNumEntries() - 1 );
        }
    }

    /**
     * formatMenuEntry formats a menu entry for printing
     * @param menuEntry menu entry
     * @return formatted menu entry
     */
    private String formatMenuEntry ( MenuEntry menuEntry )
    {
        cat.debug( "Formatting Menu Entry" );
        String style = "";
        String link = menuPage + "?menuID=" + encodeParam( String.valueOf( menuEntry.getNodeID() ) );
        String result = "<tr>";

        if ( menuEntry.getLeafNode().equals( "Y" ) )
        {
            if ( !leafGraphic.equals( "" ) )
            {
                result += "<td class=\"archive\"><img src=\"" + leafGraphic + "\" border=\"0\"></td>";
            }
            style = "archive";
            result += "<td class=\"" + style + "\"" + "><A HREF=\"" + escapeHtml( menuEntry.getDestinationURL() ) + "\" target=\"main\"";
        }
        else if ( menuEntry.getLeafNode().equals( "N" ) )
        {
            if ( !nodeGraphic.equals( "" ) )
            {
                result += "<td class=\"submenu\"><img src=\"" + nodeGraphic + "\" border=\"0\"></td>";
            }
            style = "submenu";
            result += "<td class=\"" + style + "\"" + "><A HREF=\"" + escapeHtml( menuEntry.getDestinationURL() ) + "\" target=\"main\"";
        }
        if ( menuEntry.getLeafNode().equals( "N" ) )
        {
            result += "onclick=\"document.location.href='" + link + "'\"";
            result += "class=\"submenu\"";
            result += "onmouseover=\"this.className='submenuon'\"";
            result += "onmouseout=\"this.className='submenu'\"";
        }
        else
        {
            result += "class=\"archive\"";
            result += "onmouseover=\"this.className='archiveon'\"";
            result += "onmouseout=\"this.className='archive'\"";
        }
        result += ">" + escapeHtml( menuEntry.getNodeName() ) + "</A></td></tr>";
        cat.debug( "Returning " + result );
        return result;
    }

    /**
     * setPath builds a list of the current menu path
     */
    private void setPath ()
    {
        if ( parentID.equals( "0" ) )
        {
            path = new MenuPath();
            pathName = "";
        }
        else
        {
            MenuEntry menuEntry = db.getMenuEntry( menuID );
            String add = "<a target=\"" + menuFrame
            + "\" class=\"pathoff\" "
            + "onmouseover=\"this.className='pathon'\" "
            + "onmouseout=\"this.className='pathoff'\" "
            + "href=\"" + menuPage + "?menuID=" + encodeParam( menuID ) + "\">" + escapeHtml( menuEntry.getNodeName() ) + "</a>";
            path.add( add );
        }
    }

    private static String encodeParam ( String value )
    {
        try
        {
            return URLEncoder.encode( value, "UTF-8" );
        }
        catch ( UnsupportedEncodingException e )
        {
            throw new IllegalStateException( e );
        }
    }

    private static String escapeHtml ( String value )
    {
        if ( value == null )
        {
            return null;
        }
        StringBuilder sb = new StringBuilder( value.length() );
        for ( int i = 0; i < value.length(); i++ )
        {
            char c = value.charAt( i );
            switch ( c )
            {
                case '&': sb.append( "&amp;" ); break;
                case '<': sb.append( "&lt;" ); break;
                case '>': sb.append( "&gt;" ); break;
                case '"': sb.append( "&quot;" ); break;
                case '\'': sb.append( "&#39;" ); break;
                default: sb.append( c );
            }
        }
        return sb.toString();
    }

    /**
     * getPath returns the links for the current menu path
     * @return   complete menu path from current location up to root
     */
    public String getPath ()
    {
        String temp = "";
        for ( int i = 0;i < path.getNumEntries();i++ )
        {
            temp += path.getPathEntry( i );
            if ( i < path.getNumEntries() - 1 )
            {
                temp += "->";
            }
        }
        return temp;
    }
}
