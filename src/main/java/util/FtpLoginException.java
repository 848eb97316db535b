/*
 * Package-private FtpProtocolException subclass that only forwards its message string.
 */
package util;

class FtpLoginException
  extends FtpProtocolException
{
  FtpLoginException(String msg) {
      super(msg);
  }
}
