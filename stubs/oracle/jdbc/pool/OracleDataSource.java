/*
 * Stand-in for the Oracle driver's data source: connects through the stand-in OracleDriver with
 * its URL, user and password.
 */
package oracle.jdbc.pool;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import oracle.jdbc.driver.OracleDriver;

public class OracleDataSource {
    private String url;
    private String user;
    private String password;

    public void setURL(String url) {
        this.url = url;
    }

    public String getURL() throws SQLException {
        return url;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Connection getConnection() throws SQLException {
        Properties info = new Properties();
        if (user != null) info.setProperty("user", user);
        if (password != null) info.setProperty("password", password);
        // Only the URL from setURL is used, unlike Oracle's data source, which can also build one
        // from server, port and service; a null URL fails below.
        Connection connection = new OracleDriver().connect(url, info);
        if (connection == null) throw new SQLException("No suitable driver for " + url);
        return connection;
    }
}
