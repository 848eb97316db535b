/*
 * Renders a single-row, 570-pixel banner table on a fixed blue background. Its three cells show
 * seg1, seg2 and seg3, each in a span of the configured CSS class, over a shared background image.
 * Segments come from the constructor or the setters; any left unset stay null and are concatenated
 * as the text null.
 */
package util.template;

/**
 * Class to add an Internet masthead
 * at the top of a page.
 */
public class InternetMasthead {
    private String seg1;
    private String seg2;
    private String seg3;
    private String image;
    private String css;

    /**
     * Sets only the default image and class; all three segments start null.
     */
    public InternetMasthead() {
        image = "/images/masthead_d1a_bkgr.gif";
        css = "masthead";
    }

    public InternetMasthead(String seg1, String seg2, String seg3) {
        image = "/images/masthead_d1a_bkgr.gif";
        css = "masthead";
        this.seg1 = seg1;
        this.seg2 = seg2;
        this.seg3 = seg3;
    }

    /**
     * This form sets only the image and class; all segments start null.
     */
    public InternetMasthead(String image, String css) {
        this.image = image;
        this.css = css;
    }

    public void setImage(String myImage){
        image = myImage;
    }

    public void setCSS(String myCSS){
        css = myCSS;
    }

    public void setSeg1(String myText){
        seg1 = myText;
    }

    public void setSeg2(String myText){
        seg2 = myText;
    }

    public void setSeg3(String myText){
        seg3 = myText;
    }

    public String toHTML(){

        // Opens the table and its only row. Each following block appends one cell, and the last
        // two steps close the row and the table.
        String header =
                new StringBuffer().
                append("<table width=\"570\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\" bgcolor=\"#0066CC\">").
                append("<tr height=\"18\" bgcolor=\"#0066CC\">").
                toString();

        // seg1 is left-aligned with a leading &nbsp; and seg3 is right-aligned with a trailing
        // one, which keeps text off the table edges. All three cells share image as their
        // background.
        header = new StringBuffer().
                append(header).
                append("<td width=\"120\" height=\"18\" align=\"left\"").
                append("valign=\"middle\" background=\"").
                append(image).
                append("\"").
                append("bgcolor=\"#0066CC\">").
                append("<span class=\"").
                append(css).
                append("\">&nbsp;").
                append(seg1).
                append("</span></td>").
                toString();


        // Middle cell, left-aligned with no &nbsp; padding.
        header = new StringBuffer().
                append(header).
                append("<td width=\"225\" height=\"18\" align=\"left\"").
                append("valign=\"middle\" background=\"").
                append(image).
                append("\" ").
                append("bgcolor=\"#0066CC\">").
                append("<span class=\"").
                append(css).
                append("\">").
                append(seg2).
                append("</span></td>").
                toString();

        // Right cell: 120 + 225 + 225 = 570 pixels, matching the table width.
        header = new StringBuffer().
                append(header).
                append("<td width=\"225\" height=\"18\" align=\"right\"").
                append("valign=\"middle\" background=\"").
                append(image).
                append("\" ").
                append("bgcolor=\"#0066CC\">").
                append("<span class=\"").
                append(css).
                append("\">").
                append(seg3).
                append("&nbsp;</span></td>").
                toString();

        header = new StringBuffer().
                append(header).
                append("</tr>").
                toString();

        header = new StringBuffer().
                append(header).
                append("</table>").
                toString();

        return header;


    }


}
