/*
 * Holds one link's name, URL, CSS class, target and wrapper div class; InternetFooter and
 * InternetSidenav keep lists of these and read them back through the getters when rendering.
 */
package util.template;

public class FooterItem {
    private String name;
    private String url;
    private String css;
    private String target;
    private String divcss;

    /**
     * All five fields start empty.
     */
    public FooterItem() {
        name = "";
        url = "";
        css = "";
        target = "";
        divcss ="";
    }

    /**
     * This form defaults the CSS class to footerItem. This constructor and the two after it fill
     * each field they do not take with an empty string.
     */
    public FooterItem(String name, String url) {
        this.name = name;
        this.url = url;
        this.css = "footerItem";
        this.target = "";
        this.divcss="";
    }

    public FooterItem(String name, String url, String css) {
        this.name = name;
        this.url = url;
        this.css = css;
        this.target = "";
        this.divcss="";
    }

    public FooterItem(String name, String url, String css, String target) {
        this.name = name;
        this.url = url;
        this.css = css;
        this.target = target;
        this.divcss="";
    }

    public FooterItem(String name, String url, String css, String target, String divcss) {
        this.name = name;
        this.url = url;
        this.css = css;
        this.target = target;
        this.divcss=divcss;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setURL(String url) {
        this.url = url;
    }

    public void setCSS(String css) {
        this.css = css;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setDivCSS(String divcss) {
        this.divcss = divcss;
    }

    public String getName() {
        return name;
    }

    public String getURL() {
        return url;
    }

    public String getCSS() {
        return css;
    }

    public String getDivCSS() {
        return divcss;
    }

    /**
     * An empty target makes InternetFooter write _top, while InternetSidenav writes the empty
     * value into its target attribute.
     */
    public String getTarget() {
        return target;
    }
}
