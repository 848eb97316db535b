/*
 * Reads and writes posting entries, the per-application category list and the region list through
 * one DBSession built from a config file's username, datasource, password and drivername entries.
 * Every data method opens that shared session, builds one SQL statement by joining text with
 * values passed through escapeQuotes, runs it, and closes the session again. The query methods
 * turn each POSTING_ENTRIES row into a Post, rewriting the four begin, end, valid and expire
 * columns into a day-month-year, 12-hour form first. The read and most write methods catch their
 * own errors and log them, while addPost, deletePost and modifyPost pass UHCException on to the
 * caller. Debug output goes through p to a log4j Category.
 */
package util;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * Holds the connection settings read at construction and the DBSession that every method below
 * opens and closes once per call.
 */
public class PostDBC {
	/**
	 * Logger that p writes to; it is obtained under MenuDBC's class name, so its output follows
	 * that logger's name and level settings rather than PostDBC's.
	 */
	public Category				cat				= Category.getInstance(MenuDBC.class
																.getName());
	/**
	 * Config reader kept after construction; only the constructors read from it.
	 */
	ConfigFile					cf				= null;
	/**
	 * These four settings are copied from config entries and used only when the DBSession is
	 * built, so assigning them later does not change dbs.
	 */
	public String				username		= null;
	public String				dataSource		= null;
	public String				password		= null;
	public String				driverName		= null;
	/**
	 * Single session shared by all methods on this instance; each method opens it before its
	 * statement and closes it afterwards.
	 */
	private DBSession			dbs				= null;

	public PostDBC()
	{
		// Uses the fixed config name PostConfig.txt; otherwise this matches the String
		// constructor, minus its debug logging.
		cf = new ConfigFile("PostConfig.txt");
		username = cf.getVar("username");
		dataSource = cf.getVar("datasource");
		password = cf.getVar("password");
		driverName = cf.getVar("drivername");
		dbs = new DBSession(username, dataSource, password, driverName);
	}

	public PostDBC(String configName)
	{
		cat.debug("in PostDBC...");
		// All four settings are read before DBSession is created, because the session receives
		// them only through its constructor.
		cf = new ConfigFile(configName);
		username = cf.getVar("username");
		dataSource = cf.getVar("datasource");
		password = cf.getVar("password");
		driverName = cf.getVar("drivername");
		cat.debug("before create DBSession");
		dbs = new DBSession(username, dataSource, password, driverName);
	}

	/**
	 * Lists an application's posts whose BEGIN_DATE lies strictly between the two dates; > and <
	 * exclude both bounds. The dates are bound to the ? markers rather than joined into the text,
	 * and must fit Oracle's DD-MON-RR mask: day, three-letter month and two-digit year.
	 */
	public ObjectSet getDateRange(String applicationCd, String beginDate,
			String endDate)
	{
		String queryString = "SELECT " + "* " + "FROM " + "POSTING_ENTRIES "
				+ "WHERE " + "BEGIN_DATE > to_date(?,'DD-MON-RR')" + " AND "
				+ "BEGIN_DATE < to_date(?,'DD-MON-RR')" + " AND " + "APPLICATION_CD='"
				+ dbs.escapeQuotes(applicationCd) + "'";
		queryString = queryString + " ORDER BY BEGIN_DATE";
		cat.debug("queryString=" + queryString);
		// The array order matches the two ? markers: beginDate binds the lower bound and endDate
		// the upper.
		return this.getPostString(queryString, new String[] {beginDate, endDate});
	}

	public ObjectSet getDateRange(String applicationCd, String beginDate,
			String endDate, String region)
	{
		String queryString = "SELECT " + "* " + "FROM " + "POSTING_ENTRIES "
				+ "WHERE " + "BEGIN_DATE > to_date(?,'DD-MON-RR')" + " AND "
				+ "BEGIN_DATE < to_date(?,'DD-MON-RR')" + " AND " + "APPLICATION_CD='"
				+ dbs.escapeQuotes(applicationCd) + "'";
		// Both the null check and the empty check must pass before the region filter is added, so
		// null and "" both mean no region restriction.
		if (region != null)
		{
			if (!region.equals(""))
			{
				queryString = queryString + "AND POST_REGION='"
						+ dbs.escapeQuotes(region) + "'";
			}
		}
		// ORDER BY is appended last so it follows every WHERE condition.
		queryString = queryString + " ORDER BY BEGIN_DATE";
		cat.debug("queryString=" + queryString);
		return this.getPostString(queryString, new String[] {beginDate, endDate});
	}

