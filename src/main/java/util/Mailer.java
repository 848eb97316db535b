package util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

public class Mailer {
	private String server = "smtp1.mailhost.example", sender = "Job Posting System";
	private int port = 25;
	
	public Mailer() {
	}
	
	public void setServer(String server) {
		this.server = server;
	}
	
	public void setPort(int port) {
		this.port = port;
	}
	
	public void setSender(String sender) {
		this.sender = sender;
	}
	
	public String getServer() {
		return server;
	}
	
	public int getPort() {
		return port;
	}
	
	public void send(Mail mail) {
	    try {
	    	// Open socket and initialize ins and outs
	    	Socket smtpSocket = new Socket(server, port);
	    	BufferedReader ins = new BufferedReader(new InputStreamReader(smtpSocket.getInputStream()));
	    	PrintWriter outs = new PrintWriter(new OutputStreamWriter(smtpSocket.getOutputStream()), true) {
	    		// SMTP lines end in CRLF, whatever this platform's line separator is
	    		public void println() { print("\r\n"); flush(); }
	    	};

	    	System.out.println("Initial Query : " + ins.readLine());
			
			// Begin mail 'ordeal'
			outs.println("HELO javaclient");
			System.out.println("HELO Response : " + ins.readLine());
			outs.println("MAIL FROM:<jobs@postings.example>");
			System.out.println("Mail From Response : " + ins.readLine());
		
			// Since you can have multiple RECIPIENTS separated by commmas in a mail
			// we will use a StringTokenizer to "build" our lines in our stream
			StringTokenizer toAddresses  = new StringTokenizer(mail.getRecipient(), ",");
			while (toAddresses.hasMoreTokens()) {
				outs.println("RCPT TO:<"+toAddresses.nextToken()+">");
				System.out.println("TO Response : " + ins.readLine());
			}
			outs.println("DATA");
			System.out.println("Data Response : " + ins.readLine());
			
			// send the From: header for sender
			outs.println("From: "+sender);
			outs.println("To: "+mail.getRecipient());
			outs.println("Subject: "+mail.getSubject());
			outs.println("MIME-Version: 1.0");
			outs.println("Content-Type: TEXT/PLAIN; charset=US-ASCII");
			outs.println("");
			// A line that starts with a period gets one more, so that a lone "." can't end the data
			outs.println(mail.getMessage().replaceAll("(?m)^\\.", ".."));
			outs.println(".");
			System.out.println("Message Response : " + ins.readLine());
			outs.println("QUIT");
		System.out.println("Quit Response : " +  ins.readLine());
		smtpSocket.close();
	    } catch (UnknownHostException e) {
	    	System.out.println(e);
	    	System.out.println("Must be online to run properly.");
	    } catch (IOException e) {
	    	System.out.println(e);
	    }
	}
}
