/*
 * Stand-in for the Oracle driver's callable statement type: the statements that the stand-in
 * driver's prepareCall returns implement it.
 */
package oracle.jdbc.driver;

import java.sql.CallableStatement;

public interface OracleCallableStatement extends CallableStatement {
}
