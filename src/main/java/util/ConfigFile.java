package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Category;
import org.apache.log4j.PropertyConfigurator;

/**
 * Handles the application configuration variables
 */

public class ConfigFile {
    public Category cat = Category.getInstance(ConfigFile.class.getName());

    private String configFile; //absolute filename of config file
    private Vector vars; //vector of ConfigVar

    //Construct from an absolute file location
    public ConfigFile(String configFile) {
        super();
        PropertyConfigurator.configure("defaultLog4J.cfg");
        this.configFile = configFile;

        vars = new Vector(10, 10);
        File file = new File(this.configFile);
        // If the file is missing or unreadable, fFile stays empty and no variables are loaded.
        String fFile = "";
        try {
        FileInputStream fis = new FileInputStream(file);
        byte[] buffer = new byte[(int)file.length()];
        fis.read(buffer);
        // Decoded with the platform default charset.
        fFile = new String(buffer);
        fis.close();
        }
        catch(FileNotFoundException fnfe) {
        cat.error("File Not Found" + fnfe);
        }
        catch(IOException ioe) {
        cat.error("IO Error!" + ioe);
        }
         StringTokenizer st1 = new StringTokenizer(fFile, "\n", false);
         while (st1.hasMoreTokens()) {
           String tStr = st1.nextToken();
           // look for \r
           //this could have been a carriage return
           if (tStr.indexOf('\r') > 0) {
             tStr = tStr.substring(0, tStr.length() - 1);
           }
           // Blank lines and lines whose first character is # are skipped; a # after leading
           // spaces does not mark a comment.
           if (tStr.trim().equals("") || (tStr.charAt(0) == '#')) {
               continue;
           }
           // Splits on '=' and rejoins the rest, so a=b=c gives name a and value b=c; runs of '='
           // collapse to one. A name with nothing after it, or with no '=', gets the value "".
           StringTokenizer st2 = new StringTokenizer(tStr, "=");
           String varName = st2.nextToken();
           String varValue = st2.hasMoreTokens() ? st2.nextToken() : "";
           while (st2.hasMoreTokens())
             varValue += "=" + st2.nextToken();
           ConfigVar var = new ConfigVar(varName, varValue);
           vars.add(var);
         }
    }

    public Vector getVars() {
        return vars;
    }

    /**
     * Returns the first exact, case-sensitive match, or null if the name is absent.
     */
    public String getVar(String varName) {
        for (int i=0;i<vars.size();i++)
            if (((ConfigVar)vars.get(i)).getVar().equals(varName))
                return ((ConfigVar)vars.get(i)).getValue();
        return null;
    }

    //Sets a config value.  Adds the value if it is not already a member of this
    //ConfigFile
    public void setVar(String varName, String varValue) {
        boolean added = false;
        // Every entry with this name is updated, not only the first.
        for (int i=0;i<vars.size();i++)
            if (((ConfigVar)vars.get(i)).getVar().equals(varName)) {
                ((ConfigVar)vars.get(i)).setValue(varValue);
                added = true;
            }
        if (!added) {
            ConfigVar var = new ConfigVar(varName, varValue);
            vars.add(var);
        }
    }

    //Writes the current values back to the config file
    public void write() {
        File file = new File(configFile);
        try {
        // Overwrites the whole file in list order, one name=value per line ending in \n; comments
        // and blank lines read earlier are not kept.
        FileWriter fout = new FileWriter(file);
        for (int i=0;i<vars.size();i++)
            fout.write(((ConfigVar)vars.get(i)).getVar() + "=" +
                       ((ConfigVar)vars.get(i)).getValue() + "\n");
        fout.close();
        }
        catch (IOException ioe) {
        cat.error("Unable to open output file " + file);
        }
    }
}
