package cn.com.telnovex.leostudio.util;

import cn.com.telnovex.frame.utility.JProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * parse the multipart/form data to the servlet.
 * putting the items in the format, is like the request.getParameterMap(): a key, with a value or values (String[]).
 */
public class UploadBean
{
 
    /// The binary array to contain the input data.
    protected byte[] m_binArray;

    /// The HttpServletRequest provided by the jsp page.
    protected HttpServletRequest m_request;

    /// The HttpServletResponse provided by the jsp page.
    protected HttpServletResponse m_response;

    protected HashMap map;

    /// The total bytes uploaded by the client.
    private int m_totalBytes = 0;

    /// Estimating the currentIndex during transf ormation.
    private int m_currentIndex = 0;

    /// The start of the current data section (inclusive).
    private int m_startData = 0;

    /// Right before the first "-" between contents and boundary (inclusive).
    private int m_endData = 0;

    /// Identify Section
    private String m_boundary = new String();

    /// if the FileNotFound exception is to be thrown.
    private boolean m_denyPhysicalPath = false;

    /**
     * Constructor
     */
    public UploadBean()
    {
        map = new HashMap();
        
        loadProperty();
    }

    /**
     * this function must be called prior to upload() function! (Usually inside the jsp page).
     * @param pageContext PageContext
     * @throws ServletException bell ring!
     */
    public final void initialize( PageContext pageContext )
        throws ServletException
    {
        m_request = (HttpServletRequest)pageContext.getRequest();
        m_response = (HttpServletResponse)pageContext.getResponse();
    }
    
    /**
     * this function must be called prior to upload() function! (Usually inside the jsp page).
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws ServletException bell ring!
     */
    public final void initialize( HttpServletRequest request, HttpServletResponse response )
        throws ServletException
    {
        m_request = request;
        m_response = response;
    }

    /**
     * Upload the input data to server.
     * @throws IOException
     * @throws ServletException
     */
    public void upload()
        throws IOException, ServletException
    {
        int totalRead = 0;
        int readBytes = 0;
        long totalFileSize = 0;
        boolean isEnd = false;
        boolean found = false;

        String dataHeader = new String();
        String fieldName = new String();
        String fileName = new String();
        String fileExt = new String();
        String filePathName = new String();
        boolean isFile = false;
        
        m_totalBytes = m_request.getContentLength();
        
        // 限制上传文件的最大大小.
        if (m_totalBytes < 0 || m_totalBytes>fileMaxSize)
            return;

        m_binArray = new byte[m_totalBytes];

        while ( totalRead < m_totalBytes ) 
        {
            try 
            {
                m_request.getInputStream();
                readBytes = m_request.getInputStream().read(m_binArray, totalRead, m_totalBytes - totalRead);
                if ( readBytes < 0 )
                    throw new IOException("Unexpected end of request body");
                totalRead += readBytes;
            } 
            catch (IOException e) 
            {
                throw e;
            }
        }

        //check to see if we can find a boundary string
        while ( (found == false) && (m_currentIndex < m_totalBytes) ) 
        {
            if ( m_binArray[m_currentIndex] == 13 ) 
                found = true;
            else
                m_boundary += (char) m_binArray[m_currentIndex];
            m_currentIndex++;
        }

        if ( m_currentIndex == 1)
        {
            return;
        }

        m_currentIndex++; //skip for example: -----------------------3065

        while ( !isEnd ) 
        {
            dataHeader = getDataHeader();
            if ( dataHeader == null )
                return;
            m_currentIndex += 2;

            isFile = dataHeader.indexOf("filename") > 0;
            fieldName = getDataFieldValue(dataHeader, "name");
            if (isFile)
            {
                filePathName = getDataFieldValue(dataHeader, "filename");

                getDataSection();
                if ( m_endData < 0 )
                    return;

                if (filePathName.length() == 0)
                {
                    skipDataSection();
                }
                else
                {
                    fileName = getFileName(filePathName);

                    if ( fileName.length() == 0 )
                    {
                        return;
                    }

                    fileExt = getFileExt(fileName);

                    if ( checkFile(fieldName, fileExt) )
                    {
                        if ( !saveFile(fieldName, fileName) )
                            skipDataSection();
                    }
                    else
                    {
                        skipDataSection();
                    }
                }

            }
            else
            {
                // 对于field, 直接保存. (可能有问题的由后面逻辑处理)
                getDataSection();
                if ( m_endData < 0 )
                    return;
                saveValue(fieldName);
            }

            isEnd = dataIsEnd();
        }
    }