	/**
	 * getPosts ObjectSet
	 * 
	 * @param applicationCd
	 *            String
	 */
	public ObjectSet getPosts(String applicationCd)
	{
		// Empty strings are passed rather than nulls; the four-argument form skips a filter for
		// either, so only APPLICATION_CD restricts the query.
		return this.getPosts(applicationCd, "", "");
	}

	/**
	 * getPosts ObjectSet
	 * 
	 * @param applicationCd
	 *            String
	 * @param region
	 *            String
	 */
	public ObjectSet getPosts(String applicationCd, String region,
			String category)
	{
		// The empty status leaves POST_STATUS unfiltered.
		return this.getPosts(applicationCd, region, category, "");
	}

	/**
	 * Returns all posts for an application code
	 * 
	 * @param applicationCd
	 *            String
	 * @return ObjectSet
	 */
	public ObjectSet getPosts(String applicationCd, String region,
			String category, String status)
	{
		// Stays null if the outer UHCException catch is reached or a SQLException is raised;
		// otherwise holds an ObjectSet that is empty when no row matches.
		ObjectSet posts = null;
		try
		{
			dbs.open();
			try
			{
				// Each optional filter below is appended with AND only when its argument is
				// non-null and non-empty. For example, region North, category "" and status null
				// add only POST_REGION='North' after the APPLICATION_CD condition.
				String query = "SELECT " + "* " + "FROM "
						+ "POSTING_ENTRIES  WHERE " + "APPLICATION_CD='"
						+ dbs.escapeQuotes(applicationCd) + "'";

				if (region != null)
				{
					if (!region.equals(""))
					{
						query = query + " AND " + "POST_REGION='"
								+ dbs.escapeQuotes(region) + "'";
					}
				}
				if (category != null)
				{
					if (!category.equals(""))
					{
						query = query + " AND " + "POST_CATEGORY='"
								+ dbs.escapeQuotes(category) + "'";
					}
				}
				if (status != null)
				{
					if (!status.equals(""))
					{
						query = query + " AND " + "POST_STATUS='"
								+ dbs.escapeQuotes(status) + "'";
					}
				}
				p("Executing Query : " + query);
				ResultSet rs = dbs.executeSQLQuery(query);
				p("Made Query");
				posts = new ObjectSet(10);
				p("Processing Results");
				// Each row becomes one Post, in whatever order the database returns rows, since
				// this query has no ORDER BY.
				while (rs.next())
				{
					// Columns are read by name, so the column order of SELECT * does not matter,
					// but every name here must exist in POSTING_ENTRIES.
					String postId = rs.getString("POST_ID");
					String postOwner = rs.getString("POST_OWNER");
					String postCreateDate = rs.getString("POST_CREATEDATE");
					String postHeader = rs.getString("POST_HEADER");
					String postBody = rs.getString("POST_BODY");
					String postRegion = rs.getString("POST_REGION");
					String postCategory = rs.getString("POST_CATEGORY");
					String rowAppCd = rs.getString("APPLICATION_CD"); // named row app cd since it comes from the table
					String validDate = rs.getString("VALID_DATE");
					String expireDate = rs.getString("EXPIRE_DATE");
					String postStatus = rs.getString("POST_STATUS");
					String beginDate = rs.getString("BEGIN_DATE");
					String endDate = rs.getString("END_DATE");
					String postContact = rs.getString("POST_CONTACT");
					String contactEmail = rs.getString("CONTACT_EMAIL");
					String postLocation = rs.getString("POST_LOCATION");
					String registrationStatus = rs
							.getString("REGISTRATION_STATUS");
					p("creating object");
					// Only the begin, end, valid and expire columns are converted; POST_CREATEDATE
					// reaches Post as getString returned it. The input pattern expects text shaped
					// like year-month-day hour:minute:second.fraction. The output pattern uses a
					// 12-hour clock, so 14:30 becomes 02:30 followed by a PM marker.
					if (beginDate != null)
					{
						if (!beginDate.equals(""))
						{
							beginDate = util.DateUtil
									.convertDate(beginDate,
											"yyyy-MM-dd HH:mm:ss.S",
											"dd-MMM-yyyy hh:mm aa");
						}
					}
					if (endDate != null)
					{
						if (!endDate.equals(""))
						{
							endDate = util.DateUtil.convertDate(endDate,
									"yyyy-MM-dd HH:mm:ss.S",
									"dd-MMM-yyyy hh:mm aa");
						}
					}
					if (validDate != null)
					{
						if (!validDate.equals(""))
						{
							validDate = util.DateUtil.convertDate(validDate,
									"yyyy-MM-dd HH:mm:ss.S",
									"dd-MMM-yyyy hh:mm aa");
						}
					}
					if (expireDate != null)
					{
						if (!expireDate.equals(""))
						{
							expireDate = util.DateUtil.convertDate(expireDate,
									"yyyy-MM-dd HH:mm:ss.S",
									"dd-MMM-yyyy hh:mm aa");
						}
					}
					// The argument order must match Post's constructor exactly: header and body
					// sit between create date and region, and the row's app code sits between
					// category and valid date.
					posts.addSetObject(new Post(postId, postOwner,
							postCreateDate, postHeader, postBody, postRegion,
							postCategory, rowAppCd, validDate, expireDate,
							postStatus, beginDate, endDate, postContact,
							contactEmail, postLocation, registrationStatus));
				}
				// end while
				dbs.close();
				// end try
			} catch (SQLException e)
			{
				// The session is closed in each catch as well, because the close at the end of the
				// try body is skipped once an exception is thrown.
				dbs.close();
				// A SQLException discards any rows already collected, so the caller gets null
				// instead of a partial set.
				posts = null;
				p("ERROR : " + e.toString());
			} catch (Throwable e)
			{
				dbs.close();
				p("Unknown Exception " + e.toString());
			}
			// end try
		} catch (UHCException uhce)
		{
		}
		return posts;
	}

