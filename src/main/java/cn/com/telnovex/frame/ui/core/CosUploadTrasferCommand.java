/*
 * Upload transfer command built on the multipart parser in com.oreilly.servlet. parseRequest saves
 * each uploaded file under the web app's real path plus tempDir, records it in files by field
 * name, and reads the service id, data set names and other fields from the text parts. The first
 * request data set then gets one record built from all text values and file arrays, converted into
 * the data map. handleException writes either an error object or the message as a one-entry array.
 * CleanTempFile deletes the files recorded in files.
 */
package cn.com.telnovex.frame.ui.core;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.server.AjaxMessage;
import cn.com.telnovex.frame.service.server.AjaxServiceContext;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.frame.service.transfers.AjaxUploadTransferCommand;
import cn.com.telnovex.frame.ui.data.DataSetHelper;

import com.oreilly.servlet.multipart.FilePart;
import com.oreilly.servlet.multipart.MultipartParser;
import com.oreilly.servlet.multipart.ParamPart;
import com.oreilly.servlet.multipart.Part;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
* 上传的传输器
 * Cos
 */
public class CosUploadTrasferCommand extends JSONTransferCommand implements AjaxUploadTransferCommand
{

    /**
     * Appended directly to the web app's real path, so it needs its own leading separator.
     */
    private String tempDir;
    /**
     * Passed to MultipartParser as the request size limit.
     */
    private int maxSize;
    /**
     * Maps a form field name to the list of Files saved for it. parseRequest fills it and
     * CleanTempFile deletes every file in it.
     */
    protected Map files;

    public CosUploadTrasferCommand()
    {
        files = new HashMap();
    }

    /**
     * 解析请求，并将相关信息保存到AjaxServiceData中，包括ServiceId，
     * RequestDataSet的名称, ResponseDataSet的名称,DataSets
     * @param req
     * @return
     * @throws Exception
     */
    public AjaxServiceData parseRequest(HttpServletRequest req) throws Exception
    {
        // The parser decodes text parts in the request's character encoding, which
        // AjaxUploadFileServlet sets to utf-8 before calling parseRequest.
        MultipartParser mp = new MultipartParser(req, maxSize);
        String charset = req.getCharacterEncoding();
        mp.setEncoding(charset);
        Map value = new HashMap();
        List rows = null;
        String dsName = null;
        DataSet ds = null;
        Object row = null;
        AjaxServiceDataImpl servicedata = new AjaxServiceDataImpl();
        Part part;
        for(int i = 0; (part = mp.readNextPart()) != null; i++)
            if(part.isFile())
            {
                FilePart fp = (FilePart)part;
                // File inputs left empty have no file name and are skipped, so nothing is written
                // for them.
                if(fp.getFileName() != null)
                {
                    String baseDir = req.getSession().getServletContext().getRealPath("") + tempDir;
                    // Fails with an IOException when the client's file name would resolve outside
                    // the temp directory.
                    File fil = resolveUploadFile(baseDir, fp.getFileName());
                    fp.writeTo(fil);
                    List fileList;
                    // Several files under one field name gather in one list, in the order they
                    // arrive.
                    if(files.get(fp.getName()) != null)
                        fileList = (List)files.get(fp.getName());
                    else
                        fileList = new ArrayList();
                    fileList.add(fil);
                    files.put(fp.getName(), fileList);
                }
            } else
            if(part.isParam())
            {
                ParamPart pp = (ParamPart)part;
                if("serviceID".equals(pp.getName()))
                    servicedata.setServiceId(pp.getStringValue(charset));
                else
                if("requestDataSet".equals(pp.getName()))
                {
                    // An empty value leaves ds null, so no data set is built. For "a,b" both names
                    // are stored but only "a" receives the record.
                    if(pp.getStringValue(charset) != null && !"".equals(pp.getStringValue(charset)))
                    {
                        servicedata.setRequestDatasetNames(pp.getStringValue(charset).split(","));
                        dsName = servicedata.getRequestDatasetNames()[0];
                        ds = DataSetHelper.getDataSet(dsName);
                        rows = new ArrayList();
                    }
                } else
                if("responseDataSet".equals(pp.getName()))
                {
                    // The message data set is always appended, so "x,y" becomes [x, y,
                    // otp.ajax.message] and a blank value becomes [otp.ajax.message].
                    String responseDataSetNames[] = (String[])null;
                    if(pp.getStringValue(charset) != null && !"".equals(pp.getStringValue(charset).trim()))
                        responseDataSetNames = pp.getStringValue(charset).split(",");
                    if(responseDataSetNames == null)
                    {
                        responseDataSetNames = (new String[] {
                            "otp.ajax.message"
                        });
                    } else
                    {
                        String newlist[] = new String[responseDataSetNames.length + 1];
                        System.arraycopy(responseDataSetNames, 0, newlist, 0, responseDataSetNames.length);
                        newlist[responseDataSetNames.length] = "otp.ajax.message";
                        responseDataSetNames = newlist;
                    }
                    servicedata.setResponseDatasetNames(responseDataSetNames);
                } else
                {
                    // Any other text field becomes a record value; for a repeated name the last
                    // part wins.
                    value.put(pp.getName(), pp.getStringValue(charset));
                }
            }

        // File fields go in after the text fields, so each field name maps to a File[] and
        // replaces a text value of the same name.
        for(Iterator it = files.keySet().iterator(); it.hasNext();)
        {
            String key = (String)it.next();
            List itmes = (List)files.get(key);
            value.put(key, itmes.toArray(new File[itmes.size()]));
        }

        // Without a request data set the data map is never set and getData returns null.
        if(ds != null)
        {
            // Builds exactly one row from every collected value, stores it in the data set, and
            // keeps only the converter's result under the data set name.
            row = DataSetHelper.createRecord(dsName, value);
            rows.add(row);
            ds.setData(rows);
            Map dataSets = new HashMap();
            Object dsvalue = DataSetHelper.getDataSetValueConvert(dsName).getValue(ds);
            dataSets.put(dsName, dsvalue);
            servicedata.setData(dataSets);
        }
        return servicedata;
    }

