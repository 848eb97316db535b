/*
 * Builds a two-row HTML frameset page with a 120-pixel header frame above a login frame that fills
 * the rest of the height. The two pages come from the constructor or the setters, and toHTML reads
 * the current fields each time it runs.
 */
package util.template;

public class SimpleLoginFrame {

  private String headerGraphic;
  private String loginDialogPage;

  /**
   * Both pages start empty, so toHTML writes empty SRC values until the setters are called.
   */
  public SimpleLoginFrame() {
    headerGraphic = "";
    loginDialogPage = "";
  }

  public SimpleLoginFrame(String headerGraphic, String loginDialogPage) {
    this.headerGraphic = headerGraphic;
    this.loginDialogPage = loginDialogPage;
  }

  public void setHeaderGraphic(String headerGraphic) {
    this.headerGraphic = headerGraphic;
  }

  public void setLoginDialogPage(String loginDialogPage) {
    this.loginDialogPage = loginDialogPage;
  }

  public String toHTML() {
    String openHtml = "<HTML>";
    // The two ROWS entries pair with headerFrame and loginFrame in order, so adding a frame needs
    // another entry.
    String openFrameset = "<FRAMESET ROWS=\"120,*\" FRAMEPADDING=\"0\" FRAMEBORDER=\"0\" FRAMESPACING=\"0\" BORDER=\"0\">";
    String headerFrame = new StringBuffer().append("<FRAME SRC=\"")
        .append(headerGraphic)
        .append("\" ").append("FRAMEBORDER=\"0\" NORESIZE SCROLLING=\"NO\" ")
        .append("FRAMESPACING=\"0\" NAME=\"header\" MARGINHEIGHT=\"0\"").append(" MARGINWIDTH=\"0\">").toString();
    String loginFrame = new StringBuffer().append("<FRAME SRC=\"")
        .append(loginDialogPage)
        .append("\" NORESIZE ")
        .append("SCROLLING=\"NO\" FRAMESPACING=\"0\" MARGINHEIGHT=\"0\" ")
        .append(" MARGINWIDTH=\"0\">").toString();
    // The single FRAMESET close matches openFrameset, and it follows both frames.
    return new StringBuffer().append(openHtml).append(openFrameset).append(headerFrame).append(loginFrame)
        .append("</FRAMESET>").append("</HTML>").toString();

  }
}
