/*
 * Appends text to a file named at construction, reopening it with RandomAccessFile on each call,
 * seeking to its end and closing it. write adds a newline after the text, while writeNoNewLine
 * lets callers put separators before records instead. I/O errors are printed and swallowed, so
 * writes are lost silently, isEmpty reports false and length reports 0.
 */
package util;

import java.io.IOException;
import java.io.RandomAccessFile;

public class LogFile
{	
    private String logFile;

    public LogFile(String logfileLoc)
    {
        logFile = logfileLoc;
    }

    public void write ( String s)
    {
        String newLine = "\n";

        try
        {
            // Mode "rw" creates a missing file, so the first write starts a new one.
            RandomAccessFile raf = new RandomAccessFile(logFile, "rw");
            long endPoint = raf.length();
            raf.seek(endPoint);
            // getBytes uses the platform default charset.
            raf.write(s.getBytes());
            raf.write(newLine.getBytes());
            raf.close();
        }  catch (IOException io)
        {
            System.out.println (io);
        }
    }

    public void writeNoNewLine ( String s)
    {
        try
        {
            RandomAccessFile raf = new RandomAccessFile(logFile, "rw");
            long endPoint = raf.length();
            raf.seek(endPoint);
            raf.write(s.getBytes());
            raf.close();
        }  catch (IOException io)
        {
            System.out.println (io);
        }
    }

    public boolean isEmpty()
    {
        try
        {
            // Opening in "rw" mode creates a missing file, so a nonexistent log reports true and
            // then exists empty.
            RandomAccessFile raf = new RandomAccessFile(logFile, "rw");

            long length = raf.length();
            raf.close();
            if (length == 0)
            {
                return true;
            }
            return false;
        }  catch (IOException io)
        {
            System.out.println (io);
        }
        return false;
    }

    public long length()
    {
        try
        {
            RandomAccessFile raf = new RandomAccessFile(logFile, "rw");
            long length = raf.length();
            raf.close();
            return length;
        }
        catch (IOException io)
        {
            System.out.println (io);
        }
        return 0;
    }

}
