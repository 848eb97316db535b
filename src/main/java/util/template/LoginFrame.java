/*
 * Builds an HTML frameset page for a login screen. The page has a header frame, two thin rows, a
 * middle row split into three columns with the login page in the center, and a bottom frame. The
 * pages and the header row height are set through the constructors and setters, and toHTML reads
 * the current fields each time it runs. The divider, left, right and bottom frames all load the
 * same framePage.
 */
package util.template;

public class LoginFrame {

  private String headerGraphic;
  private String loginDialogPage;
  /**
   * Neither constructor sets this, so it stays 0 until setHeaderHight is called, and the first
   * ROWS entry is then 0.
   */
  private int headerHeight;
  private String framePage;
  private String subHeadPage;

  /**
   * Leaves every page empty, so each FRAME SRC is written with an empty value until the setters
   * supply pages.
   */
  public LoginFrame() {
    headerGraphic = "";
    loginDialogPage = "";
    subHeadPage = "";
    framePage = "";
  }

  /**
   * Fills only the header and login pages; the sub-header page and the frame page start empty.
   */
  public LoginFrame(String headerGraphic, String loginDialogPage) {
    this.headerGraphic = headerGraphic;
    this.loginDialogPage = loginDialogPage;
    subHeadPage = "";
    framePage = "";
  }

  public void setHeaderGraphic(String headerGraphic) {
    this.headerGraphic = headerGraphic;
  }

  public void setLoginDialogPage(String loginDialogPage) {
    this.loginDialogPage = loginDialogPage;
  }

  public void setHeaderHight(int headerHeight) {
    this.headerHeight = headerHeight;
  }

  public void setFramePage(String framePage) {
    this.framePage = framePage;
  }

  public void setSubHeaderPage(String subHeadPage) {
    this.subHeadPage = subHeadPage;
  }

  /**
   * The ROWS list keeps one entry per child. For example, headerHeight 80 gives ROWS="80,30,30,*,
   * 30", pairing with headerFrame, subHeadFrame, dividerFrame, bodyFrameset and bottomFrame in
   * order.
   */
  public String toHTML() {
    String openHtml = "<HTML>";
    String openFrameset = new StringBuffer().append("<FRAMESET ROWS=\"")
        .append(headerHeight).append(",30,30,*, 30\"")
        .append(" FRAMEPADDING=\"0\" FRAMEBORDER=\"0\" FRAMESPACING=\"0\"").append(" BORDER=\"0\">").toString();

    // NORESIZE and SCROLLING NO hold this frame at the height given in ROWS, with no scrollbars.
    String headerFrame = new StringBuffer().append("<FRAME SRC=\"")
        .append(headerGraphic)
        .append("\" ").append("FRAMEBORDER=\"0\" NORESIZE SCROLLING=\"NO\" ")
        .append("FRAMESPACING=\"0\" NAME=\"header\" MARGINHEIGHT=\"0\"").append(" MARGINWIDTH=\"0\">").toString();
    // The second row, 30 pixels high, shows subHeadPage.
    String subHeadFrame = new StringBuffer().append("<FRAME SRC=\"")
        .append(subHeadPage)
        .append("\" ")
        .append("FRAMEBORDER=\"0\" NORESIZE SCROLLING=\"NO\" FRAMESPACING=\"0\" ")
        .append("NAME=\"divider\" MARGINHEIGHT=\"0\" MARGINWIDTH=\"0\">").toString();
    // The third row, also 30 pixels high, shows framePage as filler.
    String dividerFrame = new StringBuffer().append("<FRAME SRC=\"")
        .append(framePage)
        .append("\" ")
        .append("FRAMEBORDER=\"0\" NORESIZE SCROLLING=\"NO\" FRAMESPACING=\"0\" ")
        .append("NAME=\"divider\" MARGINHEIGHT=\"0\" MARGINWIDTH=\"0\">").toString();
    // The three columns pair with leftFrame, loginFrame and rightFrame, so the login page takes the
    // star column between two 30-pixel frames.
    String bodyFrameset =
        "<FRAMESET cols=\"30, *, 30\" FRAMEBORDER=\"0\" FRAMESPACING=\"0\" BORDER=\"0\" SCROLLING=\"NO\">";
    // The left column is named menu, carries no NORESIZE and uses a 5-pixel margin width, unlike
    // the login frame beside it.
    String leftFrame = new StringBuffer().append("<FRAME SRC=\"")
        .append(framePage)
        .append("\" ")
        .append("NAME=\"menu\" FRAMEBORDER=\"0\" FRAMESPACING=\"0\" ")
        .append("MARGINHEIGHT=\"0\" MARGINWIDTH=\"5\">").toString();
    // The center column takes the star width and shows the login dialog page.
    String loginFrame = new StringBuffer().append("<FRAME SRC=\"")
        .append(loginDialogPage)
        .append("\" NORESIZE ")
        .append("SCROLLING=\"NO\" FRAMESPACING=\"0\" MARGINHEIGHT=\"0\" ")
        .append(" MARGINWIDTH=\"0\">").toString();
    String rightFrame = new StringBuffer().append("<FRAME SRC=\"")
        .append(framePage)
        .append("\" ")
        .append("NORESIZE SCROLLING=\"NO\">").toString();
    // This closes only the nested frameset; the outer one closes after bottomFrame.
    String closeBodyFrameset = "</FRAMESET>";
    // This frame comes after the nested frameset closes, so it takes the last 30-pixel ROWS entry
    // as the fifth row.
    String bottomFrame = new StringBuffer().append("<FRAME SRC=\"")
        .append(framePage)
        .append("\" ")
        .append("NORESIZE SCROLLING=\"NO\">").toString();
    // The append order must match the ROWS and cols lists; moving a frame shifts which size it
    // receives.
    return new StringBuffer().append(openHtml).append(openFrameset).append(headerFrame).append(subHeadFrame)
        .append(dividerFrame).append(bodyFrameset).append(leftFrame).append(loginFrame).append(rightFrame)
        .append(closeBodyFrameset).append(bottomFrame).append("</FRAMESET>").append("</HTML>").toString();

  }
}