	/**
	 * Runs a posting query, its ? bound to values in order, and returns the matching posts
	 * 
	 * @param queryString
	 *            String
	 * @return ObjectSet
	 */
	private ObjectSet getPostString(String queryString, String[] values)
	{
		// Uses the same row-to-Post mapping as getPosts; only the statement differs, arriving
		// whole together with the values for its ? markers.
		ObjectSet posts = null;
		try
		{
			dbs.open();
			try
			{
				p("Executing Query : " + queryString);
				ResultSet rs = dbs.executeSQLQuery(queryString, values);
				p("Made Query");
				posts = new ObjectSet(10);
				p("Processing Results");
				while (rs.next())
				{
					String postId = rs.getString("POST_ID");
					String postOwner = rs.getString("POST_OWNER");
					String postCreateDate = rs.getString("POST_CREATEDATE");
					String postHeader = rs.getString("POST_HEADER");
					String postBody = rs.getString("POST_BODY");
					String postRegion = rs.getString("POST_REGION");
					String postCategory = rs.getString("POST_CATEGORY");
					String rowAppCd = rs.getString("APPLICATION_CD"); // named row app cd since it comes from the table
					String validDate = rs.getString("VALID_DATE");
					String expireDate = rs.getString("EXPIRE_DATE");
					String postStatus = rs.getString("POST_STATUS");
					String beginDate = rs.getString("BEGIN_DATE");
					String endDate = rs.getString("END_DATE");
					String postContact = rs.getString("POST_CONTACT");
					String contactEmail = rs.getString("CONTACT_EMAIL");
					String postLocation = rs.getString("POST_LOCATION");
					String registrationStatus = rs
							.getString("REGISTRATION_STATUS");
					p("creating object");
					// The && test short-circuits, so equals is never called on a null string; it
					// behaves like the nested checks in getPosts.
					if (beginDate != null && !beginDate.equals(""))
					{
						beginDate = util.DateUtil.convertDate(beginDate,
								"yyyy-MM-dd HH:mm:ss.S", "dd-MMM-yyyy hh:mm aa");
					}
					if (endDate != null && !endDate.equals(""))
					{
						endDate = util.DateUtil.convertDate(endDate,
								"yyyy-MM-dd HH:mm:ss.S", "dd-MMM-yyyy hh:mm aa");
					}
					if (validDate != null && !validDate.equals(""))
					{
						validDate = util.DateUtil.convertDate(validDate,
								"yyyy-MM-dd HH:mm:ss.S", "dd-MMM-yyyy hh:mm aa");
					}
					if (expireDate != null && !expireDate.equals(""))
					{
						expireDate = util.DateUtil.convertDate(expireDate,
								"yyyy-MM-dd HH:mm:ss.S", "dd-MMM-yyyy hh:mm aa");
					}
					posts.addSetObject(new Post(postId, postOwner,
							postCreateDate, postHeader, postBody, postRegion,
							postCategory, rowAppCd, validDate, expireDate,
							postStatus, beginDate, endDate, postContact,
							contactEmail, postLocation, registrationStatus));
				}
				// end while
				dbs.close();
				// end try
			} catch (SQLException e)
			{
				dbs.close();
				posts = null;
				p("ERROR : " + e.toString());
			} catch (Throwable e)
			{
				dbs.close();
				p("Unknown Exception " + e.toString());
			}
			// end try
		} catch (UHCException uhce)
		{
		}
		return posts;
	}