    /**
     * @return HashMap
     */
    public HashMap getRequestMap()
    {
        return map;
    }

    /**
     * @return HttpServletRequest
     */
    public HttpServletRequest getRequest()
    {
        return m_request;
    }

    /**
     * save the uploaded file to tmp directory.
     * @param fieldName String
     * @param fileName String
     * @return boolean true if ok, false otherwise.
     */
    private boolean saveFile(String fieldName, String fileName)
    {
    	LogUtil.logInfo("UploadBean.saveFile(" + fieldName + "," + fileName + ")");
    	
        try
        {
        	int len = m_endData - m_startData + 1;        	
        	File fileDir = getSaveDir( fieldName );
        	
        	String prefix = "upload";
        	String suffix;
        	// 拆分文件名
        	int start = fileName.lastIndexOf('.');   
        	if (start != -1)
        	{	
        		int end = fileName.length();   
        		prefix += fileName.substring(0, start);   
        		suffix = fileName.substring(start, end);  
        	}
        	else
        	{
        		prefix += fileName;
        		suffix = ".tmp";
        	}
        	        	
        	File file = File.createTempFile( prefix, suffix, fileDir );        	
        	
        	FileOutputStream fileOut = new FileOutputStream( file );  
        	try
        	{
        		fileOut.write(m_binArray, m_startData, len);  
        	}
        	finally
        	{
        		fileOut.close();
        	}

            skipDataSection();
            String savedFile = file.getAbsolutePath();
            saveToMap(fieldName, savedFile);

            return true;
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            return false;
        }
    }
    
	/**
	 * Property管理
	 */
    public static boolean isInited = false;
    
    // 常量配置
	private static long   defRefreshTimes   = 5*60*1000;      // 刷新间隔-毫秒

    // 属性配置
	private static String delim;                              // 关键字分隔符
	private static long   refreshTimes;                       // 刷新间隔-毫秒
	private static long   fileMaxSize;                        // 文件大小的最大限制
	private static String fileExtNames;                       // 后缀名的定义
	private static String[] objName;                          // Storage key	
	private static File[]      dirName;                       // 文件存储路径的定义
	private static String[][]  fileExtName;                   // 后缀名的定义
	private static long[]      maxFileSize;                   // 文件大小的最大限制
	
    /**
     * save the current data section as the value of the field into the map.
     * @param name field name, the name of an element in a form, the key in the hash map.
     * @return boolean true if ok, false otherwise.
     */
	private boolean saveValue(String name)
	{
        LogUtil.logInfo("UploadBean.saveValue(" + name + ")");
        
		try
		{
			int len = m_endData - m_startData + 1;
	        String enc = m_request.getCharacterEncoding();
	        String val = ( enc == null ) ? new String( m_binArray, m_startData, len )
	                                     : new String( m_binArray, m_startData, len, enc );
	        skipDataSection();
	        saveToMap( name, val );
	        
			return true;
		}
		catch ( Exception e )
		{
			return false;
		}
	}
	
    /**
     * save the value into the map.
     * @param name field name, the name of an element in a form, the key in the hash map.
     * @param value String
     */
	private void saveToMap(String name, String value)
	{
        LogUtil.logInfo("saveToMap( " + name + ", " + value + " )");
		if ( map.containsKey(name) == true )
		{
			Object valObj = map.get(name);

			if ( valObj instanceof String )
			{
				String[] val = new String[2];
				val[0] = (String)valObj;
				val[1] = value;
				map.put(name, val);
			}
			else if ( valObj instanceof String[] )
			{
				String[] oldVal = (String[])valObj;
				int n = oldVal.length;
				String[] val = new String[n+1];
				System.arraycopy(oldVal, 0, val, 0, oldVal.length);
				val[n] = value;
				map.put(name, val);
			}
		}
		else
		{
			map.put(name, value);
		}
	}

