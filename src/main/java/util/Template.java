/*
 * Builds HTML fragments and frameset pages as plain strings by joining fixed markup with text and
 * URLs from the caller. The box methods return a black-background table with one header cell and
 * one content row, and helpBox adds a link row aimed at the frame named main. loginFrame and
 * mainFrame return frameset pages, and the shorter mainFrame overloads fill in default ../common
 * paths and pass them to the seven-argument version. Arguments are inserted as given, so callers
 * must pass text that is already valid markup. The class holds no state.
 */
package util;

public class Template{

	/**
	 * mess fills the TH and descripString the centred TD, so directionBox("Note", "Hi") yields a
	 * table holding <TH CLASS="info">Note</TH> and a row with <TD ALIGN="CENTER">Hi</TD>.
	 */
	public String directionBox(String mess, String descripString){
		String tableOpen = "<TABLE WIDTH=\"70%\" BORDER=\"0\" BGCOLOR=\"#000000\" " +
			"CELLSPACING=0 CELLPADDING=2> <TH CLASS=\"info\">" + mess + "</TH>" +
  			" <TR>" ;
		String descrip = "   <TD ALIGN=\"CENTER\">" + descripString + "</TD>";
		String tableClose = " </TR>" + "</TABLE>" ;

		return tableOpen + descrip +tableClose;
	}//directionBox 1

	/**
	 * alignment is written as given into the TD ALIGN attribute, so it must already be a valid
	 * value such as LEFT or RIGHT.
	 */
	public String directionBox(String mess, String descripString, String alignment){
		String tableOpen = "<TABLE WIDTH=\"70%\" BORDER=\"0\" BGCOLOR=\"#000000\" " +
			"CELLSPACING=0 CELLPADDING=2> <TH CLASS=\"info\">" + mess + "</TH>" +
  			" <TR>" ;
		String descrip = "   <TD ALIGN=\"" + alignment + "\">" + descripString + "</TD>";
		String tableClose = " </TR>" + "</TABLE>" ;

		return tableOpen + descrip +tableClose;
	}//directionBox 2


	public String helpBox(String mess, String descripString, String helpUrl){
		String tableOpen = "<TABLE WIDTH=\"70%\" BORDER=\"0\" BGCOLOR=\"#000000\" " +
			"CELLSPACING=0 CELLPADDING=2> <TH CLASS=\"info\">" + mess + "</TH>" +
  			" <TR>" ;
		String descrip = "   <TD ALIGN=\"CENTER\">" + descripString  + "</TD>";
		// The content row is closed here rather than in tableClose, so the help link forms a
		// second row. target="main" loads the help page into the frame named main, which mainFrame
		// gives its body frame.
		String helpRow = " </TR>" + "<TR>"
				+ "\t\t<TD ALIGN=\"CENTER\">" +
                 "<A HREF=\"" + helpUrl + "\" target=\"main\">"+
                 "Help With This Form</A>" +
                "</TD>" + "</TR>" ;
		String tableClose = "</TABLE>";

		return tableOpen + descrip + helpRow + tableClose;
	}//helpBox


	/**
	 * alertBox uses header class alert and a grey row, and descrip closes the row itself.
	 */
	public String alertBox(String mess, String descripString){
		String tableOpen = "<TABLE WIDTH=\"70%\" BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"2\" BGCOLOR=\"#000000\"> <TH CLASS=\"alert\">" +
			mess +
			"</TH><TR BGCOLOR=\"#CCCCCC\">" ;
		String descrip = "<TD ALIGN=\"CENTER\">" + descripString + "</TD></TR>";
		String tableClose = "</TABLE>";

		return tableOpen + descrip + tableClose;
	}//alertBox


