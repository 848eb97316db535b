/*
 * Emits a script that defines checkMe, which alerts whether an element holds an integer or shows
 * its value. After the script comes a text input, named from the name field, that calls checkMe
 * from its onBeforeUpdate handler.
 */
package util.template;

public class NumericTextBox {

  private String label = null;
  private String name = "ntb";

  public String toHTML() {
    StringBuffer buffer = new StringBuffer();
    buffer.append("<script language=\"javascript\">");
    buffer.append("function checkMe(element){");
    buffer.append("   if (!isInteger(element)) {");
    buffer.append("     alert(\"The value entered in must be an integer\");  } else { alert(\"value was \"+element.value); }");
    buffer.append(" }");
    buffer.append("</script>");
    buffer.append("<input type=\"text\" name=\"").append(name).append("\" onBeforeUpdate=\"").append(
        "checkMe(this);\"").append(">");
    return buffer.toString();

  }
}
