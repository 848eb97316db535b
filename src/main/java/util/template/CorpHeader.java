package util.template;

public class CorpHeader {
    private String appName;
    private String templateName;
    private String fileName;
    private String desc;
    private String author;
    private String linkedFrom;
    private String created;

    /**
     * Every field starts empty, so toHTML prints each label with nothing after it.
     */
    public CorpHeader() {
        appName = "";
        templateName = "";
        fileName = "";
        desc = "";
        author = "";
        linkedFrom = "";
        created = "";
    }


    /**
     * Values are stored as given; a null is printed as the text null by string concatenation.
     */
    public CorpHeader(String appName,
    String templateName,
    String fileName,
    String desc,
    String author,
    String linkedFrom,
    String created) {
        this.appName = appName;
        this.templateName = templateName;
        this.fileName = fileName;
        this.desc = desc;
        this.author = author;
        this.linkedFrom = linkedFrom;
        this.created = created;
    }

    /**
     * Builds the text by repeated concatenation, ending each line with a bare newline. The opening
     * <!-- and closing --> lines make the whole result a single HTML comment.
     */
    public String toHTML()
    {
        String tempString = "";
        String crlf = "\n";
        tempString = tempString+ "<!-----------------------------------------------------------------------------"+crlf;
        tempString = tempString+ "  WEB SITE or APPLICATION NAME: "+appName+crlf;
        tempString = tempString+crlf;
        tempString = tempString+ "  TEMPLATE NAME: "+templateName+crlf;
        tempString = tempString+crlf;
        tempString = tempString+ "  FILENAME: "+fileName+crlf;
        tempString = tempString+crlf;
        tempString = tempString+ "  DESCRIPTION: "+desc+crlf;
        tempString = tempString+crlf;
        tempString = tempString+ "  AUTHOR: "+author+crlf;
        tempString = tempString+crlf;
        tempString = tempString+ "  LINKED FROM: "+linkedFrom+crlf;
        tempString = tempString+crlf;
        tempString = tempString+ "  CREATED: "+created+crlf;
        tempString = tempString+crlf;

        // Fixed legal notice; only the seven fields above vary between instances.
        tempString = tempString+ "  THIS WEB PAGE AND THE INFORMATION CONTAINED HEREIN IS THE SOLE"+crlf;
        tempString = tempString+ "  PROPERTY OF ACME MEDICAL, AND SHALL NOT BE REPRODUCED"+crlf;
        tempString = tempString+ "  COPIED OR USED IN WHOLE OR IN PART OTHER THAN AS PROVIDED FOR IN"+crlf;
        tempString = tempString+ "  THE LICENSE AGREEMENT PURSUANT TO WHICH IT WAS FURNISHED."+crlf;
        tempString = tempString+crlf;
        tempString = tempString+ "  COPYRIGHT(C) 2000 Acme Medical. ALL RIGHTS RESERVED."+crlf;
        tempString = tempString+crlf;
        tempString = tempString+ "------------------------------------------------------------------------------>"+crlf;
        return tempString;
    }
}