	/**
	 * heading and loginDialog are used as frame SRC values, so they must be URLs, not markup.
	 */
	public String loginFrame(String heading, String loginDialog){
		String openHtml = "<HTML>";
		// The five rows are a 120px header, two 30px dividers, the flexible body, and a 30px
		// bottom frame that closeFrameset appends.
		String openFrameset = "<FRAMESET ROWS=\"120,30,30,*, 30\" FRAMEPADDING=\"0\" " +
    			"FRAMEBORDER=\"0\" FRAMESPACING=\"0\" BORDER=\"0\">" ;
		String headerFrame = "<FRAME SRC=\"" + heading + "\" "+
			"FRAMEBORDER=\"0\" NORESIZE SCROLLING=\"NO\" " +
    		"FRAMESPACING=\"0\" NAME=\"header\" MARGINHEIGHT=\"0\"" +
    		" MARGINWIDTH=\"0\">";
		String dividerFrame1 = "<FRAME SRC=\"../common/head2.html\" " +
			"FRAMEBORDER=\"0\" NORESIZE SCROLLING=\"NO\" " +
    		"FRAMESPACING=\"0\" NAME=\"divider\" MARGINHEIGHT=\"0\" " +
    		"MARGINWIDTH=\"0\">";
		String dividerFrame2 = "<FRAME SRC=\"../common/head3.html\" " +
			"FRAMEBORDER=\"0\" NORESIZE SCROLLING=\"NO\" " +
    		"FRAMESPACING=\"0\" NAME=\"divider\" MARGINHEIGHT=\"0\" " +
    		"MARGINWIDTH=\"0\">";
		// The body row is split into 30px side frames with the login page between them.
		// closeFrameset ends this inner frameset before adding the bottom frame and ending the
		// outer one.
		String bodyFrameset = "<FRAMESET cols=\"30, *, 30\"" +
    		" FRAMEBORDER=\"0\" FRAMESPACING=\"0\" BORDER=\"0\" " +
			"SCROLLING=\"NO\">";
		String openLeftFrame = "<FRAME SRC=\"../common/head3.html\" NAME=\"menu\"" +
			" FRAMEBORDER=\"0\" FRAMESPACING=\"0\" "+
    		"MARGINHEIGHT=\"0\" MARGINWIDTH=\"5\">";
		String bodyFrame = "<FRAME SRC=\"" + loginDialog +  "\" NORESIZE "+
			"SCROLLING=\"NO\" FRAMESPACING=\"0\" MARGINHEIGHT=\"0\" " +
			" MARGINWIDTH=\"0\">" ;
		String closeLeftFrame = "<FRAME SRC=\"../common/head3.html\" NORESIZE SCROLLING=\"NO\">";

		String closeFrameset = 	"</FRAMESET>" +
			"<FRAME SRC=\"../common/head3.html\" NORESIZE SCROLLING=\"NO\">" +
			"</FRAMESET>" +
			"</HTML>";

		return openHtml + openFrameset + headerFrame + dividerFrame1 + dividerFrame2 + bodyFrameset + openLeftFrame +
			bodyFrame + closeLeftFrame + closeFrameset;
	}//loginFrame



	/**
	 * Only table markup is returned, with no FORM element, so the caller must wrap it in a form
	 * for the username and password fields to be submitted.
	 */
	public String loginDialog(String serverInfo){
		String openTable = "<TABLE BORDER=\"0\" CELLPADDING=\"2\" " +
			"CELLSPACING=\"0\" BGCOLOR=\"#000000\" WIDTH=\"50%\">";
		String heading = "<TR><TH COLSPAN=\"2\">" + serverInfo + "</TH></TR>";
		String userRow = "<TR><TD>Username : </TD>"+
			"<TD><INPUT TYPE=\"TEXT\" SIZE=\"20\" NAME=\"username\"></TD></TR>";
		String passwordRow = "<TR><TD>Password : </TD>"+
			"<TD><INPUT TYPE=\"PASSWORD\" SIZE=\"20\"" +
			"NAME=\"password\"></TD></TR>";
		String submitRow = "<TR><TD COLSPAN=\"2\" ALIGN=\"CENTER\">"+
			"<INPUT TYPE=\"SUBMIT\" VALUE=\"Log On\"> " +
			"<INPUT TYPE=\"BUTTON\" NAME=\"Help\" VALUE=\"Help\">" +
			"</TD></TR>" +
        	"</TABLE>";
		return openTable + heading + userRow +passwordRow+ submitRow;
	}//loginDialog


	/**
	 * Each shorter overload fills in defaults and delegates, so only the seven-argument version
	 * builds markup, and layout changes belong there.
	 */
	public String mainFrame(String mainFrm, String headFrm,
		String menuFrm){
		return mainFrame(mainFrm, headFrm,
			menuFrm,  "../common/curve.html",  "../common/plain.html");
	}


