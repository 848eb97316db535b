/*
 * Offers the same write, read, depth and browse operations on a send queue and a reply queue, but
 * connects to the queue manager by name alone, so whatever MQEnvironment settings are already in
 * place decide how it is reached. Each operation connects, opens one queue, and its finally block
 * closes the queue and disconnects only if they are still open or connected, so both success and
 * failure release them. Messages are put on queue and taken from replyQueue. write's returned
 * message id can be passed to read(byte[]) to select the matching reply. Errors are printed and
 * turned into null, -1 or a partial Vector rather than thrown.
 */
package util;

import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import java.util.Vector;

public class MQConnection 
{
	private String qManager = " ";
	/**
	 * Replaced by every operation and disconnected in that operation's finally block, so it only
	 * ever holds the latest connection.
	 */
	private MQQueueManager qMgr;
	private String queue = "LOCAL.TEST.Q";
    private String replyQueue = "LOCAL.REPLY.Q";
		
	public MQConnection() {}
	
	public MQConnection(String qm, String q){
	    qManager = qm;
	    queue = q;
	}
    
    public MQConnection(String qm, String q, String rq){
        qManager = qm;
        queue = q;
        replyQueue = rq;
    }
    
    public void setQManager(String qm){
        qManager = qm;
    }
    
    public void setQueue(String q){
        queue = q;
    }
    
    public void setReplyQueue(String q){
        replyQueue = q;
    }
	
	public byte[] write(String message)
	{
            // create a message object
            MQQueue queue_send = null;
            MQMessage send_message = new MQMessage();
            try
            {
                // 1. connect to the queue manager
                System.out.println("CONNECTING TO QUEUE MANAGER : " + qManager);
                // No MQEnvironment values are set in this class, so this constructor uses whatever
                // the static fields already hold.
                qMgr = new MQQueueManager(qManager);
                // 2. access the send queue (open for output)
                queue_send = qMgr.accessQueue(queue, 16, null, null, null);
                // 3. build and send the message
                // set the message text
                System.out.println("Creating Message");
                send_message.format = "MQSTR   ";
                // Encodes with the platform charset, then maps each byte to one char, so
                // writeBytes writes those exact bytes; with UTF-8 as default, "é" becomes two
                // bytes 0xC3 0xA9, and both are sent.
                send_message.writeBytes(new String(message.getBytes(),"8859_1"));
                send_message.replyToQueueName=replyQueue;
                queue_send.put(send_message, new MQPutMessageOptions());
                System.out.println("putMessage successful!"); // assume success if no exception
                // Only the queue is closed here; the disconnect is left to the finally block.
                queue_send.close();
            }
            catch (MQException mqex)
            {
            System.out.println("An MQ error occurred : Completion code " + mqex.completionCode + " Reason code " + mqex.reasonCode);
            // The finally still runs before null is returned, so a failed put leaves nothing open.
            return null;
            }
            catch (java.io.IOException ioex)
            {
            System.out.println("Error writing to the message buffer: "+ ioex);
            return null;
            }
            finally{ // always close queue & disconnect
              try {
                if(queue_send != null && queue_send.isOpen()){
                  queue_send.close();
                  System.out.println("Queue closed!");
                }
              }
              catch (MQException mqex) {
                System.out.println("MQ Error: Queue failed to close!");
              }
              // Separate try so a failed queue close still reaches the disconnect.
              try {
                if(qMgr != null && qMgr.isConnected())
                  qMgr.disconnect();
              }
              catch (MQException mqex) {
                System.out.println("MQ Error: Q Manager failed to disconnect!");
              }
	    }
            // Null when connecting or the put failed. After a successful put it holds the id the
            // queue manager assigned, usable as the correlation id for read(byte[]).
            return send_message.messageId;
	}
	
	public String read()
	{
            // A null correlation id lets the get take the first available message.
            return read(null);
        }
            
	public String read(byte[] corrId)
	{
	    String mess = null;
	    MQQueue queue_receive = null;
	    try
	    {
            // 1. connect to the queue manager
            qMgr = new MQQueueManager(qManager);
            MQMessage receive_message = new MQMessage();
            // With an id set, the get selects only a message with that correlation id, such as the
            // messageId write returned.
            if ( corrId != null )
                receive_message.correlationId = corrId;
            MQGetMessageOptions receive_options = new MQGetMessageOptions();
            receive_options.options = 1; // wait for a message
            // Waits up to 30000 ms, i.e. thirty seconds; a timeout makes get throw an MQException,
            // so read returns null.
            receive_options.waitInterval = 30000;                                                              
            System.out.println("replyQueue name="+replyQueue);
            // open as input (queue default) and output
            queue_receive = qMgr.accessQueue(replyQueue, 17, null, null, null);                     
            // The third argument caps the accepted message length at 1000000 bytes.
            queue_receive.get(receive_message, receive_options, 1000000);
            System.out.println("GetMessage successful!"); // assume success if no exception
            // extract the message text
            String msgData = receive_message.readString(receive_message.getMessageLength());
            mess = msgData;
            queue_receive.close();
            // Already closed and disconnected here, so the finally checks find nothing open and do
            // nothing.
            qMgr.disconnect();
	    }
        catch (MQException mqex)                                        
	    {
	        System.out.println("An MQ error occurred : Completion code " + mqex.completionCode + " Reason code " + mqex.reasonCode);
	    }
        catch (java.io.IOException ioex)
	    {
	        System.out.println("Error writing to the message buffer: "+ ioex);
	    }
        finally{ // always close queue & disconnect
            try {
              if(queue_receive != null && queue_receive.isOpen()){
                queue_receive.close();
                System.out.println("Queue closed!");
              }
            }
            catch (MQException mqex) {
              System.out.println("MQ Error: Queue failed to close!");
            }
            try {
              if(qMgr != null && qMgr.isConnected())
                qMgr.disconnect();
            }
            catch (MQException mqex) {
              System.out.println("MQ Error: Q Manager failed to disconnect!");
            }
	    }
        // Null after a timeout or error, otherwise the full message text.
        return mess;
    }
	