	public Post getPost(String id)
	{
		// Stays null when no row matches or when any of the catches below is reached.
		Post post = null;
		try
		{
			dbs.open();
			try
			{
				String query = "SELECT " + "* " + "FROM "
						+ "POSTING_ENTRIES  WHERE " + "POST_ID='"
						+ dbs.escapeQuotes(id) + "'";
				p("Executing Query : " + query);
				ResultSet rs = dbs.executeSQLQuery(query);
				p("Made Query");
				p("Processing Results");
				// Only the first row is used; if several rows shared this POST_ID, the rest are
				// ignored.
				if (rs.next())
				{
					String postId = rs.getString("POST_ID");
					String postOwner = rs.getString("POST_OWNER");
					String postCreateDate = rs.getString("POST_CREATEDATE");
					String postHeader = rs.getString("POST_HEADER");
					String postBody = rs.getString("POST_BODY");
					String postRegion = rs.getString("POST_REGION");
					String postCategory = rs.getString("POST_CATEGORY");
					String rowAppCd = rs.getString("APPLICATION_CD"); // named row app cd since it comes from the table
					String validDate = rs.getString("VALID_DATE");
					String expireDate = rs.getString("EXPIRE_DATE");
					String postStatus = rs.getString("POST_STATUS");
					String beginDate = rs.getString("BEGIN_DATE");
					String endDate = rs.getString("END_DATE");
					String postContact = rs.getString("POST_CONTACT");
					String contactEmail = rs.getString("CONTACT_EMAIL");
					String postLocation = rs.getString("POST_LOCATION");
					String registrationStatus = rs
							.getString("REGISTRATION_STATUS");
					if (beginDate != null)
					{
						if (!beginDate.equals(""))
						{
							beginDate = util.DateUtil
									.convertDate(beginDate,
											"yyyy-MM-dd HH:mm:ss.S",
											"dd-MMM-yyyy hh:mm aa");
						}
					}
					if (endDate != null)
					{
						if (!endDate.equals(""))
						{
							endDate = util.DateUtil.convertDate(endDate,
									"yyyy-MM-dd HH:mm:ss.S",
									"dd-MMM-yyyy hh:mm aa");
						}
					}
					if (validDate != null)
					{
						if (!validDate.equals(""))
						{
							validDate = util.DateUtil.convertDate(validDate,
									"yyyy-MM-dd HH:mm:ss.S",
									"dd-MMM-yyyy hh:mm aa");
						}
					}
					if (expireDate != null)
					{
						if (!expireDate.equals(""))
						{
							expireDate = util.DateUtil.convertDate(expireDate,
									"yyyy-MM-dd HH:mm:ss.S",
									"dd-MMM-yyyy hh:mm aa");
						}
					}
					p("creating object");
					post = new Post(postId, postOwner, postCreateDate,
							postHeader, postBody, postRegion, postCategory,
							rowAppCd, validDate, expireDate, postStatus,
							beginDate, endDate, postContact, contactEmail,
							postLocation, registrationStatus);
				}
				// Closed only after the Post is built, because the ResultSet is read up to that
				// point.
				dbs.close();
				// end try
			} catch (SQLException e)
			{
				dbs.close();
				p("ERROR : " + e.toString());
			} catch (Throwable e)
			{
				dbs.close();
				p("Unknown Exception " + e.toString());
			}
			// end try
		} catch (UHCException uhce)
		{
		}
		return post;
	}

