package util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

/**
 * The parameters of a request. A multipart/form-data request is parsed into its parts, large ones
 * kept in temporary files: a plain field gives a String value, an uploaded part a File. Any other
 * request gives its ordinary parameters.
 */
public class MultipartRequest {
    private Map parameters = new LinkedHashMap();
    private List items = new ArrayList();

    public MultipartRequest() {
    }

    public void setRequest(HttpServletRequest request) throws IOException {
        parameters.clear();
        if (!ServletFileUpload.isMultipartContent(request)) {
            Map requestParameters = request.getParameterMap();
            for (Iterator i = requestParameters.keySet().iterator(); i.hasNext(); ) {
                String name = (String) i.next();
                add(name, (Object[]) requestParameters.get(name));
            }
            return;
        }
        try {
            items = new ServletFileUpload(new DiskFileItemFactory()).parseRequest(request);
        } catch (FileUploadException e) {
            throw new IOException(e);
        }
        for (Iterator i = items.iterator(); i.hasNext(); ) {
            FileItem item = (FileItem) i.next();
            add(item.getFieldName(), new Object[] {item.isFormField() ? (Object) item.getString() : new File(item)});
        }
    }

    private void add(String name, Object[] values) {
        List list = (List) parameters.get(name);
        if (list == null) {
            list = new ArrayList();
            parameters.put(name, list);
        }
        for (int i = 0; i < values.length; i++)
            list.add(values[i]);
    }

    public Iterator getParameterNames() {
        return parameters.keySet().iterator();
    }

    /**
     * Null for a name the request does not hold.
     */
    public Object[] getParameterValues(String name) {
        List list = (List) parameters.get(name);
        return list == null ? null : list.toArray();
    }

    /**
     * Deletes the temporary files that the parts were kept in.
     */
    public void release() {
        for (Iterator i = items.iterator(); i.hasNext(); )
            ((FileItem) i.next()).delete();
    }

    /**
     * One uploaded file.
     */
    public static class File {
        private FileItem item;

        File(FileItem item) {
            this.item = item;
        }

        public String getName() {
            return item.getName();
        }

        public long getLength() {
            return item.getSize();
        }

        public String getType() {
            return item.getContentType();
        }

        public InputStream getInputStream() throws IOException {
            return item.getInputStream();
        }
    }
}
