/*
 * Keeps a static list of Oracle connection caches, one per URL and user pair seen so far, and
 * hands out connections from them. getConnection scans the list for a cache whose URL and user
 * match and returns one of its connections. If none matches, it builds a new cache capped at 10
 * connections, adds it to the list and draws from that. A failure while reusing a cached entry
 * empties the whole list, so the call falls through to building a fresh cache.
 */
package util;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import oracle.jdbc.pool.OracleConnectionCacheImpl;

import org.apache.log4j.Category;
import org.apache.log4j.PropertyConfigurator;

/**
 * Implementation of a singleton connection pool
 */

public final class ConnectionPool {

  public static Category cat = Category.getInstance(ConnectionPool.class.getName());

  private static Vector cacheVector = new Vector(10,10);
  private static ConnectionPool cp=null;

  private ConnectionPool(){
    PropertyConfigurator.configure("defaultLog4J.cfg");
  }

  public static ConnectionPool getInstance() {
    if (cp==null) cp=new ConnectionPool();
    return cp;
  }

  public static Connection getConnection(String driverName, String schemaName, String schemaPassword, String driverURL ) {

    Connection returnConn=null;
    cat.debug("Cache vector has "+cacheVector.size()+" elements");
    cat.debug("getting connection for "+driverName+"**"+schemaName+"**"+driverURL+"***");
    OracleConnectionCacheImpl ocic=null;

    for ( int i=0;i<cacheVector.size();i++) {
      try {
        ocic= (OracleConnectionCacheImpl) cacheVector.get(i);
        if (ocic!=null) {
          // The password is not part of the match, only URL and user.
          if (ocic.getURL().equals(driverURL)) {
            if (ocic.getUser().equals(schemaName)) {
              try {
                returnConn = ocic.getConnection();
                return returnConn;
              } catch (SQLException sqle) {
                cat.debug("Found cached, but connection expired");
                // Replacing the vector ends the loop, since its size is now 0, and drops every
                // other cache as well.
                cacheVector=new Vector(10,10);
              }
            }
          }
        }
      } catch (SQLException sqle) {
        cat.error("Found cache, lost connection 2");
        cacheVector=new Vector(10,10);
      }
    }

    try {
      ocic= new OracleConnectionCacheImpl();
      if (ocic==null) {
        cat.debug("Attempt to obtain new connection cache failed");
      }
      ocic.setURL(driverURL);
      ocic.setUser(schemaName);
      cat.debug("set user");
      ocic.setPassword(schemaPassword);
      cat.debug("set pwd");
      ocic.setMaxLimit(10);
      cat.debug("set max connections");
      cacheVector.add(ocic);
      cat.debug("Cache vector has "+cacheVector.size()+" elements");
      returnConn=ocic.getConnection();
      cat.debug("got connection");
    } catch (SQLException sqle) {
      // On failure returnConn stays null and is returned as is, so callers must check for null.
      cat.error("Error creating cache "+sqle);
    }

    return returnConn;
  }
}
