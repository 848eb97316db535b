/*
 * Stand-in for the IBM MQ client's message: its header fields and a body of bytes. writeBytes
 * writes the low byte of each char and readString reads bytes back as chars.
 */
package com.ibm.mq;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;

public class MQMessage {
    public String format;
    public int encoding;
    public int characterSet;
    public String replyToQueueName;
    public byte[] messageId = new byte[24];
    public byte[] correlationId = new byte[24];
    private ByteArrayOutputStream body = new ByteArrayOutputStream();
    private int readPosition;

    public void writeBytes(String s) throws IOException {
        for (int i = 0; i < s.length(); i++)
            body.write(s.charAt(i));
    }

    public String readString(int length) throws IOException {
        byte[] data = body.toByteArray();
        if (readPosition + length > data.length) throw new EOFException();
        StringBuilder s = new StringBuilder(length);
        for (int i = 0; i < length; i++)
            s.append((char) (data[readPosition++] & 0xff));
        return s.toString();
    }

    public int getMessageLength() {
        return body.size();
    }

    /** Makes this message a copy of another, header and body, ready to be read from the start. */
    void copyFrom(MQMessage other) {
        format = other.format;
        encoding = other.encoding;
        characterSet = other.characterSet;
        replyToQueueName = other.replyToQueueName;
        messageId = other.messageId.clone();
        correlationId = other.correlationId.clone();
        body = new ByteArrayOutputStream();
        body.write(other.body.toByteArray(), 0, other.body.size());
        readPosition = 0;
    }
}
