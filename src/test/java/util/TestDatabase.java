package util;

import java.io.FileReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.h2.tools.RunScript;

/**
 * The run/ database that the tests' working folder holds, made afresh from schema.sql, and plain
 * H2 access to it for putting rows in and reading them back.
 */
final class TestDatabase {

    static Connection connect() throws SQLException {
        return DriverManager.getConnection("jdbc:h2:./portal;MODE=Oracle", "portal", "portal");
    }

    static void fresh() throws Exception {
        try (Connection c = connect(); Statement s = c.createStatement()) {
            s.execute("DROP ALL OBJECTS");
            RunScript.execute(c, new FileReader("../../src/main/sql/schema.sql"));
        }
    }

    static void execute(String... sql) throws SQLException {
        try (Connection c = connect(); Statement s = c.createStatement()) {
            for (String each : sql) s.execute(each);
        }
    }

    /** The first column of the first row, or null when there is no row. */
    static String value(String sql) throws SQLException {
        try (Connection c = connect(); Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }
}