	/**
	 * addPost void
	 * 
	 * @param post
	 *            Post
	 */
	public void addPost(Post post) throws UHCException
	{
		p("in addPost...");
		try
		{
			dbs.open();
			p("after open dbs ...");
			// The new row's POST_ID comes from getDBID for this table, not from the Post, so any
			// id already set on the Post is not used.
			int dbid = dbs.getDBID("POSTING_ENTRIES");
			p("after getBID--");
			p("dbid = " + dbid);
			// The column list and VALUES each hold seventeen items in the same order and must stay
			// aligned. POST_CREATEDATE is always the current time from DateUtil.getDate, parsed
			// with a four-digit-year mask. BEGIN_DATE and END_DATE are parsed with the two-digit
			// DD-MON-RR HH24:MI:SS mask, while VALID_DATE and EXPIRE_DATE go in as plain quoted
			// text without to_date.
			String sql = "INSERT INTO "
					+ "POSTING_ENTRIES (POST_ID, POST_OWNER, POST_CREATEDATE, POST_HEADER,"
					+ "POST_BODY, POST_REGION, POST_CATEGORY, APPLICATION_CD,"
					+ "VALID_DATE, EXPIRE_DATE, POST_STATUS, BEGIN_DATE, END_DATE,"
					+ "POST_CONTACT, CONTACT_EMAIL, POST_LOCATION, REGISTRATION_STATUS) "
					+

					"VALUES ( " + dbid
					+ ","
					+

					"'" + dbs.escapeQuotes(post.getOwner()) + "'," +

					"to_date('" + DateUtil.getDate()
					+ "','DD-MON-RRRR HH24:MI:SS')," + "'"
					+ dbs.escapeQuotes(post.getHeader()) + "'," + "'"
					+ dbs.escapeQuotes(post.getBody()) + "'," + "'"
					+ dbs.escapeQuotes(post.getRegion()) + "'," + "'"
					+ dbs.escapeQuotes(post.getCategory()) + "'," + "'"
					+ dbs.escapeQuotes(post.getApp()) + "'," + "'"
					+ dbs.escapeQuotes(post.getValidDate()) + "'," + "'"
					+ dbs.escapeQuotes(post.getExpireDate()) + "'," + "'" +
					dbs.escapeQuotes(post.getStatus()) + "'," + "to_date('" +
					dbs.escapeQuotes(post.getBeginDate())
					+ "','DD-MON-RR HH24:MI:SS')," + "to_date('" +
					dbs.escapeQuotes(post.getEndDate())
					+ "','DD-MON-RR HH24:MI:SS')," + "'" +
					dbs.escapeQuotes(post.getContact()) + "'," + "'" +
					dbs.escapeQuotes(post.getContactEmail()) + "'," + "'" +
					dbs.escapeQuotes(post.getLocation()) + "'," + "'" +
					dbs.escapeQuotes(post.getRegStatus()) + "'"

					+ ")";
			p("Adding Menu Item : " + sql);
			dbs.executeSQLCommand(sql);
			dbs.close();
		} catch (UHCException e)
		{
			// The exception is logged, then rethrown unchanged so the caller decides how to handle
			// a failed insert.
			p("UHCException --" + e.toString());
			throw e;
		}
	}

	/**
	 * deletePost void
	 * 
	 * @param id
	 *            String
	 */
	public void deletePost(String id) throws UHCException
	{
		try
		{
			dbs.open();
			// Removes every row with this POST_ID; an id with no row matches nothing.
			String sql = "DELETE FROM " + "POSTING_ENTRIES " + "WHERE "
					+ "POST_ID='" + dbs.escapeQuotes(id) + "'";
			dbs.executeSQLCommand(sql);
			dbs.close();
		} catch (UHCException e)
		{
			throw e;
		}
	}

