package util;

/**
 * One name=value pair of a settings file, as ConfigFile reads and writes it.
 */
public class ConfigVar {
    private String var;
    private String value;

    public ConfigVar(String var, String value) {
        this.var = var;
        this.value = value;
    }

    public String getVar() {
        return var;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
