/*
 * Part of the Oracle JDBC stand-in: wraps the H2 connections that OracleDriver opens so that the
 * project's Oracle SQL runs as it is. Each fit is a behaviour of Oracle that the SQL relies on and
 * H2's Oracle mode lacks:
 * 1. FROM A, B WHERE A.x=B.y(+) outer joins become LEFT JOINs;
 * 2. SEQ.nextval from dual answers under the column label NEXTVAL;
 * 3. getString on a DATE column gives yyyy-MM-dd HH:mm:ss.0, as the old Oracle driver did;
 * 4. a bare 'DD-MON-RR' string literal converts as Oracle's default date format;
 * 5. getTypeMap returns a map that the connection keeps and that can be changed;
 * 6. prepareCall returns an OracleCallableStatement.
 */
package oracle.jdbc.driver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class H2Fits implements InvocationHandler {
    private static final Pattern OUTER_JOIN = Pattern.compile(
        "(?i)FROM\\s+(\\w+)\\s*,\\s*(\\w+)\\s+WHERE\\s+([\\w.]+)\\s*=\\s*([\\w.]+)\\s*\\(\\+\\)(\\s+AND\\s+)?");
    private static final Pattern NEXTVAL = Pattern.compile("(?i)(\\w+\\.nextval)(\\s+from\\s+dual)");
    private static final Pattern DEFAULT_DATE = Pattern.compile("(?i)(?<!to_date\\()'(\\d{1,2}-[a-z]{3}-\\d{2})'");

    private final Object target;
    /** The type map that a connection keeps; statements and result sets have none. */
    private Map<String, Class<?>> typeMap;

    private H2Fits(Object target) {
        this.target = target;
        if (target instanceof Connection) typeMap = new HashMap<String, Class<?>>();
    }

    static Connection wrap(Connection connection) {
        return connection == null ? null : (Connection) proxy(connection, Connection.class);
    }

    private static Object proxy(Object target, Class<?> type) {
        return Proxy.newProxyInstance(H2Fits.class.getClassLoader(), new Class<?>[] {type}, new H2Fits(target));
    }

    static String fit(String sql) {
        Matcher m = OUTER_JOIN.matcher(sql);
        if (m.find()) {
            sql = m.replaceFirst("FROM $1 LEFT JOIN $2 ON $3=$4" + (m.group(5) != null ? " WHERE " : " "));
        }
        sql = NEXTVAL.matcher(sql).replaceAll("$1 AS NEXTVAL$2");
        return DEFAULT_DATE.matcher(sql).replaceAll("TO_DATE('$1','DD-MON-RR')");
    }

    @SuppressWarnings("unchecked")
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        if (target instanceof Connection && name.equals("getTypeMap")) return typeMap;
        if (target instanceof Connection && name.equals("setTypeMap")) {
            typeMap = (Map<String, Class<?>>) args[0];
            return null;
        }
        if (target instanceof ResultSet && name.equals("getString")) return dateText((ResultSet) target, args[0]);
        if (args != null && args.length > 0 && args[0] instanceof String
                && (name.startsWith("prepare") || name.startsWith("execute") || name.equals("addBatch"))) {
            args[0] = fit((String) args[0]);
        }
        Object result;
        try {
            result = method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        if (result instanceof CallableStatement) return proxy(result, OracleCallableStatement.class);
        if ((result instanceof Statement || result instanceof ResultSet) && method.getReturnType().isInterface()) {
            return proxy(result, method.getReturnType());
        }
        return result;
    }

    private static String dateText(ResultSet rs, Object column) throws java.sql.SQLException {
        int index = column instanceof Integer ? (Integer) column : rs.findColumn((String) column);
        int type = rs.getMetaData().getColumnType(index);
        if (type != Types.TIMESTAMP && type != Types.DATE) return rs.getString(index);
        Timestamp value = rs.getTimestamp(index);
        return value == null ? null : value.toString();
    }
}