	/**
	 * Changes every post whose POST_STATUS equals oldStatus to newStatus, across all applications,
	 * since no APPLICATION_CD condition is applied. A UHCException is caught and dropped, so the
	 * caller gets no signal of failure.
	 */
	public void modifyStatus(String oldStatus, String newStatus)
	{
		try
		{
			dbs.open();
			String baseSql = "UPDATE " + "POSTING_ENTRIES " + "SET "
					+ "POST_STATUS='" + dbs.escapeQuotes(newStatus) + "'";
			String sql = baseSql + " WHERE " + "POST_STATUS='"
					+ dbs.escapeQuotes(oldStatus) + "'";
			p("Executing Modify Command " + sql);
			dbs.executeSQLCommand(sql);
			dbs.close();
		} catch (UHCException e)
		{

		}
	}

	/**
	 * Sets only the fields of post that are non-null and non-empty, so a blank field keeps its
	 * stored value instead of being cleared. POST_ID picks the row, and APPLICATION_CD is never
	 * changed here.
	 */
	public void modifyPost(Post post) throws UHCException
	{
		try
		{
			dbs.open();
			String sql = "UPDATE " + "POSTING_ENTRIES " + "SET ";
			// first records whether any SET item has been written yet, so a comma precedes every
			// item except the first. With an empty owner and create date but a header and body
			// set, the text becomes SET POST_HEADER='…',POST_BODY='…'.
			boolean first = true;
			if (post.getOwner() != null)
			{
				if (!post.getOwner().equals(""))
				{
					sql = sql + "POST_OWNER='"
							+ dbs.escapeQuotes(post.getOwner()) + "'";
					// Owner is checked first, so it never needs a leading comma and only clears
					// the flag.
					first = false;
				}
			}
			if (post.getCreateDate() != null)
			{
				if (!post.getCreateDate().equals(""))
				{
					if (first)
					{
						first = false;
					} else
					{
						sql = sql + ",";
					}
					// The create date is written as a quoted literal, not through to_date.
					sql = sql + "POST_CREATEDATE='"
							+ dbs.escapeQuotes(post.getCreateDate()) + "'";
				}
			}
			if (post.getHeader() != null)
			{
				if (!post.getHeader().equals(""))
				{
					if (first)
					{
						first = false;
					} else
					{
						sql = sql + ",";
					}
					sql = sql + "POST_HEADER='"
							+ dbs.escapeQuotes(post.getHeader()) + "'";
				}
			}
			if (post.getBody() != null)
			{
				if (!post.getBody().equals(""))
				{
					if (first)
					{
						first = false;
					} else
					{
						sql = sql + ",";
					}
					sql = sql + "POST_BODY='"
							+ dbs.escapeQuotes(post.getBody()) + "'";
				}
			}
			if (post.getRegion() != null)
			{
				if (!post.getRegion().equals(""))
				{
					if (first)
					{
						first = false;
					} else
					{
						sql = sql + ",";
					}
					sql = sql + "POST_REGION='"
							+ dbs.escapeQuotes(post.getRegion()) + "'";
				}
			}
			if (post.getCategory() != null)
			{
				if (!post.getCategory().equals(""))
				{
					if (first)
					{
						first = false;
					} else
					{
						sql = sql + ",";
					}
					sql = sql + "POST_CATEGORY='"
							+ dbs.escapeQuotes(post.getCategory()) + "'";
				}
			}
			if (post.getValidDate() != null)
			{
				if (!post.getValidDate().equals(""))
				{
					if (first)
					{
						first = false;
					} else
					{
						sql = sql + ",";
					}
					// Valid and expire dates use the date-only DD-MON-RR mask here, while the
					// begin and end dates below also expect HH24:MI:SS.
					sql = sql + "VALID_DATE=to_date('"
							+ dbs.escapeQuotes(post.getValidDate())
							+ "','DD-MON-RR')";
				}
			}
			if (post.getExpireDate() != null)
			{
				if (!post.getExpireDate().equals(""))
				{
					if (first)
					{
						first = false;
					} else
					{
						sql = sql + ",";
					}
					sql = sql + "EXPIRE_DATE=to_date('"
							+ dbs.escapeQuotes(post.getExpireDate())
							+ "','DD-MON-RR')";
				}
			}
			if (post.getStatus() != null)
			{
				if (!post.getStatus().equals(""))
				{
					if (first)
					{
						first = false;
					} else
					{
						sql = sql + ",";
					}
					sql = sql + "POST_STATUS='"
							+ dbs.escapeQuotes(post.getStatus()) + "'";
				}
			}
			if (post.getBeginDate() != null)
			{
				if (!post.getBeginDate().equals(""))
				{
					if (first)
					{
						first = false;
					} else
					{
						sql = sql + ",";
					}
					sql = sql
							+ "BEGIN_DATE=to_date('"
							+ dbs.escapeQuotes(post.getBeginDate())
							+ "','DD-MON-RR HH24:MI:SS')";
				}
			}
			if (post.getEndDate() != null)
			{
				if (!post.getEndDate().equals(""))
				{
					if (first)
					{
						first = false;
					} else
					{
						sql = sql + ",";
					}
					sql = sql + "END_DATE=to_date('"
							+ dbs.escapeQuotes(post.getEndDate())
							+ "','DD-MON-RR HH24:MI:SS')";
				}
			}
			if (post.getContact() != null)
			{
				if (!post.getContact().equals(""))
				{
					if (first)
					{
						first = false;
					} else
					{
						sql = sql + ",";
					}
					sql = sql + "POST_CONTACT='"
							+ dbs.escapeQuotes(post.getContact()) + "'";
				}
			}
			if (post.getContactEmail() != null)
			{
				if (!post.getContactEmail().equals(""))
				{
					if (first)
					{
						first = false;
					} else
					{
						sql = sql + ",";
					}
					sql = sql + "CONTACT_EMAIL='"
							+ dbs.escapeQuotes(post.getContactEmail()) + "'";
				}
			}
			if (post.getLocation() != null)
			{
				if (!post.getLocation().equals(""))
				{
					if (first)
					{
						first = false;
					} else
					{
						sql = sql + ",";
					}
					sql = sql + "POST_LOCATION='"
							+ dbs.escapeQuotes(post.getLocation()) + "'";
				}
			}
			if (post.getRegStatus() != null)
			{
				if (!post.getRegStatus().equals(""))
				{
					if (first)
					{
						first = false;
					} else
					{
						sql = sql + ",";
					}
					sql = sql + "REGISTRATION_STATUS='"
							+ dbs.escapeQuotes(post.getRegStatus()) + "'";
				}
			}
			// The WHERE clause follows all SET items; POST_ID comes from the Post, so it must be
			// set for the intended row to change.
			String whereSql = sql + " WHERE " + "POST_ID='"
					+ dbs.escapeQuotes(post.getPostID()) + "'";
			p("Executing Modify Command " + whereSql);
			dbs.executeSQLCommand(whereSql);
			dbs.close();
		} catch (UHCException e)
		{
			throw e;
		}
	}


