package util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DirCopy {
      public static final int BUFFER_SIZE = 4096;

      /**
       * Copies everything from the input stream to the output stream,
       * using the given buffer, until End Of File is reached.
       *
       * @param in The InputStream to read from.
       * @param out The OutputStream to write to.
       * @param buffer The buffer to read bytes into
       */
      static final void copyStream(InputStream in, OutputStream out, byte[] buffer)
          throws IOException {

        int read;
        // read returns -1 only at end of stream; a count of 0 just loops again.
        while ((read = in.read(buffer)) != -1)
            out.write(buffer, 0, read);

      }

      // this reader should read files within a specified directory and write them
      // to a specified location
      public static final void copy(String fromDir, String toDir) {
        File aDir = new File(toDir);
        File sourceDir = new File(fromDir);
        // fromDir must be an existing directory; otherwise listFiles returns null.
        File[] sourceFiles = sourceDir.listFiles();
        int numberOfFiles = sourceFiles.length;
        try {
            // One buffer is reused for every file.
            byte[] buffer = new byte[BUFFER_SIZE];
            // toDir must already exist; files there with the same names are overwritten.
            for (int i=0; i < numberOfFiles ; i++) {
              File ftemp = sourceFiles[i];
              // only files are copied; a subdirectory is passed over
              if (ftemp.isDirectory()) continue;
              BufferedInputStream in = new BufferedInputStream(new FileInputStream(ftemp));
              BufferedOutputStream out =new BufferedOutputStream(new FileOutputStream(new File(aDir,ftemp.getName()))  );
              copyStream(in, out, buffer);
              in.close();
              out.close();
            }
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }

  }

}