    /**
     * 把信息放到对应的通道上
     * @param context
     * @param response
     * @param msg
     */
    public void handleException(AjaxServiceContext context, HttpServletResponse response, AjaxMessage msg)
    {
        try
        {
            StringBuffer out = new StringBuffer();
            // A null context means parsing failed before a context existed, so a fixed error
            // object is written instead of the message.
            if(context == null)
            {
                out.append("errors:{message:'\u6d93\u5a41\u7d36\u6fb6\u8fab\u89e6!'}");
                handleResponse(response, out.toString());
            } else
            {
                out.append("[");
                writeObject(out, "otp.ajax.message", msg);
                out.append("]");
                handleResponse(response, out.toString());
            }
        }
        catch(Exception e)
        {
            // If writing the message fails, the exception's message and class name are written as
            // a small object instead.
            e.printStackTrace();
            try
            {
                StringBuffer out = new StringBuffer("{");
                out.append("\u7eef\u8364\u7cba\u93c8\u5d85\u59df\u5bee\u509a\u7236:\"").append(e.getMessage()).append("\"");
                out.append(",\u5bee\u509a\u7236\u7487\ufe3e\u7c8f\u6dc7\u2103\u4f05:\"").append(e.getClass().getName()).append("\"");
                out.append("}");
                handleResponse(response, out.toString());
            }
            catch(IOException ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Both paths are compared in canonical form, which resolves ".." and links. A name such as
     * "../x" resolves outside base and is rejected.
     */
    private File resolveUploadFile(String baseDir, String fileName) throws IOException
    {
        File base = new File(baseDir);
        File target = new File(base, fileName);
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // The trailing separator stops a sibling like "/tmp/upload2" from passing as inside
        // "/tmp/upload".
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if(!targetPath.startsWith(prefix))
            throw new IOException("Invalid upload file name '" + fileName + "'");
        return target;
    }

    public int getMaxSize()
    {
        return maxSize;
    }

    public void setMaxSize(int maxSize)
    {
        this.maxSize = maxSize;
    }

    public String getTempDir()
    {
        return tempDir;
    }

    public void setTempDir(String tempDir)
    {
        this.tempDir = tempDir;
    }

    /**
     * Deletes each recorded file that still exists. The first failed delete throws and leaves the
     * remaining files in place.
     */
    public void CleanTempFile()
        throws Exception
    {
        for(Iterator it = files.keySet().iterator(); it.hasNext();)
        {
            List fileList = (List)files.get((String)it.next());
            for(int i = 0; i < fileList.size(); i++)
            {
                File currentFile = (File)fileList.get(i);
                if(currentFile != null && currentFile.isFile() && !currentFile.delete())
                    throw new Exception("Could not remove uploaded file '" + currentFile.getCanonicalPath() + "'");
            }

        }

    }
}