	public String[] getCategories(String applicationCd)
	{
		// Stays null if the outer catch is reached or an error occurs before the array is built;
		// otherwise holds each POST_CATEGORY for the application followed by a null.
		String[] categories = null;
		try
		{
			dbs.open();
			ResultSet rs = null;
			try
			{
				String query = "SELECT " + "* " + "FROM "
						+ "APPLICATION_CATEGORIES  WHERE "
						+ "APPLICATION_CD='" + dbs.escapeQuotes(applicationCd)
						+ "'";
				p("Executing Query : " + query);
				rs = dbs.executeSQLQuery(query);
				p("Made Query");
				Vector values = new Vector(10, 10);
				p("Processing Results");
				while (rs.next())
				{
					values.add(rs.getString("POST_CATEGORY"));
				}
				// end while
				dbs.close();
				// one extra slot is left null as an end marker
				categories = new String[values.size() + 1];
				int i = 0;
				for (i = 0; i < values.size(); i++)
				{
					categories[i] = (String) values.get(i);
				}
				// After the loop, i equals values.size(), so this writes the final slot. For three
				// categories the array has length 4, and index 3 holds null. That slot is already
				// null from array creation, so this line only makes the end marker explicit.
				categories[i] = null;
				// end try
			} catch (SQLException e)
			{
				dbs.close();
				p("ERROR : " + e.toString());
			} catch (Throwable e)
			{
				dbs.close();
				p("Unknown Exception " + e.toString());
			}
			// end try
		} catch (UHCException e)
		{

		}
		return categories;
	}

