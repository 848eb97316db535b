/*
 * Stand-in for the IBM MQ client's get options: options 1 waits up to waitInterval ms, 16 browses
 * the first message and 32 the next one; matchOptions 1 matches the message id and 2 the
 * correlation id of the message passed to get.
 */
package com.ibm.mq;

public class MQGetMessageOptions {
    public int options;
    public int waitInterval;
    public int matchOptions = 3;
}
