/*
 * Stand-in for the IBM MQ client's exception: a completion code and a reason code, such as 2033
 * (no message available) or 2080 (message longer than the buffer).
 */
package com.ibm.mq;

public class MQException extends Exception {
    public int completionCode;
    public int reasonCode;

    public MQException(int completionCode, int reasonCode) {
        super("MQ completion code " + completionCode + ", reason code " + reasonCode);
        this.completionCode = completionCode;
        this.reasonCode = reasonCode;
    }
}