	/**
	 * Inserts one category for an application; a UHCException is caught and dropped, so a failed
	 * insert gives the caller no signal.
	 */
	public void addCategory(String applicationCd, String category)
	{
		try
		{
			dbs.open();
			String sql = "INSERT INTO "
					+ "APPLICATION_CATEGORIES (POST_CATEGORY, APPLICATION_CD) "
					+ "VALUES " + "('" + dbs.escapeQuotes(category) + "',"
					+ "'" + dbs.escapeQuotes(applicationCd) + "')";
			p("Adding Category : " + sql);
			dbs.executeSQLCommand(sql);
			dbs.close();
		} catch (UHCException e)
		{

		}
	}

	/**
	 * deleteCategory void
	 * 
	 * @param applicationCd
	 *            String
	 * @param category
	 *            String
	 */
	public void deleteCategory(String applicationCd, String category)
	{
		try
		{
			dbs.open();
			// Both APPLICATION_CD and POST_CATEGORY must match, so the same category name under
			// another application is kept.
			String sql = "DELETE FROM " + "APPLICATION_CATEGORIES "
					+ "WHERE " + "APPLICATION_CD='"
					+ dbs.escapeQuotes(applicationCd) + "' AND "
					+ "POST_CATEGORY='" + dbs.escapeQuotes(category) + "'";
			dbs.executeSQLCommand(sql);
			dbs.close();
		} catch (UHCException e)
		{

		}
	}


	public String[] getRegions()
	{
		// Regions are not tied to an application; the array has the same shape as in
		// getCategories, so two regions give an array of length 3 with index 2 null.
		String[] regions = null;
		try
		{
			dbs.open();
			ResultSet rs = null;
			try
			{
				String query = "SELECT * FROM REGIONS";
				p("Executing Query : " + query);
				rs = dbs.executeSQLQuery(query);
				p("Made Query");
				Vector values = new Vector(10, 10);
				p("Processing Results");
				while (rs.next())
				{
					values.add(rs.getString("POST_REGION"));
					p("Added region");
				}
				// end while
				dbs.close();
				// one extra slot is left null as an end marker
				regions = new String[values.size() + 1];
				int i = 0;
				for (i = 0; i < values.size(); i++)
				{
					regions[i] = (String) values.get(i);
				}
				regions[i] = null;
				// end try
			} catch (SQLException e)
			{
				dbs.close();
				p("ERROR : " + e.toString());
			} catch (Throwable e)
			{
				dbs.close();
				p("Unknown Exception " + e.toString());
			}
			// Logged whether or not an error was caught, since it sits outside the inner try.
			p("Returning Regions");
			// end try
		} catch (UHCException e)
		{

		}
		return regions;
	}

	/**
	 * addRegion void
	 * 
	 * @param region
	 *            String
	 */
	public void addRegion(String region)
	{
		try
		{
			dbs.open();
			// Adds one region name to REGIONS; a UHCException is caught and dropped.
			String sql = "INSERT INTO " + "REGIONS (POST_REGION) " + "VALUES "
					+ "('" + dbs.escapeQuotes(region) + "')";
			p("Adding Region : " + sql);
			dbs.executeSQLCommand(sql);
			dbs.close();
		} catch (UHCException e)
		{

		}
	}

	/**
	 * deleteRegion void
	 * 
	 * @param region
	 *            String
	 */
	public void deleteRegion(String region)
	{
		try
		{
			dbs.open();
			// Removes the region from REGIONS only; this statement leaves POSTING_ENTRIES rows
			// carrying that POST_REGION untouched.
			String sql = "DELETE FROM " + "REGIONS " + "WHERE "
					+ "POST_REGION='" + dbs.escapeQuotes(region) + "'";
			dbs.executeSQLCommand(sql);
			dbs.close();
		} catch (UHCException e)
		{

		}
	}

	public void p(String message)
	{
		// Every progress message in this class goes through here at debug level, so it appears
		// only when the logger's level allows debug output.
		cat.debug(message);
	}
}
