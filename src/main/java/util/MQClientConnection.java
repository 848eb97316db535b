/*
 * Sends string messages to one queue and reads, counts or browses messages on a separate reply
 * queue over an MQ client connection. Each of write, read, getCurrentDepth and readAll makes its
 * own queue-manager connection, stores it in qMgr, opens one queue, does its work and closes both.
 * The release call in each finally block undoes whatever a failed step left open. Host, channel
 * and port live in this object but reach the library only through the static MQEnvironment fields,
 * which write and read assign just before connecting. write returns the message id the queue
 * manager set, and read(byte[]) can take that id to pick the matching reply.
 */
package util;

import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import java.util.Vector;

/**
 * Opens a new queue-manager connection for each call and disconnects at the end of every call.
 * MQ and IO errors are printed, not thrown.
 */
public class MQClientConnection 
{
	private String qManager = " ";
	private String queue = "LOCAL.TEST.Q";
        private String replyQueue = "LOCAL.REPLY.Q";
        /**
         * host, port and channel are copied into MQEnvironment only by write and read; there port
         * must parse as an int, or Integer.parseInt throws a NumberFormatException that no catch
         * here handles.
         */
        private String host = "mqhost.example";
        private String port = "1492";
        private String channel = "HIPAA";
	/**
	 * Holds only the connection made by the latest operation; each operation overwrites it when
	 * connecting, and release disconnects whatever it holds.
	 */
	private MQQueueManager qMgr;
		
	public MQClientConnection() {}
	
	public MQClientConnection(String qm, String q){
	    qManager = qm;
	    queue = q;
	}
    