    /**
     * check if to read to the end of the data.
     * @return boolean
     */
    private boolean dataIsEnd()
    {
        boolean isEnd = false;
        int len = m_boundary.length();
        m_currentIndex = m_currentIndex + len + 2;

        if ( m_currentIndex + 1 >= m_totalBytes )
            return true;

        if ( (m_binArray[m_currentIndex] == 45) &&
             (m_binArray[m_currentIndex + 1] == 45) ) 
        {
            m_currentIndex += 2;
            isEnd = true;
        }

        return isEnd;
    }

    /**
     * return the file extension.
     * @param fileName file name, include ext.
     * @return String
     */
    private String getFileExt(String fileName) {
        String value = new String();
        int start = 0;
        int end = 0;
        
        if ( fileName == null )
            return null;

        start = fileName.lastIndexOf('.') + 1;
        end = fileName.length();
        value = fileName.substring(start, end);

        if ( fileName.lastIndexOf('.') > 0 )
            return value;

        return null;
    }

    /**
     * get the filed value stored in the header data string.
     * @param dataHeader String
     * @param fieldName String
     * @return String
     */
    private String getDataFieldValue(String dataHeader, String fieldName)
    {
        String token = new String();
        String value = new String();
        int pos = 0, i=0, start = 0, end = 0;

        token = fieldName + "=" + (char)34;

        // 如果没有初始差找文件名或pathname,可能表单使用了表单中没有的文本框
        pos = dataHeader.indexOf(token);

        if ( pos > 0 )
        {
            i = pos + token.length();

            //Select the dataHeader between the quotation marks.  Find
            //the starting position of the first quotation mark.
            start = i;

            //Find the ending position of the second quotation mark.
            token = "\"";
            end = dataHeader.indexOf(token, i);

            //If you find both the start and end point, select a piece of the
            //data header string.  Otherwise, return blank string.
            if (start > 0 && end > 0) 
            {
                value = dataHeader.substring(start, end);
            }
        }

        return value;
    }

    /**
     *  Get all data between boundaries.  Called by upload() method.
     */
    private void getDataSection()
    {
        boolean found = false;
        String tempStr = new String();

        int searchPos = m_currentIndex, keyPos = 0;
        int boundaryLen = m_boundary.length();

        m_startData = m_currentIndex;
        m_endData = 0;

        //The problem with the boundaries is that they can contain
        //almost any character, so it would be hard to create a matching
        //algorithm. However, I made an assumption that all the data
        //appears to be in order.  We are looking to see if we find all
        //the characters that are in the boundary in order, but if we find
        //any character that does not match, we have to start matching
        //the first character of the bounary string again.  Also, since
        //the beginning and the last bounday string are different, I made
        //the hightly unlikely assumption that each of the data section
        //will NOT start with "------".
        while (searchPos < m_totalBytes)
        {
            if ( m_binArray[searchPos] != (byte)m_boundary.charAt(keyPos) )
            {
                searchPos++;
                keyPos = 0;
            }
            else if ( keyPos == boundaryLen - 1 )
            {
                //If we found all the characters in the boundary string then
                //we found the end of one section. Two characters before
                //each boundary is the /r/n (which is 13/10 in byte format)
                // end the start from.
                m_endData = searchPos - boundaryLen + 1 - 3;
                found = true;
                break;  //break if we found the end.
            }
            else
            {
                searchPos++;
                keyPos++;
            }
        }

        if ( !found )
            m_endData = -1;
    }

    /**
     * skip data section.
     */
    private void skipDataSection()
    {
        int len = m_endData - m_startData + 1;
        m_currentIndex += len;
    }

    /**
     * get the data header string.
     * @return Data Header String, leading with "-----------------------------3065\r\nContent-Disposition: form-data; name="".
     */
    private String getDataHeader()
    {
        int start = m_currentIndex;
        int end = 0;
        int len = 0;
        boolean found = false;

        while ( !found && m_currentIndex + 2 < m_totalBytes )
        {
            if ((m_binArray[m_currentIndex] == 13) &&
                (m_binArray[m_currentIndex + 2] == 13) )
            {
                found = true;
                end = m_currentIndex - 1;
                m_currentIndex += 2;
            }
            else
            {
                //Not the end of the string, keep going!
                m_currentIndex++;
            }
        }

        if ( !found )
            return null;

        String dataHeader = new String(m_binArray, start, end-start+1);
        return dataHeader;
    }

