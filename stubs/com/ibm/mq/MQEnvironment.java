/*
 * Stand-in for the IBM MQ client's connection settings. The stand-in queue manager runs in this
 * JVM, so these are kept but not used to reach a host.
 */
package com.ibm.mq;

public class MQEnvironment {
    public static String hostname;
    public static String channel;
    public static int port;
}
