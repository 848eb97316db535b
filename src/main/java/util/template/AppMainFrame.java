/*
 * Holds page URLs and pixel sizes set through setters, then toHTML nests them into frames. The
 * outer frameset has four rows: the header, two sub-headers, and the rest of the page. That last
 * row is split into a menu column and a content area. The content area is split again into a
 * 30-pixel strip, with the curve and body frames side by side, above the main frame. Every page
 * starts as an empty string and the sizes start at 120, 165, 30 and 15 pixels. Nothing is built
 * until toHTML runs, so the order of setter calls does not matter.
 */
package util.template;

/**
 * Builds a frameset page with header, two sub-header,
 * menu, curve, body and main frames, keeping the
 * configured frame dimensions.
 */
public class AppMainFrame {
    /**
     * Frame source URLs, copied as given into the SRC attribute of the matching frame.
     */
    private String headerPage;
    private String subHeaderOnePage;
    private String subHeaderTwoPage;
    private String menuPage;
    private String curvePage;
    private String mainPage;
    private String bodyPage;
    /**
     * Pixel sizes: the three heights become the first three ROWS values of the outer frameset, and
     * menuWidth becomes the first COLS value of the menu frameset.
     */
    private int headerHeight;
    private int menuWidth;
    private int subHeaderOneHeight;
    private int subHeaderTwoHeight;

    /**
     * An empty page still produces a frame, rendered with SRC="" rather than being left out.
     */
    public AppMainFrame() {
        headerPage = "";
        subHeaderOnePage = "";
        subHeaderTwoPage = "";
        menuPage = "";
        curvePage= "";
        mainPage = "";
        bodyPage  = "";
        headerHeight = 120;
        menuWidth = 165;
        subHeaderOneHeight = 30;
        subHeaderTwoHeight = 15;
    }

    /**
     * No range check is made, so zero or a negative value goes into the markup as is.
     */
    public void setSubHeaderOneHeight(int myHeight){
        subHeaderOneHeight = myHeight;
    }

    public void setSubHeaderTwoHeight(int myHeight){
        subHeaderTwoHeight = myHeight;
    }

    public void setHeaderHeight(int myHeight){
        headerHeight = myHeight;
    }

    public void setMenuWidth(int myWidth){
        menuWidth = myWidth;
    }

    public void setHeaderPage(String myPage){
        headerPage = myPage;
    }

    public void setSubHeaderOnePage(String myPage){
        subHeaderOnePage = myPage;
    }

    public void setSubHeaderTwoPage(String myPage){
        subHeaderTwoPage = myPage;
    }

    public void setCurvePage(String myPage){
        curvePage = myPage;
    }

    public void setBodyPage(String myPage){
        bodyPage  = myPage;
    }

    public void setMenuPage(String myPage){
        menuPage = myPage;
    }

    public void setMainPage(String myPage){
        mainPage = myPage;
    }

