package util.template;

import java.util.Vector;

/**
 * Class to add an Internet footer at the bottom of a page.
 */
public class InternetFooter {
    /**
     * cols is both the number of links per row and the colspan of the full-width rows; spacer is
     * the pixel width of the blank image placed before each link.
     */
    private int cols;
    private int spacer;
    /**
     * 10 is only the initial capacity; the Vector grows past it.
     */
    private Vector<FooterItem> items;
    /**
     * The two year strings are printed joined by a hyphen, ahead of the tagline.
     */
    private String startYear;
    private String showYear;
    private String tagline;

    public  InternetFooter() {
        tagline=" Acme Medical, All Rights Reserved";
        cols = 4;
        spacer = 30;
        items = new Vector<FooterItem>(10);
        startYear = "2000";
        showYear = "2001";
    }

    public InternetFooter(String startYear, String showYear) {
        tagline=" Acme Medical, All Rights Reserved";
        cols = 4;
        spacer = 30;
        items = new Vector<FooterItem>(10);
        this.startYear = startYear;
        this.showYear = showYear;
    }

    public InternetFooter(int cols, int spacer, String startYear, String showYear) {
        tagline=" Acme Medical, All Rights Reserved";
        this.cols = cols;
        this.spacer = spacer;
        items = new Vector<FooterItem>(10);
        this.startYear = startYear;
        this.showYear = showYear;
    }

    /**
     * The tagline is appended directly after the second year, so a replacement needs its own
     * leading space.
     */
    public void setTagLine(String myTag){
        tagline = myTag;
    }

    /**
     * cols must be positive once items exist, since toHTML computes i % cols; zero throws
     * ArithmeticException.
     */
    public void setCols(int myCols) {
        cols = myCols;
    }

    public void setSpacer(int mySpace) {
        spacer = mySpace;
    }

    public void addItem(String name, String url) {
        FooterItem myItem = new FooterItem(name, url);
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

    public String toHTML() {
        // Opens the table with a full-width row holding a 2-pixel rule image. The row is left open
        // so the loop can close it.
        String myFooter = new StringBuffer().
                append("<table width=\"570\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">").
                append("<tr class=\"footerRow\">").
                append("<td align=\"center\" colspan=\"").
                append(cols).
                append("\">").
                append("<img src=\"/images/singlepixelunivAECblue.gif\"").
                append(" width=\"570\" height=\"2\" border=\"0\"><br>").
                append("<img src=\"/images/singlepixel.gif\" width=\"1\"").
                append("height=\"1\" border=\"0\"></td>").
                toString();

        // With cols 4 and 6 items, rows break before items 0 and 4, giving rows of 4 and 2 cells.
        // The break at i = 0 closes the opening rule row before the first link row starts.
        for (int i = 0; i < items.size(); i++) {
            // start a new row every "cols" items
            if (i % cols == 0) {
                myFooter = new StringBuffer().append(myFooter).
                        append("</tr>").
                        toString();

                myFooter = new StringBuffer().append(myFooter).
                        append("<tr class=\"footerRow\">").
                        toString();
            }
            FooterItem myItem = items.get(i);
            // Each link is written with the item's own target, or with target="_top" when it has none.
            myFooter = new StringBuffer().append(myFooter).
                    append("<td align=\"left\" class=\"").
                    append(myItem.getCSS()).
                    append("\">").
                    append("<img src=\"/images/singlepixel.gif\" width=\"").
                    append(spacer).
                    append("\" height=\"1\" border=\"0\"><a href=\"").
                    append(myItem.getURL()).
                    append("\"").
                    append("target=\"").
                    append(myItem.getTarget().equals("") ? "_top" : myItem.getTarget()).
                    append("\">").
                    append(myItem.getName()).
                    append("</a></td>").
                    toString();
        }

        // Closes the last link row; with no items it closes the rule row instead, since the loop
        // never ran.
        myFooter = new StringBuffer().append(myFooter).
                append("</tr>").
                toString();

        myFooter = new StringBuffer().append(myFooter).
                append("<tr class=\"footerRow\">").
                toString();

        myFooter = new StringBuffer().append(myFooter).
                append("<td align=\"center\" colspan=\"").
                append(cols).
                append("\">").
                append("<img src=\"/images/singlepixel.gif\" width=\"1\"").
                append(" height=\"3\" border=\"0\">").
                toString();

        myFooter = new StringBuffer().append(myFooter).
                append("</tr>").
                toString();

        myFooter = new StringBuffer().append(myFooter).
                append("<tr>").
                toString();

        myFooter = new StringBuffer().append(myFooter).
                append("<td align=\"center\" colspan=\"").
                append(cols).
                append("\">").
                append("<img src=\"/images/singlepixelunivAECblue.gif\"").
                append(" width=\"570\" height=\"2\" border=\"0\">").
                append("<br><span class=\"footerCopy\">Copyright &copy;").
                append(startYear).
                append("-").
                append(showYear).
                append(tagline).
                append("</span></td>").
                toString();

        myFooter = new StringBuffer().append(myFooter).
                append("</tr>").
                toString();

        myFooter = new StringBuffer().append(myFooter).
                append("</table>").
                toString();

        return myFooter;
    }
}