	public int getCurrentDepth(){
	  // Stays -1 when connecting, opening or inquiring fails, keeping it distinct from an empty
	  // queue's depth of 0.
	  int i = -1;
      MQQueue receive_queue = null;
      try{
        qMgr = new MQQueueManager(qManager);
        System.out.println("replyQueue name="+replyQueue);
        // open for inquire
        receive_queue = qMgr.accessQueue(replyQueue, 
                       32, 
                       null, 
                       null, 
                       null);
          // Opened for inquire only, so the depth is read without removing or browsing any
          // message.
          i = receive_queue.getCurrentDepth();
          receive_queue.close();
          qMgr.disconnect();
      }
      catch (MQException mqex)                                        
      {
        System.out.println("An MQ error occurred : Completion code " + mqex.completionCode + " Reason code " + mqex.reasonCode);
      }
        finally{ // always close queue & disconnect
            try {
              if(receive_queue != null && receive_queue.isOpen()){
                  receive_queue.close();
                  System.out.println("Queue closed!");
              }
            }
            catch (MQException mqex) {
              System.out.println("MQ Error: Queue failed to close!");
            }
            try {
              if(qMgr != null && qMgr.isConnected())
                qMgr.disconnect();
            }
            catch (MQException mqex) {
              System.out.println("MQ Error: Q Manager failed to disconnect!");
            }
	    }
        return i;
    }
        
	public Vector readAll()
	{
	  Vector vect = new Vector();
      MQQueue receive_queue = null;
      try
      {
        System.out.println("Browsing All Messages In Queue");
        qMgr = new MQQueueManager(qManager);
        MQMessage tempMess = new MQMessage();
        MQGetMessageOptions gmo = new MQGetMessageOptions();
        int browseOpts = 40; // browse and inquire
        System.out.println("replyQueue name="+replyQueue);
        receive_queue = qMgr.accessQueue(replyQueue, browseOpts, null, null, null);
        // Depth is fixed here, so the loop runs num - 1 browse-next gets after the first; with
        // depth 3 that is the first message plus i = 1 and i = 2.
        int num = receive_queue.getCurrentDepth();
        System.out.println("Reading First Message");
        gmo.options = 16; // browse first
        // tempMess is reused and each get stores ids in it; zero match options keep those ids from
        // restricting the next browse to the message just read.
        gmo.matchOptions = 0;
        // With no wait option, this throws on an empty queue and the method returns the empty
        // Vector.
        receive_queue.get(tempMess, gmo, 1000000);
        String msgData = tempMess.readString(tempMess.getMessageLength());
        System.out.println("The message is: " + msgData);
        vect.add(msgData);
            for(int i = 1; i<num; i++){
          System.out.println("Reading Message "+i);
          gmo.options = 32; // browse next
          receive_queue.get(tempMess, gmo, 1000000);
          msgData = tempMess.readString(tempMess.getMessageLength());
          System.out.println("The message is: " + msgData);
          vect.add(msgData);
            }
            receive_queue.close();
            qMgr.disconnect();
        // Messages are only browsed, so all of them stay on the queue after this returns.
        return vect;
      }
      catch(MQException mqex)
      {
        System.out.println("An MQ error occurred : Completion code " + mqex.completionCode + " Reason code " + mqex.reasonCode);
      }
      catch(java.io.IOException ioex)
      {
        System.out.println("An error occurred whilst writing to the message buffer: " + ioex);
      }
        finally{ // always close queue & disconnect
            try {
              if(receive_queue != null && receive_queue.isOpen()){
                  receive_queue.close();
                  System.out.println("Queue closed!");
              }
            }
            catch (MQException mqex) {
              System.out.println("MQ Error: Queue failed to close!");
            }
            try {
              if(qMgr != null && qMgr.isConnected())
                qMgr.disconnect();
            }
            catch (MQException mqex) {
              System.out.println("MQ Error: Q Manager failed to disconnect!");
            }
	    }
      // Reached only after a caught error; holds whatever was read before the failing get, for
      // example the first two strings if the third browse fails.
      return vect;
    }
}
