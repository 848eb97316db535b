/*
 * Stand-in for the IBM MQ client's queue manager connection. No queue manager can be had here, so
 * this is an in-process one: named queues held in memory for the JVM's life, shared by every
 * MQQueueManager object of the same name.
 */
package com.ibm.mq;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class MQQueueManager {
    private static final Map<String, LinkedList<MQMessage>> QUEUES = new HashMap<String, LinkedList<MQMessage>>();
    private final String name;
    private boolean connected = true;

    public MQQueueManager(String name) throws MQException {
        this.name = name;
    }

    public MQQueue accessQueue(String queueName, int openOptions, String queueManagerName,
            String dynamicQueueName, String alternateUserId) throws MQException {
        if (!connected) throw new MQException(2, 2018);
        synchronized (QUEUES) {
            String key = name + "/" + queueName;
            if (!QUEUES.containsKey(key)) QUEUES.put(key, new LinkedList<MQMessage>());
            return new MQQueue(QUEUES.get(key));
        }
    }

    public void disconnect() throws MQException {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
