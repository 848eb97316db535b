package util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCopy {

      /**
       * Copies one file onto another. append false replaces the target; true adds to its end.
       */
      public static final void copy(String from, String to, boolean append) throws IOException {
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(from));
        try {
          BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(to, append));
          DirCopy.copyStream(in, out, new byte[DirCopy.BUFFER_SIZE]);
          out.close();
        } finally {
          in.close();
        }
      }
}
