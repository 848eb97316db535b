/*
 * Checks the HTML that Template builds. Boxes and the login dialog are compared with exact markup.
 * Framesets are checked by the order of their frame sources and by every opened frameset being
 * closed. The mainFrame overloads take three, five or seven pages; the shorter forms fill the
 * remaining frames with pages under ../common.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class TemplateTest {
    private final Template template = new Template();

    /** The SRC of every frame, in document order. */
    static List<String> sources(String html) {
        List<String> sources = new ArrayList<String>();
        // The match ignores case, but it needs src to follow "<frame " directly and its value to
        // be in double quotes.
        Matcher m = Pattern.compile("(?i)<frame src=\"([^\"]*)\"").matcher(html);
        while (m.find()) sources.add(m.group(1));
        return sources;
    }

    /** Each frameset opened is closed. */
    static void assertBalanced(String html) {
        String lower = html.toLowerCase();
        // Splitting with limit -1 keeps trailing empty pieces, so each piece count is the number
        // of tags plus one, even when a tag ends the string. "<frameset" never matches inside
        // "</frameset>" because of the slash.
        assertEquals(lower.split("<frameset", -1).length, lower.split("</frameset>", -1).length, html);
    }

    @Test
    void boxesShowTheirMessageAndDescription() {
        // The whole string is compared, spacing included, so any whitespace change in directionBox
        // fails this test.
        assertEquals("<TABLE WIDTH=\"70%\" BORDER=\"0\" BGCOLOR=\"#000000\" CELLSPACING=0 CELLPADDING=2> <TH CLASS=\"info\">Note</TH>"
            + " <TR>   <TD ALIGN=\"CENTER\">Fill in all fields</TD> </TR></TABLE>", template.directionBox("Note", "Fill in all fields"));
        // The third argument sets the cell alignment that the two-argument form gives as CENTER.
        assertTrue(template.directionBox("Note", "Fill in", "LEFT").contains("<TD ALIGN=\"LEFT\">Fill in</TD>"));
        String help = template.helpBox("Help", "Fill in", "help.html");
        // helpBox adds a second row whose link opens the help page in the frame named main.
        assertTrue(help.contains("<TD ALIGN=\"CENTER\">Fill in</TD> </TR><TR>\t\t<TD ALIGN=\"CENTER\"><A HREF=\"help.html\" target=\"main\">"
            + "Help With This Form</A></TD></TR></TABLE>"), help);
        assertTrue(template.alertBox("Stop", "Denied").contains("<TH CLASS=\"alert\">Stop</TH><TR BGCOLOR=\"#CCCCCC\"><TD ALIGN=\"CENTER\">Denied</TD></TR>"));
        String dialog = template.loginDialog("Portal");
        assertTrue(dialog.contains("<TH COLSPAN=\"2\">Portal</TH>") && dialog.contains("NAME=\"username\"") && dialog.contains("NAME=\"password\""));
    }

    @Test
    void loginFrameHoldsTheHeadingAndDialog() {
        String html = template.loginFrame("head.html", "login.html");
        assertTrue(html.startsWith("<HTML><FRAMESET ROWS=\"120,30,30,*, 30\"") && html.endsWith("</FRAMESET></HTML>"));
        // head3 fills four spacer frames, two before and two after the login page.
        assertEquals(Arrays.asList("head.html", "../common/head2.html", "../common/head3.html", "../common/head3.html", "login.html",
            "../common/head3.html", "../common/head3.html"), sources(html));
        assertBalanced(html);
    }

    @Test
    void mainFrameFillsDefaultsForTheArgumentsLeftOut() {
        String three = template.mainFrame("main.html", "head.html", "menu.html");
        assertEquals(Arrays.asList("head.html", "../common/head2.html", "../common/head3.html", "menu.html", "../common/curve.html",
            "../common/plain.html", "main.html"), sources(three));
        // The three-argument form uses rows 120,30,15,* and names the last frame main.
        assertTrue(three.contains("NAME=\"main\"") && three.startsWith("<FRAMESET ROWS=\"120,30,15,*\""));
        assertBalanced(three);
        // With five arguments, the left and right pages replace curve and plain.
        assertEquals(Arrays.asList("head.html", "../common/head2.html", "../common/head3.html", "menu.html", "left.html", "right.html",
            "main.html"), sources(template.mainFrame("main.html", "head.html", "menu.html", "left.html", "right.html")));
        // With seven arguments, the top and divide pages replace the head2 and head3 defaults.
        assertEquals(Arrays.asList("head.html", "top.html", "divide.html", "menu.html", "left.html", "right.html", "main.html"),
            sources(template.mainFrame("main.html", "head.html", "menu.html", "left.html", "right.html", "top.html", "divide.html")));
    }
}
