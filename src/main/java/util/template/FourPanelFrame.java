package util.template;

/**
 * Builds a four-panel frameset: a fixed-size corner
 * frame with a top margin frame beside it, and a side
 * margin frame beside the main frame.
 */
public class FourPanelFrame 
{
	private String cornerPage;
	/**
	 * cornerHeight is the top row height. cornerWidth sizes the left column of both rows, so the
	 * side margin frame lines up under the corner frame. The defaults give a 30 by 30 corner.
	 */
	private int cornerHeight;
  private int cornerWidth;
  private String topMarginPage;
	private String mainPage;
	private String sideMarginPage;

	public FourPanelFrame() 
	{
		cornerPage = "";
      cornerHeight = 30;
      cornerWidth = 30;
      topMarginPage = "";
	  mainPage = "";
      sideMarginPage = "";
	}

  /**
   * Sizes are taken as given, with no range check.
   */
  public FourPanelFrame(String cornerPage, int cornerHeight, 
      int cornerWidth, String topMarginPage, String mainPage,
      String sideMarginPage) 
	{
		this.cornerPage = cornerPage;
      this.cornerHeight = cornerHeight;
      this.cornerWidth = cornerWidth;
      this.topMarginPage = topMarginPage;
	  this.mainPage = mainPage;
      this.sideMarginPage = sideMarginPage;
	}

	public void setCornerPage(String myPage)
	{
		cornerPage = myPage;
	}

	public void setTopMarginPage(String myPage)
	{
		topMarginPage = myPage;
	}

	/**
	 * mainPage fills the right column of the second row, after the side margin frame.
	 */
	public void setMainPage(String myPage)
	{
		mainPage = myPage;
	}

	public void setSideMarginPage(String myPage)
	{
		sideMarginPage = myPage;
	}

	/**
	 * Returns the complete frameset markup.
	 */
	public String toHTML()
	{
    //
    // Main frame set row of frames - corner/headerMargin 
    // and main/sideMargin frames
    //
		String frameset = new StringBuffer().
    		append("<frameset rows=\"").
    		append(cornerHeight).
    		append(",*\"").
    		append(" framepadding=\"0\" frameborder=\"0\" framespacing=\"0\"").
    		append(" border=\"0\">").
    		toString();
    //
    // corner and header margin frameset containg a row of two frames
    //  cornerFrame and top margin frame
    //
    String headerSet = new StringBuffer().
        append(frameset).
        append("<frameset cols=\"").
        append(cornerWidth).
        append(", *\" ").
        append("frameborder=\"0\" framespacing=\"0\" border=\"0\" ").
        append("scrolling=\"no\">").
        toString();
      //
      // corner(fixed size) frame
      //
  		String cornerFrame = new StringBuffer().
    		append(headerSet).
    		append("<frame src=\"").
    		append(cornerPage).
    		append("\" ").
    		append("frameborder=\"0\" noresize scrolling=\"no\" ").
    		append("framespacing=\"0\" name=\"header\" marginheight=\"0\"").
    		append(" marginwidth=\"0\">").
    		toString();
      //
      // header margin frame
      //
  	  String topMarginFrame = new StringBuffer().
    		append(cornerFrame).
    		append("<frame src=\"").
    		append(topMarginPage).
    		append("\" ").
    		append("frameborder=\"0\" noresize scrolling=\"no\" ").
    		append("framespacing=\"0\" name=\"header\" marginheight=\"0\"").
    		append(" marginwidth=\"0\">").
    		toString();

      // Each piece appends the one before it, so every string is cumulative and the last one holds
      // the whole page. This close ends the corner and top margin column set, which makes the next
      // frameset the second row of the outer one.
      String headerSetClose = new StringBuffer().
          append(topMarginFrame).
          append("</frameset>").
          toString(); 

    //
    // main and side margin frameset row with 
    //  main frame and sideMargin frame
    //
    String sideSet = new StringBuffer().
        append(headerSetClose).
        append("<frameset cols=\"").
        append(cornerWidth).
        append(", *\" ").
        append("frameborder=\"0\" framespacing=\"0\" border=\"0\" ").
        append("scrolling=\"no\">").
        toString();
      // 
      // side margin frame
      //
      String sideFrame = new StringBuffer().
    		append(sideSet).
    		append("<frame src=\"").
    		append(sideMarginPage).
    		append("\" ").
    		append("frameborder=\"0\" noresize scrolling=\"no\" ").
    		append("framespacing=\"0\" name=\"menu\" marginheight=\"0\"").
    		append(" marginwidth=\"0\">").
    		toString();
      //
      // main frame
      //
      String mainFrame = new StringBuffer().
    		append(sideFrame).
    		append("<frame src=\"").
    		append(mainPage).
    		append("\" ").
    		append("frameborder=\"0\" noresize scrolling=\"no\" ").
    		append("framespacing=\"0\" name=\"main\" marginheight=\"0\"").
    		append(" marginwidth=\"0\">").
    		toString();


      // The first close ends the side margin and main column set. The second ends the outer row
      // set, so each frameset still open gets one close.
      String home = new StringBuffer().
          append(mainFrame).
          append("</frameset></frameset>").
          toString();
		return home;
	}

}
