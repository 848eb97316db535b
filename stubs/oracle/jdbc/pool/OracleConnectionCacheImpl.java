/*
 * Stand-in for the Oracle driver's connection cache. Under the default cache scheme the max limit
 * only bounds how many idle connections are kept; this stand-in keeps none, so every
 * getConnection opens a new connection.
 */
package oracle.jdbc.pool;

public class OracleConnectionCacheImpl extends OracleDataSource {
    private int maxLimit;

    public OracleConnectionCacheImpl() {
    }

    public void setMaxLimit(int maxLimit) {
        this.maxLimit = maxLimit;
    }
}