    /**
     * Returns the complete frameset markup.
     */
    public String toHTML(){
        // With the defaults this yields ROWS="120,30,15,*": three fixed rows, and a last row that
        // takes the remaining height and holds the nested menu frameset.
        String frameset = new StringBuffer().
        append("<FRAMESET ROWS=\"").
        append(headerHeight).
        append(",").
        append(subHeaderOneHeight).
        append(",").
        append(subHeaderTwoHeight).
        append(",*\" ").
        append("FRAMEPADDING=\"0\" FRAMEBORDER=\"0\" FRAMESPACING=\"0\"").
        append(" BORDER=\"0\">").
        toString();

        String headerFrame = new StringBuffer().
        append("<FRAME SRC=\"").
        append(headerPage).
        append("\" ").
        append("FRAMEBORDER=\"0\" NORESIZE SCROLLING=\"NO\"").
        append("FRAMESPACING=\"0\" NAME=\"header\" MARGINHEIGHT=\"0\" ").
        append("MARGINWIDTH=\"0\">").
        toString();

        // The NAME values header, divider, divider2, menu and main are the names that link targets
        // can use to address these frames; the curve and body frames get no NAME.
        String subHeaderOneFrame = new StringBuffer().
        append("<FRAME SRC=\"").
        append(subHeaderOnePage).
        append("\" ").
        append(" FRAMEBORDER=\"0\" NORESIZE SCROLLING=\"NO\" ").
        append("FRAMESPACING=\"0\" NAME=\"divider\" MARGINHEIGHT=\"0\" ").
        append("MARGINWIDTH=\"0\">").
        toString();

        String subHeaderTwoFrame = new StringBuffer().
        append("<FRAME SRC=\"").
        append(subHeaderTwoPage).
        append("\" ").
        append("FRAMEBORDER=\"0\" NORESIZE SCROLLING=\"NO\" ").
        append("FRAMESPACING=\"0\" NAME=\"divider2\" MARGINHEIGHT=\"0\" ").
        append("MARGINWIDTH=\"0\">").
        toString();

        // Splits the fourth outer row into a menuWidth column for the menu frame and the rest for
        // the content frames; the defaults give cols="165, *".
        String menuFrameset = new StringBuffer().
        append("<FRAMESET cols=\"").
        append(menuWidth).
        append(", *\" FRAMEBORDER=\"0\" ").
        append("FRAMESPACING=\"0\" BORDER=\"0\" SCROLLING=\"NO\">").
        toString();

        String menuFrame = new StringBuffer().
        append("<FRAME SRC=\"").
        append(menuPage).
        append("\" ").
        append("NAME=\"menu\" FRAMEBORDER=\"0\" ").
        append("FRAMESPACING=\"0\" MARGINHEIGHT=\"0\" MARGINWIDTH=\"5\">").
        toString();

        // These 30-pixel sizes are fixed and ignore the setters. The row frameset's first row
        // holds sideFrameset, and the column frameset puts the curve frame beside the body frame.
        String topFrameset = "<FRAMESET ROWS=\"30, *\" FRAMEBORDER=\"0\" "+
        "FRAMEPADDING=0 FRAMESPACING=0 BORDER=0>";
        String sideFrameset = "<FRAMESET COLS=\"30, *\" FRAMEBORDER=\"0\" "+
        " FRAMEPADDING=0 FRAMESPACING=0 BORDER=0>";

        String curveFrame = new StringBuffer().
        append("<FRAME SRC=\"").
        append(curvePage).
        append("\" ").
        append(" NORESIZE SCROLLING=\"NO\" FRAMESPACING=\"0\" ").
        append("MARGINHEIGHT=\"0\" MARGINWIDTH=\"0\">").
        toString();

        String bodyFrame = new StringBuffer().
        append("<FRAME SRC=\"").
        append(bodyPage).
        append("\" ").
        append("NORESIZE SCROLLING=\"NO\">").
        toString();

        // Closes only sideFrameset, so the mainFrame that follows becomes the second row of
        // topFrameset.
        String closeFrameset = "</FRAMESET>";

        String mainFrame = new StringBuffer().
        append("<FRAME SRC=\"").
        append(mainPage).
        append("\" ").
        append("NAME=\"main\" FRAMEBORDER=\"0\"").
        append(" FRAMESPACING=\"0\" MARGINHEIGHT=\"0\" MARGINWIDTH=\"0\">").
        toString();

        // Concatenation order is the frame order the browser assigns to slots, so moving a piece
        // changes which frame fills which row or column. The three trailing closings end
        // topFrameset, menuFrameset and the outer frameset, in that order.
        String home = frameset +
        headerFrame +
        subHeaderOneFrame +
        subHeaderTwoFrame +
        menuFrameset +
        menuFrame +
        topFrameset +
        sideFrameset +
        curveFrame +
        bodyFrame +
        closeFrameset +
        mainFrame +
        "</FRAMESET>" +
        "</FRAMESET>" +
        "</FRAMESET>";

        return home;

    }

}
