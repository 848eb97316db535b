/*
 * Handles one multipart/form-data upload by reading the whole body into memory, capped at MAX_SIZE
 * bytes. The docDesc, keyword, groupCode and fileType values are cut from a decoded copy of the
 * body, and the file part is cut from a one-char-per-byte copy. The file is written under rootPath
 * using the client's file name with any directory stripped. doPost returns the saved path and the
 * four values joined by '|'. It returns null on any exception or when a file of that name already
 * exists, and a non-multipart request reads nothing and returns the stored values as they are.
 */
package util;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Category;
import org.apache.log4j.PropertyConfigurator;

public class FileUpload 
{

    // Catagories are references to loggers
    // All logging methods are thread-safe
    //
    public Category cat = 
	Category.getInstance(FileUpload.class.getName());
         
    private String encoding = "";
    private String fileDescription = "";
	private String fileType = "";
	private String fileName = "";
	private String keyword = "";
	private String groupCode = "";

    /**
     * Checked against the declared request length before the buffer is allocated, so the whole
     * body counts against 102400 bytes, boundaries and text fields included.
     */
    static final int MAX_SIZE = 100*1024;  // 100k

 	private String rootPath = "C:\\";
    
    public FileUpload ( String enc )
    {
		PropertyConfigurator.configure("defaultLog4J.cfg");
		encoding = enc;
		cat.debug("Encoding is : " + encoding );
    }

