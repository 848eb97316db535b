package util;

/**
 * Mail: encapsulates a mail message.
 *
 */
public class Mail{
	private String from = "";
	private String to = "";
	private String subject = "";
	private String message = "";	

	/**
	 * constructor with no arguments
	 */
	public Mail(){}

	/**
	 * constructor with all four params
	 * @param f
	 * @param t
	 * @param s
	 * @param m
	 */
	public Mail(String f, String t, String s, String m){
	    // Null arguments keep the "" defaults. The setters store null as given, so a getter can
	    // return null after a setter was called.
	    if(f != null)
		from = f;
	    if(t != null)
		to = t;
	    if(s != null)
		subject = s;
	    if(m != null)
		message = m;
	}

	/**
	 * setter method for from
	 * @param f
	 */
	public void setSender(String f){ from = f; }

	/**
	 * setter method for to
	 * @param t
	 */
	public void setRecipient(String t){ to = t; }

	/**
	 * setter method for subject
	 * @param s
	 */
	public void setSubject(String s){ subject = s; }

	/**
	 * setter method for message
	 * @param m
	 */
	public void setMessage(String m){ message = m; } 

	public String getSender(){ return from; }

	public String getRecipient(){ return to; }

	public String getSubject(){ return subject; }

	public String getMessage(){ return message;}
}
