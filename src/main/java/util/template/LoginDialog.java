/*
 * Builds an HTML login table as one string: a header row holding the title, a username text input,
 * a password input, and a row with a submit button and a help button. The title comes from the
 * constructor and the background color from setBGColor, and toHTML reads both each time it runs,
 * so a color set after construction still shows in later output.
 */
package util.template;

public class LoginDialog {
  private String title;

  /**
   * Empty until setBGColor is called, so the BGCOLOR attribute is written with an empty value by
   * default.
   */
  private String bgcolor = "";

  public LoginDialog(String title) {
    this.title = title;
  }

  public void setBGColor(String bgcolor) {
    this.bgcolor = bgcolor;
  }

  public String toHTML() {
    StringBuffer tempTag = new StringBuffer();
    tempTag.append("<TABLE class=\"login\" BORDER=\"0\" CELLPADDING=\"2\" ")
        .append("CELLSPACING=\"0\" BGCOLOR=\"")
        .append(bgcolor)
        .append("\" WIDTH=\"50%\">");

    String tableTag = tempTag.toString();
    String headerRow = new StringBuffer(100).append("<TR class=\"login\"><TH class=\"login\" COLSPAN=\"2\">")
        .append(title)
        .append("</TH></TR>")
        .toString();
    String userName = "<TR class=\"login\"><TD class=\"login\">Username : </TD>"
        + "<TD class=\"login\">"
        + "<INPUT TYPE=\"TEXT\" SIZE=\"20\" NAME=\"username\">"
        + "</TD>"
        + "</TR>";
    String userPassword = "<TR class=\"login\"><TD class=\"login\">Password : </TD>"
        + "<TD class=\"login\"><INPUT TYPE=\"PASSWORD\" SIZE=\"20\"NAME=\"password\">"
        + "</TD></TR>";
    String loginRow = "<TR class=\"login\">"
        + "<TD class=\"login\" COLSPAN=\"2\" ALIGN=\"CENTER\">"
        + "<INPUT TYPE=\"SUBMIT\" VALUE=\"Log On\"> "
        + "<INPUT TYPE=\"BUTTON\" NAME=\"Help\" VALUE=\"Help\">"
        + "</TD></TR></TABLE>";
    StringBuffer buffer = new StringBuffer();
    // The pieces must stay in this order, because loginRow carries the closing TABLE tag and has
    // to come last.
    buffer.append(tableTag).append(headerRow).append(userName).append(userPassword).append(loginRow);
    return buffer.toString();
  }
}