    /**
     * get the file name without file path.
     * @param filePathName with path and ext.
     * @return no path, only name and ext.
     */
    private String getFileName(String filePathName)
    {
        String token = new String();
        String value = new String();
        int pos = 0, i=0, start = 0, end = 0;

        //See if we can find a pathname.  Look for / then \
        pos = filePathName.lastIndexOf('/');
        if (pos != -1)
            return filePathName.substring(pos + 1, filePathName.length());

        pos = filePathName.lastIndexOf('\\');
        if (pos != -1)
            return filePathName.substring(pos + 1,filePathName.length());

        return filePathName;
    }

    /**
     * check if the file will be allowed to save.
     * 1. size
     * 2. ext name
     * @param fieldName field name of the file in the form.
     * @param fileExt file extension.
     * @return boolean
     */
    private boolean checkFile(String fieldName, String fileExt)
    {
        boolean result = false;
        int len = m_endData - m_startData + 1;

        // 判断文件名获得相应的数组Index
        int i, n = objName.length;
        for ( i=0; i<n; i++ )
        {
            if (objName[i].equals(fieldName))
                break;
        }

        if ( len > maxFileSize[i] )
            return result;

        // 后缀名判断
        for ( int j=0; j<fileExtName[i].length; j++ )
        {
            if ( fileExtName[i][0].equals("-") )
            {
                result = false;
                break;
            }
            else if ( fileExtName[i][j].equals("*") )
            {
                result = true;
                break;
            }
            else if ( fileExtName[i][j].equalsIgnoreCase(fileExt) )
            {
                result = true;
                break;
            }
            else
                continue;
        }

        return result;
    }

    /**
     * get the directory (object) saved for the field.
     * It maybe just the one of the tmp directories (for the general upload), and maybe a final one.
     * @param fieldName String
     * @return File directory
     */
    private File getSaveDir(String fieldName)
    {
        // 判断文件名获得相应的数组Index
        int i, n = dirName.length;
        for ( i=0; i<n-1; i++ )
        {
            if ( objName[i].equals(fieldName) )
                break;
        }

        return dirName[i];
    }

    /**
     * load property.
     */
    private void loadProperty()
    {       	
        if ( !isInited )
        {
        	String fileName = SystemConfig.getConfigRoot() + "upload.properties";  
        	JProperties propt = new JProperties();
            try
            {
                propt.loadProperty(fileName);
            }
            catch (IOException e)
            {
            	LogUtil.logException(e);
                return;
            }
            
        	// 属性读入
            delim = propt.getString("delim", ",");
            refreshTimes = propt.getLong("refreshTimes", defRefreshTimes);
    		fileMaxSize = propt.getLong("fileMaxSize", 4096*1024-270); 
			fileExtNames = propt.getString("names",   "/");
			
			objName = propt.getStrArray("names", delim, "/");

			int i, n = objName.length+1;
			dirName = new File[n];
			fileExtName = new String[n][];
			maxFileSize = new long[n];

			for ( i=0; i<n-1; i++ )
			{
				dirName[i] = new File( propt.getString(objName[i], "/") );
				fileExtName[i] = propt.getStrArray(objName[i] + ".ext",delim, "*");
				maxFileSize[i] = propt.getLong(objName[i] + ".maxsize", fileMaxSize);
			}
			dirName[i] = new File( propt.getString("other", "/") );
			fileExtName[i] = propt.getStrArray("other.ext", delim, "*");
			maxFileSize[i] = propt.getLong("other.maxsize", fileMaxSize);
                 
			if (LogUtil.getJLog().isDebug())
				showProperty();
			
            isInited = true;
        }
    }
    
    /**
     * log show all elements in the property.
     */
    private void showProperty()
    {
		LogUtil.logInfo("delim=" + delim);
		LogUtil.logInfo("fileMaxSize=" + fileMaxSize);
		LogUtil.logInfo("names=" + fileExtNames);
        
        for ( int i=0; i<dirName.length; i++ )
        {
        	LogUtil.logInfo("="+dirName[i]); 
        	LogUtil.logInfo("ext=");
        	for ( int j=0; j<fileExtName[i].length; j++ )
        		LogUtil.logInfo(fileExtName[i][j]+",");
        	LogUtil.logInfo("\nmaxsize="+maxFileSize[i]);
        }
    }    
}
