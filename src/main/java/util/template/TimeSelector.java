/*
 * Renders three HTML select lists for the hour, the minute and AM/PM, and marks the option that
 * matches the stored time as selected. The stored time defaults to 12:00 AM; otherwise it is taken
 * from a Date that DateUtil formats with the pattern hh mm aa, split on whitespace into three
 * fields. The select names default to startHour, startMinute and startSegment, and the setters can
 * change them before toHTML is called.
 */
package util.template;

import java.util.Date;
import java.util.StringTokenizer;

import util.DateUtil;

public class TimeSelector {
  private String hourName = "startHour";
  private String minuteName = "startMinute";
  private String segmentName = "startSegment";

  private String hour;
  private String minute;
  private String segment;

  public TimeSelector() {
    hour = "12";
    minute = "00";
    segment = "AM";
  }

  public TimeSelector(Date time) {

    // The tokens are read in pattern order: hour, then minute, then marker. When the result is
    // null the three fields stay null, and no option gets marked selected.
    String formatted = DateUtil.getDateString(time, "hh mm aa");

    if (formatted != null) {
      StringTokenizer st = new StringTokenizer(formatted);
      hour = st.nextToken();
      minute = st.nextToken();
      segment = st.nextToken();
    }

    System.out.println("Selecting " + hour + ":" + minute + " " + segment);
  }

  public void setHourName(String name) {
    hourName = name;
  }

  public void setMinuteName(String name) {
    minuteName = name;
  }

  public void setSegmentName(String name) {
    segmentName = name;
  }

  public String toHTML() {

    String initTag = "";

    String html = initTag + "<select name=\"" + hourName + "\">";
    // The none option is listed first and is never marked, so the browser shows it whenever no
    // hour matches.
    html += "<option value=\"none\">none";
    html += "<option value=\"01\"" + hourCheck("01") + ">1";
    html += "<option value=\"02\"" + hourCheck("02") + ">2";
    html += "<option value=\"03\"" + hourCheck("03") + ">3";
    html += "<option value=\"04\"" + hourCheck("04") + ">4";
    html += "<option value=\"05\"" + hourCheck("05") + ">5";
    html += "<option value=\"06\"" + hourCheck("06") + ">6";
    html += "<option value=\"07\"" + hourCheck("07") + ">7";
    html += "<option value=\"08\"" + hourCheck("08") + ">8";
    html += "<option value=\"09\"" + hourCheck("09") + ">9";
    html += "<option value=\"10\"" + hourCheck("10") + ">10";
    html += "<option value=\"11\"" + hourCheck("11") + ">11";
    html += "<option value=\"12\"" + hourCheck("12") + ">12";
    html += "</select>";

    // Only quarter hours are offered, so a stored minute such as 20 matches no option and none is
    // marked selected.
    html += "<select name=\"" + minuteName + "\">";
    html += "<option value=\"none\">none";
    html += "<option value=\"00\"" + minuteCheck("00") + ">00";
    html += "<option value=\"15\"" + minuteCheck("15") + ">15";
    html += "<option value=\"30\"" + minuteCheck("30") + ">30";
    html += "<option value=\"45\"" + minuteCheck("45") + ">45";
    html += "</select>";

    // There is no none option here, so with no match the browser shows AM, the first entry.
    html += "<select name=\"" + segmentName + "\">";
    html += "<option value=\"AM\"" + segmentCheck("AM") + ">AM";
    html += "<option value=\"PM\"" + segmentCheck("PM") + ">PM";
    html += "</select>";

    return html;
  }

  /**
   * The check compares strings exactly, so an hour of "1" would not match "01"; the stored hour
   * needs its leading zero.
   */
  private String hourCheck(String value) {
    if (value.equals(hour)) {
      return "selected";
    } else {
      return "";
    }
  }

  private String minuteCheck(String value) {
    if (value.equals(minute)) {
      return "selected";
    } else {
      return "";
    }
  }

  private String segmentCheck(String value) {
    if (value.equals(segment)) {
      return "selected";
    } else {
      return "";
    }
  }

}
