/*
 * Checks the MQ connection classes against a queue manager and Mailer against a GreenMail SMTP
 * server. For MQ, a test writes a request, then plays the responding host with answer, which puts
 * one reply that belongs to another request and one that answers this one. The connection is
 * expected to browse without removing, to read by correlation id, and to take whatever is left.
 * The mail tests check delivery to each address in a comma list and that a failed host lookup is
 * printed, not thrown.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import jakarta.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;

class MessagingTest {

    /** Plays the host that answers requests: takes one request and puts each reply on its reply queue. */
    private static byte[] answer(String qManager, String queue, String... replies) throws Exception {
        // answer must run after write, since it takes the request that write put.
        MQQueueManager host = new MQQueueManager(qManager);
        MQMessage request = new MQMessage();
        // Waits up to 1000 ms for the request; its message id is what the caller compares with
        // write's result.
        host.accessQueue(queue, 1, null, null, null).get(request, new MQGetMessageOptions(), 1000);
        MQQueue replyQueue = host.accessQueue(request.replyToQueueName, 16, null, null, null);
        for (String text : replies) {
            MQMessage reply = new MQMessage();
            reply.writeBytes(text);
            // A reply whose text starts with other gets a 24-byte id unlike the request's, so it
            // stands for a reply to a different request; the rest carry the request's message id
            // as correlation id, which is how read(id) finds them.
            reply.correlationId = text.startsWith("other") ? new byte[24] : request.messageId;
            replyQueue.put(reply, new MQPutMessageOptions());
        }
        host.disconnect();
        return request.messageId;
    }

    @Test
    void mqConnectionReadsTheReplyToItsRequest() throws Exception {
        MQConnection connection = new MQConnection("QM1", "REQ.A", "REPLY.A");
        byte[] id = connection.write("balance S1");
        assertArrayEquals(id, answer("QM1", "REQ.A", "other reply", "balance 10"));
        // Both replies sit on the reply queue, and readAll leaves them there, since read(id) and
        // read() still find them afterwards.
        assertEquals(2, connection.getCurrentDepth());
        assertEquals(Arrays.asList("other reply", "balance 10"), connection.readAll());
        // read(id) passes over the unmatched reply and takes the one whose correlation id is the
        // request's id; read() then takes the remaining one, emptying the queue.
        assertEquals("balance 10", connection.read(id));
        assertEquals("other reply", connection.read());
        assertEquals(0, connection.getCurrentDepth());
    }

    @Test
    void mqClientConnectionReadsTheReplyToItsRequestAndTimesOutOnNone() throws Exception {
        MQClientConnection connection = new MQClientConnection("QM2", "REQ.B", "REPLY.B");
        // The client connection gets host, port and channel before its first call.
        connection.setHost("localhost");
        connection.setPort("1414");
        connection.setChannel("SYSTEM.DEF.SVRCONN");
        // The second argument is passed as an eight-character field, padded with spaces.
        byte[] id = connection.write("claim 77", "MQSTR   ");
        answer("QM2", "REQ.B", "other reply", "claim paid");
        assertEquals(Arrays.asList("other reply", "claim paid"), connection.readAll());
        assertEquals("claim paid", connection.read(id));
        // After read(id) only the unmatched reply is left.
        assertEquals(1, connection.getCurrentDepth());
        assertEquals("other reply", connection.read());

        // Browsing the empty queue and waiting in vain both fail, and each still disconnects.
        Field qMgr = MQClientConnection.class.getDeclaredField("qMgr");
        qMgr.setAccessible(true);
        assertEquals(0, connection.readAll().size());
        assertFalse(((MQQueueManager) qMgr.get(connection)).isConnected());
        long start = System.currentTimeMillis();
        assertNull(connection.read());
        // With no reply, read() waits at least ten seconds before giving up with null.
        assertTrue(System.currentTimeMillis() - start >= 10000);
        assertFalse(((MQQueueManager) qMgr.get(connection)).isConnected());
    }

    @Test
    void mailerSendsToEachRecipient() throws Exception {
        // Port 0 lets the server pick a free port, read back below with getSmtp().getPort().
        GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        try {
            Mailer mailer = new Mailer();
            mailer.setServer("127.0.0.1");
            mailer.setPort(smtp.getSmtp().getPort());
            // The To field holds two comma-separated addresses, and the body has a line holding
            // only a dot, which in SMTP ends the message text unless escaped.
            mailer.send(new Mail("jobs@postings.example", "pat@example.com,lee@example.com", "New posting", "A nurse job is open.\r\n.\r\nApply by Friday."));

            // Polls up to five seconds, 50 rounds of 100 ms, until both copies have arrived.
            for (int i = 0; i < 50 && smtp.getReceivedMessages().length < 2; i++) Thread.sleep(100);
            MimeMessage[] received = smtp.getReceivedMessages();
            assertEquals(2, received.length);
            assertEquals("New posting", received[0].getSubject());
            // Each recipient gets its own copy, but the To header keeps the whole list.
            assertEquals("pat@example.com,lee@example.com", received[0].getHeader("To", ","));
            // The lone dot line comes through unchanged in the body.
            assertEquals("A nurse job is open.\r\n.\r\nApply by Friday.", GreenMailUtil.getBody(received[1]).trim());
        } finally {
            smtp.stop();
        }
    }

    @Test
    void mailerReportsAnUnknownHost() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // send is expected to print the failure, not throw it, so System.out is captured here and
        // restored in finally.
        System.setOut(new PrintStream(printed, true));
        try {
            Mailer mailer = new Mailer();
            mailer.setServer("no-such-host.invalid");
            mailer.send(new Mail("a@example.com", "b@example.com", "s", "m"));
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("UnknownHostException"), printed.toString());
    }
}
