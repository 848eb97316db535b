/*
 * Holds one posting's text fields as a record. Constructors fill every field and only getters
 * follow, so nothing changes a Post after it is built. It implements SetObject so it can be stored
 * in ObjectSet, whose listing prints each element through toString, which here gives only the post
 * ID. The no-argument constructor sets every field to an empty string, and the two long ones copy
 * the given strings, differing only in how regStatus is set.
 */
package util;

public class Post implements SetObject
{

     /**
      * All seventeen fields are strings, dates included, so no format is checked here. Whatever
      * form callers pass in is what the getters hand back.
      */
     private String postID,owner,createDate,header,body,region,category,app,validDate,expireDate,status,
                    beginDate, endDate, contact, contactEmail, location, regStatus;

     /**
      * Every field starts as an empty string rather than null, so getters on a default Post can be
      * compared or concatenated without null checks.
      */
     public Post()
     {
          postID="" ;
          owner="";
          createDate="";
          header="";
          body="";
          region="";
          category="";
          app="";
          validDate="";
          expireDate="";
          status="";
          beginDate="";
          endDate="";
          contact="";
          contactEmail="";
          location="";
          regStatus = "";
     }

     /**
      * This form always sets regStatus to "O". Use the longer constructor to choose it. Arguments
      * are stored as given, nulls included.
      */
     public Post(String id, String ownerID, String creDate, String hdr, String txt, String reg,
              String categ, String appCd, String val, String exp, String stat, String beg, String end, String cont, String email, String loc)
     {
          postID=id;
          owner=ownerID;
          createDate=creDate;
          header=hdr;
          body=txt;
          region=reg;
          category=categ;
          app = appCd;
          validDate=val;
          expireDate=exp;
          status=stat;
          beginDate=beg;
          endDate=end;
          contact=cont;
          contactEmail=email;
          location=loc;
          regStatus = "O";
     }
     
     /**
      * Same argument order as the sixteen-argument form, with regStatus taken from the last
      * argument instead of being fixed to "O". A null here is stored as is.
      */
     public Post(String id, String ownerID, String creDate, String hdr, String txt, String reg,
              String categ, String appCd, String val, String exp, String stat, String beg, String end, String cont, String email, String loc, String regStat)
     {
          postID=id;
          owner=ownerID;
          createDate=creDate;
          header=hdr;
          body=txt;
          region=reg;
          category=categ;
          app = appCd;
          validDate=val;
          expireDate=exp;
          status=stat;
          beginDate=beg;
          endDate=end;
          contact=cont;
          contactEmail=email;
          location=loc;
          regStatus = regStat;
     }

     // print out the Object
     public String toString()
     {
          // Only the ID is returned, so ObjectSet's listing shows each post by its ID alone,
          // followed by a separator line.
          return postID;
     }
     
     public String getPostID()
     {
          return postID;
     }
     
     public String getOwner()
     {
          return owner;
     }
     
     public String getCreateDate()
     {
          return createDate;
     }
     
     public String getHeader()
     {
          return header;
     }
     
     public String getBody()
     {
          return body;
     }
     
     public String getRegion()
     {
          return region;
     }
     
     public String getCategory()
     {
          return category;
     }
     
     public String getApp()
     {
          return app;
     }
     
     public String getValidDate()
     {
          return validDate;
     }
     
     public String getExpireDate()
     {
          return expireDate;
     }
     
     public String getStatus()
     {
          return status;
     }
     
     public String getBeginDate()
     {
          return beginDate;
     }
     
     public String getEndDate()
     {
          return endDate;
     }
     
     public String getContact()
     {
          return contact;
     }
     
     public String getContactEmail()
     {
          return contactEmail;
     }
     
     public String getLocation()
     {
          return location;
     }
     
     public String getRegStatus()
     {
          return regStatus;
     }
}