	public String mainFrame(String mainFrm, String headFrm,
		String menuFrm, String left, String right){

		return mainFrame(mainFrm, headFrm,
			menuFrm,  left, right,
			"../common/head2.html", "../common/head3.html");
	}

	public String mainFrame(String mainFrm, String headFrm,
		String menuFrm, String left, String right, String head, String divide){
		// The four rows are a 120px header, a 30px divider, a 15px second divider and the body.
		String openFrameset = "<FRAMESET ROWS=\"120,30,15,*\" FRAMEPADDING=\"0\" " +
    			"FRAMEBORDER=\"0\" FRAMESPACING=\"0\" BORDER=\"0\">" ;

		String headerFrame = "<FRAME SRC=\"" + headFrm + "\" "+
			"FRAMEBORDER=\"0\" NORESIZE SCROLLING=\"NO\"" +
    		"FRAMESPACING=\"0\" NAME=\"header\" MARGINHEIGHT=\"0\" " +
    		"MARGINWIDTH=\"0\">";
		String dividerFrame1 = "<FRAME SRC=\"" + head + "\" "+
			" FRAMEBORDER=\"0\" NORESIZE SCROLLING=\"NO\" " +
    		"FRAMESPACING=\"0\" NAME=\"divider\" MARGINHEIGHT=\"0\" " +
			"MARGINWIDTH=\"0\">";

		String dividerFrame2 = "<FRAME SRC=\"" + divide + "\" "+
			"FRAMEBORDER=\"0\" NORESIZE SCROLLING=\"NO\" " +
    		"FRAMESPACING=\"0\" NAME=\"divider2\" MARGINHEIGHT=\"0\" " +
			"MARGINWIDTH=\"0\">";

		// The body row has a 165px menu column, and the rest holds the nested framesets below.
		String bodyFrameset = "<FRAMESET cols=\"165, *\" " +
			"FRAMEBORDER=\"0\" FRAMESPACING=\"0\" BORDER=\"0\" " +
			"SCROLLING=\"NO\">";

		String openLeftFrame ="<FRAME SRC=\"" + menuFrm + "\" " +
			"NAME=\"menu\" FRAMEBORDER=\"0\" " +
    		"FRAMESPACING=\"0\" MARGINHEIGHT=\"0\" MARGINWIDTH=\"5\">";

      	// The right column is split into a 30px row and the remainder. twoFrameset splits that
      	// 30px row into a 30px curve frame and the right frame, and the main frame fills the
      	// remainder.
      	String oneFrameset = "<FRAMESET ROWS=\"30, *\" FRAMEBORDER=\"0\" " +
			"FRAMEPADDING=0 FRAMESPACING=0 BORDER=0>";

      	String twoFrameset = "<FRAMESET COLS=\"30, *\" FRAMEBORDER=\"0\"  " +
			"FRAMEPADDING=0 FRAMESPACING=0 BORDER=0>";

		String curveFrame = "<FRAME SRC=\"" + left + "\" " +
			" NORESIZE SCROLLING=\"NO\" FRAMESPACING=\"0\" " +
			"MARGINHEIGHT=\"0\" MARGINWIDTH=\"0\">";

		String rightFrame = "<FRAME SRC=\"" + right  +  "\" " +
			"NORESIZE SCROLLING=\"NO\">";

		String closeFrameset = "</FRAMESET>";

		String bodyFrame = "<FRAME SRC=\"" + mainFrm +  "\" " +
			"NAME=\"main\" FRAMEBORDER=\"0\"" +
			"+FRAMESPACING=\"0\" MARGINHEIGHT=\"0\" MARGINWIDTH=\"0\">";

		// closeFrameset ends only twoFrameset. The three trailing tags end oneFrameset,
		// bodyFrameset and openFrameset in that order. Unlike loginFrame, the page has no HTML
		// tags around it.
		return openFrameset + headerFrame + dividerFrame1 + dividerFrame2 + bodyFrameset + openLeftFrame +
    			oneFrameset + twoFrameset + curveFrame + rightFrame + closeFrameset + bodyFrame +
   		"</FRAMESET>" + "</FRAMESET>" + "</FRAMESET>";
	}

}//Template
