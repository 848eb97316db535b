/*
 * Stand-in for the Oracle JDBC thin driver, whose database server can't be had here. It takes URLs
 * jdbc:oracle:thin:@NAME and opens the H2 database NAME (e.g. ./portal, a file in the working
 * folder) in H2's Oracle mode, with the fits of H2Fits.
 */
package oracle.jdbc.driver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class OracleDriver implements Driver {
    private static final String PREFIX = "jdbc:oracle:thin:@";

    static {
        try {
            DriverManager.registerDriver(new OracleDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) return null;
        String h2Url = "jdbc:h2:" + url.substring(PREFIX.length()) + ";MODE=Oracle";
        return H2Fits.wrap(new org.h2.Driver().connect(h2Url, info));
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
