/*
 * Renders a titled message as a 70%-wide table: a header cell holding the title, then one row with
 * an optional image cell and a text cell. Each cell is classed by getTitleClass.
 */
package util.template;

/**
 * Generates HTML dialog for simple "type" of
 * information. Only "alert" and "info" get a
 * style class.
 */
public class HTMLDialog {
    private String graphic;
    private String title;
    private String type;
    private String text;

    public HTMLDialog() {
        type = "";
        graphic = "";
        title = "";
        text = "";
    }

    public HTMLDialog(String type, String graphic, String title, String text) {
        this.type = type;
        this.graphic = graphic;
        this.title = title;
        this.text = text;
    }

    public void setGraphic(String graphic) {
        this.graphic = graphic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Passes through only alert and info; any other value yields an empty class. The type must be
     * non-null, because equals is called on it.
     */
    private String getTitleClass(String kind) {
        if (kind.equals("alert")) return "alert";
        if (kind.equals("info")) return "info";
        return "";
    }

    public String toHTML() {
    	String tempString = "<TABLE CLASS=\"dialog\" WIDTH=\"70%\" BORDER=\"0\" CELLSPACING=0 CELLPADDING=2> <TH CLASS=\""+getTitleClass(type)+"\" ";
    	// When graphic is non-null the header spans two columns, covering both the image and text
    	// cells. The empty string set by the no-argument constructor counts as non-null.
    	if (graphic!=null)
    	   tempString = tempString + "COLSPAN=\"2\"";
    	tempString = tempString + ">"+title+"</TH> <TR>";

        if (graphic!=null)
           tempString = tempString +"<TD class=\""+getTitleClass(type)+"\" WIDTH=\"100\" ALIGN=\"LEFT\"><IMG SRC=\""+graphic+"\"></TD>";
        tempString = tempString +" <TD class=\""+getTitleClass(type)+"\" ALIGN=\"LEFT\">"+text+"</TD> </TR></TABLE>";
        return tempString;
     }

}
