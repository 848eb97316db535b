/*
 * Package-private IOException subclass whose constructor only forwards a message.
 */
package util;

import java.io.IOException;

class FtpProtocolException
  extends IOException
{
  FtpProtocolException(String msg) {
      super(msg);
  }
}
