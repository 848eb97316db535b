package util;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Displays all request parameters in a HTML table.
 * The parameters could be multi part mime parameters that contain file
 * uploads.  In that case, it displays the name, type, and size of each
 * file.  If the file was a text file, it also displays the contents.
 */
public class DisplayParameters extends HttpServlet {

    /**
     * GET is handled the same as POST.
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException {
        doPost(req, res);
    }

    public void doPost(HttpServletRequest req,
                       HttpServletResponse res) throws ServletException, IOException {
        // Get the parameters
        MultipartRequest parameters = new MultipartRequest();
        parameters.setRequest(req);

        // Display them
        res.setContentType("text/html");
        PrintWriter writer = res.getWriter();
        writer.println("<HTML>");
        writer.println("<HEAD><TITLE>MultipartRequest Parameters</TITLE></HEAD>");
        writer.println("<BODY>");
        writer.println("<TABLE BORDER=1>");
        writer.println("<TR><TH>Parameter</TH><TH>Values</TH></TR>");
        for (Iterator i = parameters.getParameterNames() ; i.hasNext() ; ) {
            String name = (String)i.next();
            Object[] values = parameters.getParameterValues(name);
            writer.println("<TR>");
            writer.println("<TD>" + escapeHtml(name) + "</TD>");
            writer.println("<TD>");
            // Several values get a nested table with one row each; a single value is written
            // directly.
            if (values.length > 1) writer.println("<TABLE BORDER=1 WIDTH=100%>");
            for (int val = 0 ; val < values.length ; val++) {
                Object value = values[val];
                if (values.length > 1) writer.println("<TR><TD>");
                // File parts are summarised; any other value is escaped and shown preformatted.
                if (value instanceof MultipartRequest.File)
                    printFile(writer, (MultipartRequest.File)value);
                else
                    writer.print("<PRE>" + escapeHtml(value.toString()) + "</PRE>");
                if (values.length > 1) writer.println("</TD></TR>");
            }
            if (values.length > 1) writer.println("</TABLE>");
            writer.println("</TD>");
            writer.println("</TR>");
        }
        writer.println("</TABLE>");
        writer.println("</BODY></HTML>");

        // Release any temporary files that were created
        parameters.release();
    }

    private void printFile(PrintWriter writer, MultipartRequest.File file)
          throws IOException {
        writer.println("<TABLE>");
        writer.println("<TR><TH>Name</TH><TD>" + escapeHtml(file.getName()) + "</TD></TR>");
        writer.println("<TR><TH>Length</TH><TD>" + file.getLength() + "</TD></TR>");
        writer.println("<TR><TH>Type</TH><TD>" + escapeHtml(file.getType()) + "</TD></TR>");

        // Only parts whose type starts with "text" have their contents shown.
        if (file.getType().startsWith("text")) {
            writer.println("<TR><TH>Contents</TH><TD>");
            writer.print("<PRE>");
            InputStream in = file.getInputStream();
            int ch;
            // Each byte is printed as one char; < > " ' become numeric references, e.g. '<'
            // becomes &#60;.
            while ((ch = in.read()) != -1) {
                if (ch == '<' || ch == '>' || ch == '"' || ch == '\'')
                    writer.print("&#" + ch + ";");
                else
                    writer.print((char)ch);
            }
            writer.print("</PRE>");
            writer.println("</TD></TR>");
        }
        writer.println("</TABLE>");
    }

    // Replaces HTML markup characters with numeric character references
    private String escapeHtml(Object value) {
        // A null value prints as the text null.
        String text = String.valueOf(value);
        StringBuffer escaped = new StringBuffer();
        for (int idx = 0 ; idx < text.length() ; idx++) {
            char ch = text.charAt(idx);
            // Also covers &, e.g. & becomes &#38; and < becomes &#60;.
            if (ch == '<' || ch == '>' || ch == '"' || ch == '\'' || ch == '&')
                escaped.append("&#").append((int)ch).append(';');
            else
                escaped.append(ch);
        }
        return escaped.toString();
    }
}
