/*
 * Builds a frameset page with a header row above a second row that is split between a menu frame
 * and a main frame. The menu sits on the left or the right. Each panel is kept as a ready frame
 * tag: the page setters rebuild one tag through frameTag, while the frame setters take a
 * caller-written tag as it is. toHTML reads the header height, menu width, menu side and the three
 * tags when it is called, so any setter called before it shows in the output.
 */
package util.template;

public class ThreePanelFrame {

  private String headerPage;
  private String menuPage;
  private String mainPage;
  private int headerHeight;
  private int menuWidth;
  /**
   * Chooses the column order in toHTML and whether menuWidth is the first or the second cols
   * entry.
   */
  private boolean leftMenu;

  /**
   * These hold complete frame tags built from the page fields by buildFrames and the page setters;
   * the frame setters replace them whole.
   */
  private String menuFrame;
  private String headerFrame;
  private String mainFrame;

  public ThreePanelFrame() {
    headerPage = "";
    menuPage = "";
    mainPage = "";
    // The defaults give a 100-pixel header and a 150-pixel menu on the left.
    headerHeight = 100;
    menuWidth = 150;
    leftMenu = true;
    buildFrames();
  }

  /**
   * A left menu width of 0 places the menu on the right, using the right menu width.
   */
  public ThreePanelFrame(String headerPage, int headerHeight,
      String menuPage, int leftMenuWidth, String mainPage, int rightMenuWidth) {
    this.headerPage = headerPage;
    this.headerHeight = headerHeight;
    this.menuPage = menuPage;
    // For example, widths 0 and 200 give a 200-pixel menu on the right, while widths 180 and 200
    // give a 180-pixel left menu and ignore the 200.
    if (leftMenuWidth == 0) {
      menuWidth = rightMenuWidth;
      leftMenu = false;
    } else {
      menuWidth = leftMenuWidth;
      leftMenu = true;
    }
    this.mainPage = mainPage;
    buildFrames();
  }

  /**
   * The constructors build all three tags; each page setter rebuilds its own.
   */
  private void buildFrames() {
    headerFrame = frameTag(headerPage, "header");
    menuFrame = frameTag(menuPage, "menu");
    mainFrame = frameTag(mainPage, "main");
  }

  /**
   * All tags share the same attributes and differ only in src and name, which are appended as
   * given.
   */
  private static String frameTag(String page, String name) {
    return new StringBuffer().append("<frame src=\"").append(page).append("\" ").append(
      "frameborder=\"0\" noresize scrolling=\"no\" ").append("framespacing=\"0\" name=\"").append(name).append("\" marginheight=\"0\"").append(
      " marginwidth=\"0\">").toString();
  }

  public void setHeaderPage(String headerPage) {
    this.headerPage = headerPage;
    headerFrame = frameTag(headerPage, "header");
  }

  public void setMenuPage(String menuPage) {
    this.menuPage = menuPage;
    menuFrame = frameTag(menuPage, "menu");
  }

  public void setMainPage(String mainPage) {
    this.mainPage = mainPage;
    mainFrame = frameTag(mainPage, "main");
  }

  /**
   * The tag is replaced whole; a later setMainPage call overwrites it with a built tag again.
   */
  public void setMainFrame(String mainFrame) {
    this.mainFrame = mainFrame;
  }

  public void setHeaderFrame(String headerFrame) {
    this.headerFrame = headerFrame;
  }

  public void setMenuFrame(String menuFrame) {
    this.menuFrame = menuFrame;
  }

  public String toHTML() {
    // For example, headerHeight 100 gives rows="100,* ", so the header takes 100 pixels and the
    // nested frameset takes the rest.
    String frameset = new StringBuffer().append("<frameset rows=\"").append(headerHeight).append(",* \"").append(
      " framepadding=\"0\" frameborder=\"0\" framespacing=\"0\"").append(" border=\"0\">").toString();
    String f0 = new StringBuffer().append(frameset).append(headerFrame).toString();

    if (leftMenu) {
      String f1 = new StringBuffer().append(f0).append("<frameset cols=\"").append(menuWidth).append(", *\" ").append(
        "frameborder=\"0\" framespacing=\"0\" border=\"0\" ").append("scrolling=\"no\">").toString();
      String f2 = new StringBuffer().append(f1).append(menuFrame).toString();
      String f3 = new StringBuffer().append(f2).append(mainFrame).toString();
      // The first close ends the inner cols frameset and the second ends the outer rows frameset.
      return new StringBuffer().append(f3).append("</frameset></frameset>").toString();
    } else {
      // With the menu on the right, the star column comes first and mainFrame is appended before
      // menuFrame, so width 200 gives cols="*, 200".
      String f1 = new StringBuffer().append(f0).append("<frameset cols=\"*, ").append(menuWidth).append("\" ").append(
        "frameborder=\"0\" framespacing=\"0\" border=\"0\" ").append("scrolling=\"no\">").toString();
      String f2 = new StringBuffer().append(f1).append(mainFrame).toString();
      String f3 = new StringBuffer().append(f2).append(menuFrame).toString();
      return new StringBuffer().append(f3).append("</frameset></frameset>").toString();
    }
  }
}