        public MQClientConnection(String qm, String q, String rq){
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
        
        public void setHost(String h){
            host = h;
        }
        
        public void setChannel(String c){
            channel = c;
        }
        
        public void setPort(String p){
            port = p;
        }
        
	public byte[] write(String message)
	{
            // Uses MQ's string format name, padded with spaces to the eight characters the format
            // field holds.
            return write(message, "MQSTR   ");
        }
            
        public byte[] write(String message, String format)
	{
            // create a message object
            MQMessage send_message = new MQMessage();
            MQQueue queue_send = null;
            try
            {
                // 1. connect to the queue manager
                System.out.println("CONNECTING TO QUEUE MANAGER : " + qManager);
                // MQEnvironment fields are static, so these values apply to every connection the
                // JVM makes afterwards and must be set before the MQQueueManager constructor reads
                // them.
                MQEnvironment.hostname = host;
                MQEnvironment.channel = channel;
                MQEnvironment.port = Integer.parseInt(port);
                qMgr = new MQQueueManager(qManager);
                // 2. access the send queue (open for output)
                queue_send = qMgr.accessQueue(queue, 16, null, null, null);
                // 3. build and send the message
                // set the message text
                System.out.println("Creating Message");
                send_message.format = format;
                send_message.characterSet = 437;
                // writeBytes keeps only the low byte of each char, so characters that need more
                // than one byte lose their high bits.
                send_message.writeBytes(message);
                System.out.println("Setting reply queue");
                // Tells the receiver where to reply; read, getCurrentDepth and readAll all work on
                // this same replyQueue.
                send_message.replyToQueueName=replyQueue;
                // send the message
                System.out.println("Setting Options");
                queue_send.put(send_message, new MQPutMessageOptions());
                System.out.println("putMessage successful!"); // assume success if no exception
                // Closed and disconnected here on success, so release in the finally finds nothing
                // open and skips both steps.
                queue_send.close();
                // 4. disconnect from the queue manager
                qMgr.disconnect();
            }
            catch (MQException mqex)
            {
            System.out.println("An MQ error occurred : Completion code " + mqex.completionCode + " Reason code " + mqex.reasonCode);
            // Returning from a catch still runs the finally, so the queue and connection are
            // released before null reaches the caller.
            return null;
            }
            catch (java.io.IOException ioex)
            {
            System.out.println("Error writing to the message buffer: "+ ioex);
            return null;
            }
            finally
            {
            // Also runs when Integer.parseInt throws on a bad port, an exception that passes both
            // catches and reaches the caller.
            release(queue_send);
            }
            // Null when connecting or the put failed. After a successful put it holds the id the
            // queue manager assigned, which can be passed to read(byte[]) as the correlation id to
            // match.
            return send_message.messageId;
	}
	
	public String read()
	{
            // With no correlation id, the get takes the first available message on the reply
            // queue.
            return read(null);
        }
            
	public String read(byte[] corrId)
	{
	    String mess = null;
	    MQQueue queue_receive = null;
	    try
	    {
                MQEnvironment.hostname = host;
                MQEnvironment.channel = channel;
                MQEnvironment.port = Integer.parseInt(port);
                // 1. connect to the queue manager
                qMgr = new MQQueueManager(qManager);
		MQMessage receive_message = new MQMessage();
                // With an id set, the get selects only a message whose correlation id equals it,
                // such as the messageId returned by write.
                if ( corrId != null )
                    receive_message.correlationId = corrId;
		MQGetMessageOptions receive_options = new MQGetMessageOptions();
		receive_options.options = 1; // wait for a message
		// Waits up to 10000 ms, i.e. ten seconds; if nothing arrives, get throws an MQException
		// and read returns null.
		receive_options.waitInterval = 10000;                                                              
		System.out.println("replyQueue name="+replyQueue);
		// open as input (queue default) and output
		queue_receive = qMgr.accessQueue(replyQueue, 17, null, null, null);                     
		// The third argument caps the accepted message length at 1000000 bytes.
		queue_receive.get(receive_message, receive_options, 1000000);
		System.out.println("GetMessage successful!"); // assume success if no exception
		// extract the message text
		String msgData = receive_message.readString(receive_message.getMessageLength());
		System.out.println("The message is: " + msgData);
		mess = msgData;
                queue_receive.close();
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
	    finally
	    {
	        release(queue_receive);
	    }
	    // Null after a timeout, MQ error or buffer error; otherwise the whole message body as one
	    // string.
	    return mess;
        }
	
	public int getCurrentDepth(){
	  // Stays -1 when connecting, opening or inquiring fails, which keeps it apart from an empty
	  // queue's 0.
	  int i = -1;
	  MQQueue tempQueue = null;
	  try{
	    // Unlike write and read, sets no MQEnvironment fields, so it connects with whatever host,
	    // channel and port those static fields hold at this point.
	    qMgr = new MQQueueManager(qManager);
	    System.out.println("replyQueue name="+replyQueue);
	    // open for inquire
	    tempQueue = qMgr.accessQueue(replyQueue, 
					   32, 
					   null, 
					   null, 
					   null);
	    i = tempQueue.getCurrentDepth();
            tempQueue.close();
            qMgr.disconnect();
	  }
	  catch (MQException mqex)                                        
	  {
	    System.out.println("An MQ error occurred : Completion code " + mqex.completionCode + " Reason code " + mqex.reasonCode);
	  }
	  finally
	  {
	    release(tempQueue);
	  }
	  return i;
	}
        
	public Vector readAll()
	{
	  Vector vect = new Vector();
	  MQQueue tempQueue = null;
	  try
	  {
	    System.out.println("Browsing All Messages In Queue");
	    qMgr = new MQQueueManager(qManager);
	    MQMessage tempMess = new MQMessage();
	    MQGetMessageOptions gmo = new MQGetMessageOptions();
	    int browseOpts = 40; // browse and inquire
	    System.out.println("replyQueue name="+replyQueue);
	    tempQueue = qMgr.accessQueue(replyQueue, browseOpts, null, null, null);
	    // Depth is read once, so the loop browses exactly this many messages; with depth 3 it does
	    // one browse-first, then browse-next for i = 1 and i = 2.
	    int num = tempQueue.getCurrentDepth();
	    System.out.println("Reading First Message");
	    gmo.options = 16; // browse first
	    // tempMess is reused and each get fills in its ids; zero match options stop those ids from
	    // narrowing the next browse to the message just read.
	    gmo.matchOptions = 0;
	    // On an empty queue this get throws, since no wait option is set, and readAll returns the
	    // empty Vector.
	    tempQueue.get(tempMess, gmo, 1000000);
	    String msgData = tempMess.readString(tempMess.getMessageLength());
	    System.out.println("The message is: " + msgData);
	    vect.add(msgData);
            for(int i = 1; i<num; i++){
		System.out.println("Reading Message "+i);
		gmo.options = 32; // browse next
		tempQueue.get(tempMess, gmo, 1000000);
		msgData = tempMess.readString(tempMess.getMessageLength());
		System.out.println("The message is: " + msgData);
		vect.add(msgData);
            }
            tempQueue.close();
            qMgr.disconnect();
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
	  finally
	  {
	    release(tempQueue);
	  }
	  // Reached after a caught error; if a browse fails partway, for example because messages left
	  // the queue after the depth was read, the caller gets the strings read so far.
	  return vect;
	}

	/**
	 * Closes the queue if it is open and disconnects if connected, so that a call that fails
	 * releases its connection too.
	 */
	private void release(MQQueue queue)
	{
	  try {
	    // The isOpen and isConnected checks skip a queue or connection already closed on the
	    // success path.
	    if(queue != null && queue.isOpen())
	      queue.close();
	  }
	  catch (MQException mqex) {
	    System.out.println("MQ Error: Queue failed to close!");
	  }
	  // Kept in its own try so a failed queue close still leads to the disconnect.
	  try {
	    if(qMgr != null && qMgr.isConnected())
	      qMgr.disconnect();
	  }
	  catch (MQException mqex) {
	    System.out.println("MQ Error: Q Manager failed to disconnect!");
	  }
	}
}
