package util.template;

/**
 * Builds an outer frameset of five rows: header, divider, frame page, a nested three-column
 * frameset with the login page in the middle, and the frame page again.
 */
public class LoginFrame {

  private String headerGraphic;
  private String loginDialogPage;
  private int headerHeight;
  private String framePage;
  private String subHeadPage;

  /**
   * With these empty defaults every SRC attribute is an empty string, and headerHeight stays 0.
   */
  public LoginFrame() {
    headerGraphic = "";
    loginDialogPage = "";
    subHeadPage = "";
    framePage = "";
  }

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
   * 30", pairing with F2, F3, F4, the F5 frameset and F10 in order.
   */
  public String toHTML() {
    String HTMLOb = "<HTML>";
    String F1 = new StringBuffer().append("<FRAMESET ROWS=\"")
        .append(headerHeight).append(",30,30,*, 30\"")
        .append(" FRAMEPADDING=\"0\" FRAMEBORDER=\"0\" FRAMESPACING=\"0\"").append(" BORDER=\"0\">").toString();

    String F2 = new StringBuffer().append("<FRAME SRC=\"")
        .append(headerGraphic)
        .append("\" ").append("FRAMEBORDER=\"0\" NORESIZE SCROLLING=\"NO\" ")
        .append("FRAMESPACING=\"0\" NAME=\"header\" MARGINHEIGHT=\"0\"").append(" MARGINWIDTH=\"0\">").toString();
    String F3 = new StringBuffer().append("<FRAME SRC=\"")
        .append(subHeadPage)
        .append("\" ")
        .append("FRAMEBORDER=\"0\" NORESIZE SCROLLING=\"NO\" FRAMESPACING=\"0\" ")
        .append("NAME=\"divider\" MARGINHEIGHT=\"0\" MARGINWIDTH=\"0\">").toString();
    String F4 = new StringBuffer().append("<FRAME SRC=\"")
        .append(framePage)
        .append("\" ")
        .append("FRAMEBORDER=\"0\" NORESIZE SCROLLING=\"NO\" FRAMESPACING=\"0\" ")
        .append("NAME=\"divider\" MARGINHEIGHT=\"0\" MARGINWIDTH=\"0\">").toString();
    // The three columns pair with F6, F7 and F8, so the login page F7 takes the star column
    // between two 30-pixel frames.
    String F5 =
        "<FRAMESET cols=\"30, *, 30\" FRAMEBORDER=\"0\" FRAMESPACING=\"0\" BORDER=\"0\" SCROLLING=\"NO\">";
    String F6 = new StringBuffer().append("<FRAME SRC=\"")
        .append(framePage)
        .append("\" ")
        .append("NAME=\"menu\" FRAMEBORDER=\"0\" FRAMESPACING=\"0\" ")
        .append("MARGINHEIGHT=\"0\" MARGINWIDTH=\"5\">").toString();
    String F7 = new StringBuffer().append("<FRAME SRC=\"")
        .append(loginDialogPage)
        .append("\" NORESIZE ")
        .append("SCROLLING=\"NO\" FRAMESPACING=\"0\" MARGINHEIGHT=\"0\" ")
        .append(" MARGINWIDTH=\"0\">").toString();
    String F8 = new StringBuffer().append("<FRAME SRC=\"")
        .append(framePage)
        .append("\" ")
        .append("NORESIZE SCROLLING=\"NO\">").toString();
    // This closes only the nested frameset; the outer one closes after F10.
    String F9 = "</FRAMESET>";
    String F10 = new StringBuffer().append("<FRAME SRC=\"")
        .append(framePage)
        .append("\" ")
        .append("NORESIZE SCROLLING=\"NO\">").toString();
    return new StringBuffer().append(HTMLOb).append(F1).append(F2).append(F3).append(F4).append(F5).append(F6)
        .append(F7).append(F8).append(F9).append(F10).append("</FRAMESET>").append("</HTML>").toString();

  }
}
