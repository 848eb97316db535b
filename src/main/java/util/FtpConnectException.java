/*
 * Package-private FtpProtocolException subclass that only passes its message upward.
 */
package util;

class FtpConnectException
  extends FtpProtocolException
{
  FtpConnectException(String msg) {
      super(msg);
  }
}
