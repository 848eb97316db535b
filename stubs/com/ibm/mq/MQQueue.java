/*
 * Stand-in for the IBM MQ client's open queue, over a list of messages held by the in-process
 * MQQueueManager. put appends a copy with a fresh message id; get takes the first message that
 * matches, or browses without removing.
 */
package com.ibm.mq;

import java.util.LinkedList;
import java.util.Random;

public class MQQueue {
    private static final Random IDS = new Random();
    private final LinkedList<MQMessage> messages;
    private MQMessage browsed;
    private boolean open = true;

    MQQueue(LinkedList<MQMessage> messages) {
        this.messages = messages;
    }

    public void put(MQMessage message, MQPutMessageOptions options) throws MQException {
        checkOpen();
        byte[] id = new byte[24];
        IDS.nextBytes(id);
        // Each put replaces the message id with a random one, even a non-zero id the caller set,
        // and ignores the put options; MQ keeps a caller-set id unless the put options ask for a
        // new one.
        message.messageId = id;
        MQMessage copy = new MQMessage();
        copy.copyFrom(message);
        synchronized (messages) {
            messages.add(copy);
            messages.notifyAll();
        }
    }

    public void get(MQMessage message, MQGetMessageOptions options, int maxLength) throws MQException {
        checkOpen();
        long deadline = System.currentTimeMillis() + ((options.options & 1) != 0 ? options.waitInterval : 0);
        synchronized (messages) {
            MQMessage found;
            while ((found = find(message, options)) == null) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) throw new MQException(2, 2033);
                try {
                    messages.wait(left);
                } catch (InterruptedException e) {
                    throw new MQException(2, 2033);
                }
            }
            if (found.getMessageLength() > maxLength) throw new MQException(2, 2080);
            if ((options.options & (16 | 32)) != 0) browsed = found;
            else messages.remove(found);
            message.copyFrom(found);
        }
    }

    private MQMessage find(MQMessage message, MQGetMessageOptions options) {
        int start = (options.options & 32) != 0 ? messages.indexOf(browsed) + 1 : 0;
        for (int i = start; i < messages.size(); i++) {
            MQMessage candidate = messages.get(i);
            if (matches(options.matchOptions & 1, message.messageId, candidate.messageId)
                    && matches(options.matchOptions & 2, message.correlationId, candidate.correlationId)) {
                return candidate;
            }
        }
        return null;
    }

    private static boolean matches(int wanted, byte[] id, byte[] candidate) {
        return wanted == 0 || java.util.Arrays.equals(id, new byte[24]) || java.util.Arrays.equals(id, candidate);
    }

    public int getCurrentDepth() throws MQException {
        checkOpen();
        synchronized (messages) {
            return messages.size();
        }
    }

    public void close() throws MQException {
        // Closing only marks this handle; queued messages stay in the manager's shared list for
        // other handles.
        open = false;
    }

    public boolean isOpen() {
        return open;
    }

    private void checkOpen() throws MQException {
        if (!open) throw new MQException(2, 2019);
    }
}
