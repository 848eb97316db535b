/*
 * Starts an embedded Jetty server on a free port that serves DisplayParameters and an upload
 * servlet. The tests send hand-built form and multipart requests over HTTP and check the text that
 * comes back. The part and multipart helpers build a multipart body byte by byte with a fixed
 * boundary. post sends any body with a given content type and reads the reply as ISO-8859-1, so
 * each byte becomes one char. One server serves every test; it starts once before them and stops
 * after.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WebTest {
    /**
     * This must equal the boundary named in the Content-Type header that multipart sends; each
     * delimiter in the body is this value after two dashes.
     */
    private static final String BOUNDARY = "----portalBoundary";
    /**
     * Bytes that are not text, used where an upload must come through byte for byte.
     */
    private static final byte[] BINARY = {0, 1, 2, (byte) 0xff, '<', 'x'};
    private static Server server;
    private static String base;

    /** The servlet that a page hands its upload form to: it answers with what FileUpload returns. */
    public static class UploadServlet extends HttpServlet {
        protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
            // print writes a null result as the text "null", which the upload test expects for
            // refused uploads.
            response.getWriter().print(new FileUpload().doPost(request));
        }
    }

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the server pick any free port, and base is built from the port it actually
        // bound once it has started.
        server = new Server(0);
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(DisplayParameters.class, "/DisplayParameters");
        context.addServlet(UploadServlet.class, "/upload");
        server.setHandler(context);
        server.start();
        base = "http://localhost:" + server.getURI().getPort();
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
    }

    private static byte[] part(String name, String fileName, String type, byte[] content) throws IOException {
        ByteArrayOutputStream part = new ByteArrayOutputStream();
        // A plain field gets only its name; a file part also gets a filename and a Content-Type.
        // The blank line ends the headers, and the CRLF after the content comes before the next
        // delimiter.
        part.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\""
            + (fileName == null ? "" : "; filename=\"" + fileName + "\"\r\nContent-Type: " + type) + "\r\n\r\n").getBytes());
        part.write(content);
        part.write("\r\n".getBytes());
        return part.toByteArray();
    }

    private static String post(String path, String contentType, byte[]... body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        // Enabling output makes HttpURLConnection send the body as a POST.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        try (OutputStream out = connection.getOutputStream()) {
            for (byte[] each : body) out.write(each);
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), "ISO-8859-1");
        }
    }

    private static String multipart(String path, byte[]... parts) throws IOException {
        // copyOf leaves one empty slot at the end for the closing delimiter, which ends with two
        // extra dashes.
        byte[][] body = java.util.Arrays.copyOf(parts, parts.length + 1);
        body[parts.length] = ("--" + BOUNDARY + "--\r\n").getBytes();
        return post(path, "multipart/form-data; boundary=" + BOUNDARY, body);
    }

    @Test
    void multipartPostShowsFieldsAndFiles() throws Exception {
        String page = multipart("/DisplayParameters", part("tag", null, null, "a".getBytes()),
            part("tag", null, null, "b<c>&".getBytes()),
            part("notes", null, null, "plain".getBytes()),
            part("letter", "letter.txt", "text/plain", "Dear \"Pat\"".getBytes()),
            part("scan", "scan.bin", "application/octet-stream", BINARY));

        // A repeated field shows as a nested table with one row per value, and <, > and & are
        // written as the numeric entities &#60;, &#62; and &#38;.
        assertTrue(page.contains("<TD>tag</TD>\n<TD>\n<TABLE BORDER=1 WIDTH=100%>\n<TR><TD>\n<PRE>a</PRE></TD></TR>\n"
            + "<TR><TD>\n<PRE>b&#60;c&#62;&#38;</PRE></TD></TR>\n</TABLE>"), page);
        assertTrue(page.contains("<TD>notes</TD>\n<TD>\n<PRE>plain</PRE></TD>"), page);
        // A text file shows its name, its byte length (10), its type and its contents, with the
        // double quotes written as &#34;.
        assertTrue(page.contains("<TR><TH>Name</TH><TD>letter.txt</TD></TR>\n<TR><TH>Length</TH><TD>10</TD></TR>\n"
            + "<TR><TH>Type</TH><TD>text/plain</TD></TR>\n<TR><TH>Contents</TH><TD>\n<PRE>Dear &#34;Pat&#34;</PRE>"), page);
        String scan = page.substring(page.indexOf("<TD>scan.bin</TD>"));
        // The octet-stream file shows name, length 6 and type, and the table ends with no Contents
        // row.
        assertTrue(scan.startsWith("<TD>scan.bin</TD></TR>\n<TR><TH>Length</TH><TD>6</TD></TR>\n"
            + "<TR><TH>Type</TH><TD>application/octet-stream</TD></TR>\n</TABLE>"), scan);
    }

    @Test
    void plainFormsShowTheirParameters() throws Exception {
        // A repeated urlencoded field gives the same nested table as a repeated multipart field.
        String page = post("/DisplayParameters", "application/x-www-form-urlencoded", "name=Pat&name=Lee".getBytes());
        assertTrue(page.contains("<TD>name</TD>\n<TD>\n<TABLE BORDER=1 WIDTH=100%>\n<TR><TD>\n<PRE>Pat</PRE></TD></TR>"), page);
        // Query-string parameters of a GET are shown too: %3Cb%3E is decoded to <b> and then
        // escaped.
        try (InputStream in = new URL(base + "/DisplayParameters?q=%3Cb%3E").openStream()) {
            assertTrue(new String(in.readAllBytes()).contains("<TD>q</TD>\n<TD>\n<PRE>&#60;b&#62;</PRE></TD>"));
        }
    }

    @Test
    void fileUploadWritesTheFileAndReturnsItsFields() throws Exception {
        // The upload is written to the C: root under the client's file name with its folder
        // removed, so c:\docs\report.pdf becomes C:\report.pdf; deleting it first means the check
        // reads this run's file.
        File written = new File("C:\\report.pdf");
        written.delete();
        String answer = multipart("/upload", part("docDesc", null, null, "Quarterly report".getBytes()),
            part("fileType", null, null, "pdf".getBytes()), part("keyword", null, null, "q1".getBytes()),
            part("groupCode", null, null, "G7".getBytes()), part("upload", "c:\\docs\\report.pdf", "application/pdf", BINARY));

        // The answer is the written path, then docDesc, fileType, keyword and groupCode, joined by
        // "|".
        assertEquals("C:\\report.pdf|Quarterly report|pdf|q1|G7", answer);
        assertArrayEquals(BINARY, Files.readAllBytes(written.toPath()));
        // A file of that name is kept, and a body over the size limit is refused: neither is written.
        assertEquals("null", multipart("/upload", part("upload", "report.pdf", "text/plain", "other".getBytes())));
        assertArrayEquals(BINARY, Files.readAllBytes(written.toPath()));
        // MAX_SIZE + 1 zero bytes is one byte over the limit.
        assertEquals("null", multipart("/upload", part("upload", "big.txt", "text/plain", new byte[FileUpload.MAX_SIZE + 1])));
        assertTrue(!new File("C:\\big.txt").exists());
        // A request that is not multipart uploads nothing and returns empty fields.
        assertEquals("||||", post("/upload", "application/x-www-form-urlencoded", "docDesc=x".getBytes()));
    }
}
