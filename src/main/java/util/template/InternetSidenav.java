/*
 * Renders a 120-pixel-wide side navigation column. An outer table, whose cellspacing and
 * cellpadding come from setSpacing and setPadding, wraps an inner 400-pixel-high table that
 * carries the background image. The inner table's single cell stacks the items in insertion order.
 * An item with an empty URL becomes a plain span; any other item becomes a link wrapped in a div.
 */
package util.template;

import java.util.Vector;

/**
 * Class to add an Internet side navigation
 * column on the left of a page.
 */
public class InternetSidenav {
    /**
     * Entries reuse FooterItem; the two-argument addItem gives them the sideNavItem class.
     */
    private Vector<FooterItem> items;
    private String image;
    private String target;
    /**
     * Outer table cellspacing and cellpadding, both zero until set.
     */
    private int space = 0;
    private int pad =0;

    public InternetSidenav() {
        image = "/images/newbkgr1wBlueFade120_d.gif";
        items = new Vector<FooterItem>(10);
    }

    public InternetSidenav(String image) {
        this.image = image;
        items = new Vector<FooterItem>(10);
    }

    /**
     * The target and div class stay empty for this form and the three-argument form; only the
     * four-argument form sets a target.
     */
    public void addItem(String name, String url) {
        FooterItem myItem = new FooterItem(name, url, "sideNavItem");
        items.add(myItem);
    }

    public void addItem(String name, String url, String css) {
        FooterItem myItem = new FooterItem(name, url, css);
        items.add(myItem);
    }
    public void addItem(String name, String url, String css, String target) {
        FooterItem myItem = new FooterItem(name, url, css, target);
        items.add(myItem);
    }

    public void setSpacing(int myValue){
        space = myValue;
    }
    public void setPadding(int myValue){
        pad = myValue;
    }


/**
 * Builds the markup in one pass. It opens the outer table and its cell, then the inner table, its
 * row and its cell, appends each item, and finally closes all six open tags in reverse order.
 */
public String toHTML(){
    // Only the outer table follows the setters; for example, after setSpacing(2) and setPadding(4)
    // it carries a cellspacing of 2 and a cellpadding of 4.
    String mySideNav =
            new StringBuffer().
            append("<table width=").
            append("\"").
            append("120").
            append("\"").
            append(" cellspacing=").
            append("\"").
            append(space).
            append("\"").
            append("cellpadding=").
            append("\"").
            append(pad).
            append("\"").
            append( " border=" ).
            append("\"").
            append("0").
            append("\"").
            append(">").
            append("<tr>").
            append( "<td align=").
            append("\"").
            append("left").
            append("\"").
            append(" valign=").
            append("\"").
            append("top").
            append("\"").
            append(">").
            toString();

           // The inner table has fixed padding 3, spacing 0 and height 400, with the image as its
           // background; none of these follow setSpacing or setPadding.
           mySideNav = new StringBuffer().
                    append(mySideNav).
                    append("<table width=").
                    append("\"").
                    append("120").
                    append("\"").
                    append(" height=").
                    append("\"").
                    append("400").
                    append("\"").
                    append( " cellpadding=").
                    append("\"").
                    append("3").
                    append("\"").
                    append(" cellspacing=").
                    append("\"").
                    append("0").
                    append("\"").
                    append(" border=").
                    append("\"").
                    append("0").
                    append("\"").
                    append("background=").
                    append("\"").
                    append(image).
                    append("\"").
                    append(">").
                    toString();
            mySideNav = new StringBuffer().
                        append(mySideNav).
                        append("<tr>").
                        toString();

            mySideNav = new StringBuffer().
                        append(mySideNav).
                        append("<td align=").
                        append("\"").
                        append("left").
                        append("\"").
                        append(" valign=").
                        append("\"").
                        append("top").
                        append("\"").
                        append(">").
                        toString();


    // Every item lands in the same cell, one after another, with no row per item. Each item's URL
    // must be non-null, since equals is called on it.
    for ( int i = 0 ; i<items.size() ; i++){
        FooterItem myItem = items.get( i );
    // items without a URL are rendered as plain labels
    if(myItem.getURL().equals("")){
       mySideNav = new StringBuffer().
                append(mySideNav).
                append("<span class=").
                append("\"").
                append(myItem.getCSS()).
                append("\"").
                append(">").
                append(myItem.getName()).
                append("</span>").
                toString();
    }else{
            // Linked item: the div takes the item's div class, which every addItem form here
            // leaves empty, and the anchor takes the item's CSS class and target.
            mySideNav = new StringBuffer().
                        append(mySideNav).
                        append("<div class=").
                        append(myItem.getDivCSS()).
                        append("><a href=").
                        append("\"").
                        append(myItem.getURL()).
                        append("\"").
                        append(" class=").
                        append("\"").
                        append(myItem.getCSS()).
                        append("\"").
                        append( " target=").
                        append("\"").
                        append(myItem.getTarget()).
                        append("\"").
                        append(">").
                        append(myItem.getName()).
                        append("</a>").
                        append("</div>").
                        toString();
                    }
    }

    // Closes the inner cell, row and table, then the outer cell, row and table, reversing the
    // opening order.
    mySideNav = new StringBuffer().
                 append(mySideNav).
                 append("</td>").
                 append("</tr>").
                 append("</table>").
                 append("</td>").
                 append("</tr>").
                 append("</table>").
                 toString();

    return mySideNav;
    }

}