    public FileUpload ()
    {
		PropertyConfigurator.configure("defaultLog4J.cfg");
		encoding = "";
    }

    
    public String doPost (HttpServletRequest request)
    {
        DataInputStream in = null;
        FileOutputStream fileOut = null;
        try {
            
            cat.debug("Getting Content Type");
            String contentType = request.getContentType();
            cat.debug("Got Content Type " + contentType);
            if ((contentType != null) &&
                (contentType.indexOf("multipart/form-data") != -1)) {

                in = new DataInputStream(request.getInputStream());

                // we are taking the length of the content type data
                // and allocating an array of bytes to hold it 
                int formDataLength = request.getContentLength();
                cat.debug("Got data length "+ formDataLength );
                // A missing length (-1) is rejected as well; the IOException goes to the catch
                // below, so doPost returns null.
                if (formDataLength < 0 || formDataLength > MAX_SIZE)
                    throw new IOException("Sorry, file is too large to upload.");
                byte dataBytes[] = new byte[formDataLength];
                cat.debug("Allocated array");


                int byteRead = 0;
                int totalBytesRead = 0;
                int sizeCheck = 0;


				File inFile = new File("c:\\testfile.txt");
				FileOutputStream inFileOut = new FileOutputStream( inFile );
			    // read may return fewer bytes than asked for, so the offset moves on by each count
			    // until the declared length is filled.
			    while (totalBytesRead < formDataLength) {
					sizeCheck = totalBytesRead +
						in.available();

					cat.debug("Size check is "+ sizeCheck );
 					if (sizeCheck > MAX_SIZE)
						cat.debug("Sorry, file is too large to upload.");
					byteRead = in.read(dataBytes, totalBytesRead,
										formDataLength - totalBytesRead);
					cat.debug("read " + byteRead + " bytes");
					totalBytesRead += byteRead;
					cat.debug("total " + totalBytesRead + " bytes");
                }
				cat.debug( "Checked Size" );
				String file = "";
				// An empty encoding means the platform default charset decodes the body; the field
				// and file name parsing below reads this decoded text.
				if ( encoding.equals("") ) {
                	cat.debug("Using default encoding");
                	file = new String(dataBytes);
				} else {
                	cat.debug("Using encoding " + encoding);
                	file = new String(dataBytes,encoding);
				}
				inFileOut.write(file.getBytes());
				inFileOut.close();
				// one char per byte, so the uploaded file's bytes are written back unchanged
				String data = new String(dataBytes, "ISO-8859-1");

                

                // The boundary is whatever follows the last '=' in the Content-Type, so
                // 'multipart/form-data; boundary=----abc' gives '----abc'.
                int lastIndex = contentType.lastIndexOf("=");
                String boundary = contentType.substring(lastIndex + 1,
                                                        contentType.length());

				//===================
				// get file description
				//===================
				cat.debug("getting FileDescription");
				// A field part is its name line, a blank line, then the value line. The two
				// newline skips reach the value, and the cut ends one char before the next newline
				// to drop the CR of the CRLF.
				if ( file.indexOf( "name=\"docDesc\"" ) > 0 ) {
					fileDescription = file.substring( 
    					file.indexOf("name=\"docDesc\"" ));
					fileDescription = fileDescription.substring( 
    					fileDescription.indexOf("\n") +1);
					fileDescription = fileDescription.substring( 
    					fileDescription.indexOf("\n") +1);
					fileDescription = fileDescription.substring( 
    					0,fileDescription.indexOf("\n") -1);
				}
				cat.debug("Got FileDescription " + fileDescription );

				//===================
				// get keyword
				//===================
				cat.debug("getting keyword");
				// When a part is missing, its field keeps its earlier value, which is the empty
				// string on a new instance.
				if ( file.indexOf( "name=\"keyword\"" ) > 0 ) {
					keyword = file.substring( file.indexOf("name=\"keyword\"" ));
					keyword = keyword.substring( keyword.indexOf("\n") +1);
					keyword = keyword.substring( keyword.indexOf("\n") +1);
					keyword = keyword.substring( 0,keyword.indexOf("\n") -1);
				}
				cat.debug("Got keyword " + keyword );
				//===================
				// get groupCode
				//===================
				if ( file.indexOf( "name=\"groupCode\"" ) > 0 ) {
					groupCode = file.substring(
						file.indexOf("name=\"groupCode\"" ));
					groupCode = groupCode.substring( 
						groupCode.indexOf("\n") +1);
					groupCode = groupCode.substring( 
						groupCode.indexOf("\n") +1);
					groupCode = groupCode.substring( 
						0,groupCode.indexOf("\n") -1);
				}
				cat.debug("Got groupCode " + groupCode );

				
				//===================
				// get file type
				//===================
				cat.debug("Getting file type");
				if ( file.indexOf( "name=\"fileType\"" ) > 0 ) {
					fileType = file.substring( file.indexOf("name=\"fileType\"" ));
					fileType = fileType.substring( fileType.indexOf("\n") +1);
					fileType = fileType.substring( fileType.indexOf("\n") +1);
					fileType = fileType.substring( 0,fileType.indexOf("\n") -1);
				}
				cat.debug("Got file type");

				//===================
				// get file overwrite flag
				//===================
				String overwriteFlag = "false"; // default is to keep an existing file
	


				//===================
				// get the file name
				//===================
				cat.debug("Getting name of upload file");
				// Takes the text after filename=" up to the line end, then keeps only what follows
				// the last '\' or '/' and precedes the closing quote, so C:\docs\a.pdf becomes
				// a.pdf.
				String tempFile = file.substring( 
					file.indexOf("filename=\"") +10);
				tempFile = tempFile.substring( 0,tempFile.indexOf("\n") );
				tempFile = tempFile.substring( 
					Math.max( tempFile.lastIndexOf("\\"), tempFile.lastIndexOf("/") ) +1 ,tempFile.indexOf("\"") );



                //===================
                // Chunk the request to get the file data
                //===================
				cat.debug("Removing boundary markers");

				// From filename=", three newlines are skipped: the ends of the Content-Disposition
				// line, the Content-Type line and the blank line, so start is the newline just
				// before the file bytes.
				int start = data.indexOf("\n" , data.indexOf("\n", 
					data.indexOf("\n", 
					data.indexOf("filename=\"" ))+1 )+1 );
				// The file ends 4 chars before the next boundary, which drops the CRLF and the two
				// leading dashes of the delimiter line.
				file = data.substring( start + 1, 
					data.indexOf( boundary, start + 1) - 4 );




				//===================
                //  ready to write the file to the proper location
				//===================
                fileName = rootPath + tempFile;
                cat.debug("Checking for preexisting file");

                // overwriteFlag is fixed at "false", so a file is written only when no file of
                // that name exists under rootPath.
                if (( !new File(fileName).exists() ) ||
						( overwriteFlag.toLowerCase().equals("true") )
					)
                {
                    File tempFolder = new File(rootPath);
                    if (!tempFolder.exists())
                        tempFolder.mkdirs();
                    fileOut = new FileOutputStream(fileName);

                    cat.debug("Writing output file " + fileName);
                   	fileOut.write(file.getBytes("ISO-8859-1"));
					if ( fileType.equals(""))
                    	cat.debug("File written to: " + fileName );
                }
                else
                {
                    // existing file is kept, nothing was uploaded
                    return null;
                }
            } else {
                cat.debug("Request not multipart/form-data.");
            }
        } catch(Exception e) {
            cat.debug("Error in doPost: " + e);
            cat.debug("An unexpected error has occurred.");
            cat.debug("Error description: " + e );
            return null;
        } finally {
			// When nothing was written, fileOut is still null, so this close throws and the
			// exception is only logged.
			try {
	            fileOut.close();
	            cat.debug("Wrote File");
			} catch (Exception xx) {
				cat.debug( xx );
			}
			try {
            	cat.debug("Closing input stream");
			} catch (Exception xx) {
				cat.debug( xx );
			}
        }
        cat.debug("Done!");
        // The values come back in the order path, description, type, keyword, group code.
        return fileName + "|" 
							+ fileDescription + "|" 
							+ fileType + "|" 
							+ keyword + "|" 
							+ groupCode;
    }

}
