package util.template;

public class ThreePanelFrame {

  private String headerPage;
  private String menuPage;
  private String mainPage;
  private int headerHeight;
  private int menuWidth;
  private boolean leftMenu;

  /**
   * These hold complete frame tags built from the page fields by buildFrames; the frame setters
   * replace them whole.
   */
  private String menuFrame;
  private String headerFrame;
  private String mainFrame;

  /**
   * Defaults are a 100-pixel header and a 150-pixel menu on the left.
   */
  public ThreePanelFrame() {
    headerPage = "";
    menuPage = "";
    mainPage = "";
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
   * Only the constructors call this, so the tags reflect the page fields as they were at
   * construction.
   */
  private void buildFrames() {
    headerFrame = new StringBuffer().append("<frame src=\"").append(headerPage).append("\" ").append(
      "frameborder=\"0\" noresize scrolling=\"no\" ").append("framespacing=\"0\" name=\"header\" marginheight=\"0\"").append(
      " marginwidth=\"0\">").toString();
    menuFrame = new StringBuffer().append("<frame src=\"").append(menuPage).append("\" ").append(
      "frameborder=\"0\" noresize scrolling=\"no\" ").append("framespacing=\"0\" name=\"menu\" marginheight=\"0\"").append(
      " marginwidth=\"0\">").toString();
    mainFrame = new StringBuffer().append("<frame src=\"").append(mainPage).append("\" ").append(
      "frameborder=\"0\" noresize scrolling=\"no\" ").append("framespacing=\"0\" name=\"main\" marginheight=\"0\"").append(
      " marginwidth=\"0\">").toString();
  }

  public void setHeaderPage(String headerPage) {
    this.headerPage = headerPage;
  }

  public void setMenuPage(String menuPage) {
    this.menuPage = menuPage;
  }

  public void setMainPage(String mainPage) {
    this.mainPage = mainPage;
  }

  public void setMainFrame(String mainFrame) {
    this.mainFrame = mainFrame;
  }

  public void setHeaderFrame(String headerFrame) {
    this.headerFrame = headerFrame;
  }

  public void setMenuFrame(String menuFrame) {
    this.menuFrame = menuFrame;
  }

  /**
   * Puts a header row above a two-column frameset. With headerHeight 100 and menuWidth 150, a left
   * menu gives rows="100,* " and cols="150, *", and a right menu gives cols="*, 150".
   */
  public String toHTML() {
    String frameset = new StringBuffer().append("<frameset rows=\"").append(headerHeight).append(",* \"").append(
      " framepadding=\"0\" frameborder=\"0\" framespacing=\"0\"").append(" border=\"0\">").toString();
    String f0 = new StringBuffer().append(frameset).append(headerFrame).toString();

    if (leftMenu) {
      String f1 = new StringBuffer().append(f0).append("<frameset cols=\"").append(menuWidth).append(", *\" ").append(
        "frameborder=\"0\" framespacing=\"0\" border=\"0\" ").append("scrolling=\"no\">").toString();
      String f2 = new StringBuffer().append(f1).append(menuFrame).toString();
      String f3 = new StringBuffer().append(f2).append(mainFrame).toString();
      return new StringBuffer().append(f3).append("</frameset></frameset>").toString();
    } else {
      // Children follow column order, so the main frame comes first here and takes the star
      // column.
      String f1 = new StringBuffer().append(f0).append("<frameset cols=\"*, ").append(menuWidth).append("\" ").append(
        "frameborder=\"0\" framespacing=\"0\" border=\"0\" ").append("scrolling=\"no\">").toString();
      String f2 = new StringBuffer().append(f1).append(mainFrame).toString();
      String f3 = new StringBuffer().append(f2).append(menuFrame).toString();
      return new StringBuffer().append(f3).append("</frameset></frameset>").toString();
    }
  }
}
