/*
 * Stand-in for the maker's own connection factory, which can't be had here. It reads drivername,
 * datasource, username and password from DBAccess.txt in the working folder, loads the driver
 * class and connects with DriverManager.
 */
package com.excellus.database;

import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class DBAccess {

    public static Connection getConnection() throws SQLException {
        Properties settings = new Properties();
        try (FileInputStream in = new FileInputStream("DBAccess.txt")) {
            settings.load(in);
            Class.forName(settings.getProperty("drivername"));
        } catch (IOException | ClassNotFoundException e) {
            throw new SQLException("Cannot load DBAccess.txt settings: " + e, e);
        }
        return DriverManager.getConnection(settings.getProperty("datasource"),
            settings.getProperty("username"), settings.getProperty("password"));
    }
}
