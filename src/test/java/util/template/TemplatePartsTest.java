/*
 * Tests the frame and widget classes of util.template. Each is built through its constructors or
 * setters, toHTML is called, and values are pulled out of the markup with case-insensitive regular
 * expressions. The frame tests check the order of frame sources and that framesets open and close
 * in equal numbers. The widget tests look for particular attributes, classes and text. The all
 * helper returns group 1 of every match in order, so a pattern that only needs counting wraps the
 * whole tag in a group.
 */
package util.template;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class TemplatePartsTest {

    private static List<String> all(String regex, String html) {
        List<String> found = new ArrayList<String>();
        // Ignoring case lets one pattern read markup that mixes FRAMESET and frameset.
        Matcher m = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(html);
        while (m.find()) found.add(m.group(1));
        return found;
    }

    private static List<String> sources(String html) {
        return all("<frame src=\"([^\"]*)\"", html);
    }

    private static void assertBalanced(String html) {
        // Both tags are in parentheses because all collects group 1, and a pattern without a group
        // would fail there.
        assertEquals(all("(<frameset)", html).size(), all("(</frameset>)", html).size(), html);
    }

    @Test
    void framesetsPlaceEachPageInItsFrame() {
        AppMainFrame app = new AppMainFrame();
        app.setHeaderPage("h.html");
        app.setSubHeaderOnePage("s1.html");
        app.setSubHeaderTwoPage("s2.html");
        app.setMenuPage("menu.html");
        app.setCurvePage("curve.html");
        app.setBodyPage("body.html");
        app.setMainPage("main.html");
        app.setHeaderHeight(90);
        app.setMenuWidth(200);
        String html = app.toHTML();
        assertEquals(Arrays.asList("h.html", "s1.html", "s2.html", "menu.html", "curve.html", "body.html", "main.html"), sources(html));
        assertTrue(html.startsWith("<FRAMESET ROWS=\"90,30,15,*\" ") && html.contains("<FRAMESET cols=\"200, *\""), html);
        assertBalanced(html);

        // Both column framesets use the second number, 50; the sources come in the order corner,
        // top, side, main, not in argument order.
        String four = new FourPanelFrame("corner.html", 40, 50, "top.html", "main.html", "side.html").toHTML();
        assertEquals(Arrays.asList("corner.html", "top.html", "side.html", "main.html"), sources(four));
        assertEquals(Arrays.asList("50, *", "50, *"), all("<frameset cols=\"([^\"]*)\"", four));
        assertBalanced(four);

        LoginFrame login = new LoginFrame("head.gif", "login.html");
        // setHeaderHight sets the first row size to 80.
        login.setHeaderHight(80);
        login.setSubHeaderPage("sub.html");
        login.setFramePage("frame.html");
        String loginHtml = login.toHTML();
        assertTrue(loginHtml.startsWith("<HTML><FRAMESET ROWS=\"80,30,30,*, 30\""));
        // The frame page fills all four spacer frames around the login page, and the sub-header
        // page comes second.
        assertEquals(Arrays.asList("head.gif", "sub.html", "frame.html", "frame.html", "login.html", "frame.html", "frame.html"), sources(loginHtml));
        assertBalanced(loginHtml);
        // Without those setters the sub-header and spacer frames are written with an empty src.
        assertEquals(Arrays.asList("head.gif", "", "", "", "login.html", "", ""), sources(new LoginFrame("head.gif", "login.html").toHTML()));

        // SimpleLoginFrame writes only the header and login frames.
        String simple = new SimpleLoginFrame("head.gif", "login.html").toHTML();
        assertEquals(Arrays.asList("head.gif", "login.html"), sources(simple));
        assertBalanced(simple);
    }

    @Test
    void threePanelFramePutsTheMenuLeftOrRight() {
        // The two widths choose the side. A menu width of 200 before main puts the menu on the
        // left. A width of 180 after main gives columns "*, 180", with the menu source after main.
        String left = new ThreePanelFrame("h.html", 80, "menu.html", 200, "main.html", 0).toHTML();
        assertTrue(left.startsWith("<frameset rows=\"80,* \"") && left.contains("<frameset cols=\"200, *\""), left);
        assertEquals(Arrays.asList("h.html", "menu.html", "main.html"), sources(left));
        String right = new ThreePanelFrame("h.html", 80, "menu.html", 0, "main.html", 180).toHTML();
        assertTrue(right.contains("<frameset cols=\"*, 180\""), right);
        assertEquals(Arrays.asList("h.html", "main.html", "menu.html"), sources(right));
        assertBalanced(right);
    }

    @Test
    void threePanelFrameSettersReachTheMarkup() {
        ThreePanelFrame frame = new ThreePanelFrame();
        frame.setHeaderFrame("<frame src=\"custom.html\" name=\"header\">");
        frame.setMainPage("main.html");
        frame.setMenuPage("menu.html");
        assertEquals(Arrays.asList("custom.html", "menu.html", "main.html"), sources(frame.toHTML()));
        frame.setHeaderPage("h.html");
        // setMainFrame likewise replaces the frame made from setMainPage.
        frame.setMainFrame("<frame src=\"other.html\" name=\"main\">");
        assertEquals(Arrays.asList("h.html", "menu.html", "other.html"), sources(frame.toHTML()));
    }

    @Test
    void mastheadAndCorpHeaderShowTheirText() {
        String masthead = new InternetMasthead("Members", "Claims", "Help").toHTML();
        // Only the first item gets a leading &nbsp; and only the last a trailing one. Each of the
        // three cells carries the masthead background image.
        assertEquals(Arrays.asList("&nbsp;Members", "Claims", "Help&nbsp;"), all("<span class=\"masthead\">(.*?)</span>", masthead));
        assertEquals(3, all("background=\"(/images/masthead_d1a_bkgr.gif)\"", masthead).size());

        String corp = new CorpHeader("Portal", "main", "index.jsp", "Home page", "Pat", "login.jsp", "2001-01-01").toHTML();
        // The header is a single HTML comment. The first "-->" is the one that closes it at the
        // end, so no field text ends the comment early.
        assertTrue(corp.startsWith("<!----") && corp.endsWith("---->\n") && corp.indexOf("-->") == corp.length() - 4, corp);
        // Each field is on its own line, with a blank line between them.
        assertTrue(corp.contains("  AUTHOR: Pat\n\n  LINKED FROM: login.jsp\n"), corp);
    }

    @Test
    void footerStartsARowEveryColsItems() {
        // Four columns with six items: splitting gives five pieces, so there are four footerRow
        // rows, and the third and fourth pieces hold four links and two.
        InternetFooter footer = new InternetFooter(4, 10, "2000", "2026");
        for (int i = 1; i <= 6; i++) footer.addItem("Item" + i, "/page" + i + ".html", "foot", "frame");
        String html = footer.toHTML();
        String[] rows = html.split("<tr class=\"footerRow\">");
        assertEquals(5, rows.length);
        assertEquals(4, all("(<a href)", rows[2]).size());
        assertEquals(2, all("(<a href)", rows[3]).size());
        assertEquals(Arrays.asList("/page1.html", "/page2.html", "/page3.html", "/page4.html", "/page5.html", "/page6.html"),
            all("<a href=\"([^\"]*)\"target=\"frame\">", html));
        assertTrue(html.contains("width=\"10\" height=\"1\"") && html.contains("Copyright &copy;2000-2026 Acme Medical, All Rights Reserved"));
        // Three cells span all four columns.
        assertEquals(3, all("colspan=\"(4)\"", html).size());
    }

    @Test
    void sidenavShowsLabelsAsSpansAndLinksAsDivs() {
        InternetSidenav nav = new InternetSidenav("/bg.gif");
        // An item with an empty link becomes a plain span label. An item with a link becomes a div
        // around an anchor. The two-argument form uses class sideNavItem and an empty target; the
        // four-argument form sets both.
        nav.addItem("Members", "");
        nav.addItem("Claims", "/claims.html");
        nav.addItem("Help", "/help.html", "navHelp", "main");
        String html = nav.toHTML();
        assertTrue(html.contains("<span class=\"sideNavItem\">Members</span><div class=><a href=\"/claims.html\" class=\"sideNavItem\""
            + " target=\"\">Claims</a></div><div class=><a href=\"/help.html\" class=\"navHelp\" target=\"main\">Help</a></div>"), html);
        assertTrue(html.contains("background=\"/bg.gif\""));
    }

    @Test
    void widgetsRenderTheirFields() {
        String alert = new HTMLDialog("alert", "warn.gif", "Stop", "Denied").toHTML();
        // The alert and info types give a header class, COLSPAN 2 and the image cell.
        assertTrue(alert.contains("<TH CLASS=\"alert\" COLSPAN=\"2\">Stop</TH>") && alert.contains("<IMG SRC=\"warn.gif\">")
            && alert.contains("<TD class=\"alert\" ALIGN=\"LEFT\">Denied</TD>"), alert);
        assertTrue(new HTMLDialog("info", "i.gif", "Note", "Saved").toHTML().contains("<TH CLASS=\"info\" COLSPAN=\"2\">"));
        String other = new HTMLDialog("other", null, "Hi", "Text").toHTML();
        // An unknown type with a null image gives an empty class, no COLSPAN and no image.
        assertTrue(other.contains("<TH CLASS=\"\" >Hi</TH>") && !other.contains("IMG"), other);

        LoginDialog login = new LoginDialog("Sign in");
        login.setBGColor("#FFFFFF");
        String dialog = login.toHTML();
        assertTrue(dialog.contains("BGCOLOR=\"#FFFFFF\"") && dialog.contains(">Sign in</TH>") && dialog.contains("NAME=\"username\""));
        String box = new NumericTextBox().toHTML();
        // The box always uses the field name ntb and the checkMe script.
        assertTrue(box.contains("function checkMe(element)") && box.contains("<input type=\"text\" name=\"ntb\" onBeforeUpdate=\"checkMe(this);\">"));
    }

    @Test
    void timeSelectorSelectsTheGivenTime() {
        // The no-argument selector marks 12, 00 and AM; the pattern needs "selected" to follow the
        // value's closing quote directly.
        assertEquals(Arrays.asList("12", "00", "AM"), all("<option value=\"(\\w+)\"selected", new TimeSelector().toHTML()));
        Calendar afternoon = Calendar.getInstance();
        afternoon.set(2026, Calendar.DECEMBER, 17, 15, 30);
        // 15:30 is shown on a 12-hour clock as 03, 30 and PM.
        assertEquals(Arrays.asList("03", "30", "PM"), all("<option value=\"(\\w+)\"selected", new TimeSelector(afternoon.getTime()).toHTML()));
        afternoon.set(Calendar.MINUTE, 20);
        // At 20 minutes no minute option is marked; only the hour and PM are.
        assertEquals(Arrays.asList("03", "PM"), all("<option value=\"(\\w+)\"selected", new TimeSelector(afternoon.getTime()).toHTML()));
        // A null time marks no option at all.
        assertFalse(new TimeSelector(null).toHTML().contains("selected"));
    }
}
