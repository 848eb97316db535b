/*
 * Stand-in for the IBM MQ client's put options; the stand-in queue needs none.
 */
package com.ibm.mq;

public class MQPutMessageOptions {
}
