/*
 * Base class for business actions run through IBusiness. Subclasses put their work in doExecute;
 * the final execute supplies a new database connection, runs it, converts any failure through
 * GeneralExceptionHandler and closes the connection. Helpers read and write the inherited form
 * map, fetch generated IDs, fill %s placeholders, replace substrings and prepare a month-based PDF
 * path.
 */
package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.commons.dao.ValueObject;
import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.IDMgr;
import cn.com.telnovex.struts.action.PaginationForm;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.log4j.Category;

import raldatix.PDF.PdfFile;

public abstract class IBusinessAdapter extends IBusiness {
    protected transient Category cat = null;
    public IBusinessAdapter() {
        cat = Category.getInstance(this.getClass());
    }

    public abstract void doExecute(Connection conn) throws Exception;

    /**
     * Final so every subclass gets the same connection handling; the connection is closed here if
     * still open, so doExecute must not keep it, and may close it itself since isClosed is checked
     * first. The thrown exception is whatever Handle returns for the original error.
     */
    @Override
    public final void execute() throws GeneralException {
        Connection conn = null;
        try {
            cn.com.telnovex.frame.utility.DBConnectionMgr dbConn = new cn.com.telnovex.frame.utility.DBConnectionMgr();
            conn = dbConn.getConnection();
            doExecute(conn);
        } catch (Exception ex) {
            ex.printStackTrace();
            cat.debug(ex.getMessage());
            throw GeneralExceptionHandler.Handle(ex);
        } finally {
            try {
                if (conn != null && !conn.isClosed()) {
                    conn.close();
                }
            } catch (SQLException ex) {
                print("IBusinessAdapter:close connection error!");
            }
        }
    }

    protected Object getValue(String key) {
        return getValue(key, false);
    }

    /**
     * With check set, a key missing from the form map throws IllegalArgumentException, while a key
     * mapped to null still returns null; without check, a missing key just gives null.
     */
    protected Object getValue(String key, boolean check) {
        if (check) {
            if (super.getFormHM().containsKey(key)) {
                return super.getFormHM().get(key);
            } else {
                throw new IllegalArgumentException("no object " + key);
            }
        } else {
            return super.getFormHM().get(key);
        }
    }

    /**
     * Both typed getters require the key to exist and throw ClassCastException if the stored
     * object has another type.
     */
    protected ValueObject getValueObject(String key) {
        return (ValueObject) getValue(key, true);
    }

    protected PaginationForm getPaginationForm(String key) {
        return (PaginationForm) getValue(key, true);
    }

    protected void putObject(String key, Object value) {
        super.getFormHM().put(key, value);
    }

    /**
     * Each call builds a new IDMgr and returns the ID it generates for the given name.
     */
    protected final static String getID(String name) throws GeneralException {
        IDMgr idmgr = new IDMgr();
        return idmgr.getId(name);
    }
    /**
     * 判断某一数据是否为空
     *
     * @param str
     *            String
     * @return boolean 如果为null、""、"#"返回true、否则返回false
     */
    public final static boolean checkNull(String str) {
        if (str == null || "".equals(str) || "#".equals(str)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The body is empty, so neither print overload outputs anything.
     */
    public static final void print(Object obj) {
    }

    public static final void print(int obj) {
        print(String.valueOf(obj));
    }
    /*
     * %s 依次替换为参数，%% 转义为 %；参数个数须与 %s 个数一致
     */

    public static String replace(String sValue, String[] param) {
        // At least one argument is required, so a template with no %s always throws, here or at
        // the count check below.
        if (sValue == null || param == null || param.length == 0) {
            throw new IllegalArgumentException("IllegalArgument");
        }
        int FindIndex = 0;
        int start = 0;
        int i = 0;
        int j = 0;
        StringBuffer buffer = new StringBuffer(sValue);
        while (true) {
            // sValue is refreshed from buffer after each edit, so FindIndex fits both; a % as the
            // last character ends the scan and stays in the result.
            FindIndex = sValue.indexOf("%", start);
            if (FindIndex == -1 || (FindIndex + 1) == sValue.length()) {
                break;
            }
            switch (sValue.charAt(FindIndex + 1)) {
            case '%':
                // %% keeps one %, and start moves past it so it is not read again as an escape;
                // replace("%%x%s", {"A"}) gives %xA.
                buffer.delete(FindIndex, FindIndex + 1);
                start = FindIndex + 1;
                break;
            case 's':
                if (j == param.length) {
                    throw new IllegalArgumentException("参数小于设定的值．");
                }
                // A null argument is written back into the caller's array as an empty string.
                if (param[j] == null) {
                    param[j] = "";
                }
                buffer.delete(FindIndex, FindIndex + 2);
                buffer.insert(FindIndex, param[j]);
                // Scanning resumes after the inserted text, so a % inside an argument is left
                // alone.
                start = FindIndex + param[j].length();
                j++;
                i++;
                break;
            default:
                throw new IllegalArgumentException("%" + sValue.charAt(FindIndex + 1) + " is not a valitity paramter.");
            }
            sValue = buffer.toString();
        }
        // More arguments than %s also throws, so the counts must match exactly.
        if (j < param.length) {
            throw new IllegalArgumentException("参数大于设定的值．");
        }
        return sValue;
    }

    public static String replaceString(String src, String oldStr, String newStr) {
        if (src == null) {
            return src;
        }
        // Appends the text before each match plus newStr, then the tail, so replaceString("a-b-c",
        // "-", "+") gives a+b+c; a null src comes back unchanged, and oldStr must not be null.
        StringBuffer sb = new StringBuffer();
        int i = 0, j = 0, len = 0;
        len = oldStr.length();
        while ((i = src.indexOf(oldStr, j)) != -1) {
            sb.append(src.substring(j, i)).append(newStr);
            j = i + len;
        }
        sb.append(src.substring(j, src.length()));
        return sb.toString();
    }


    /**
     * 返回PDFFile对象
     */
    public static PdfFile getPdfFile(String userId, HashMap hashMap) throws
            Exception {

        StringBuffer strB = new StringBuffer();
        strB.append("swdj/");
        // Calendar.MONTH counts from 0, hence + 1; the month is padded to two digits, so March
        // gives 03.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        strB.append(year).append("/").append(month < 10 ? "0" + month : String.valueOf(month)).append("/");
        String tempPath = strB.toString();
        File file = new File(SystemConfig.getPdfTempPath()+tempPath);
        // Creates the year/month folder under the configured PDF temp path before the file name is
        // appended.
        if(!file.isDirectory())
        {
        	file.mkdirs();
        }
        		
        // The file name is the current time in NewDateFormat's full no-space style, an underscore
        // and the user ID.
        strB.append(NewDateFormat.getCurrent(NewDateFormat.DATE_STYLE_FULL_NOSPACE)).append("_").append(userId).append(".pdf");

        PdfFile pdfFile = null;
        
        String pdfPath= SystemConfig.getPdfTempPath()+strB.toString();
        pdfFile = new PdfFile(pdfPath);
        // The caller's map gets the same relative path under /reportpdf/ instead of the temp path.
        hashMap.put("pdfName", "/reportpdf/"+strB.toString());

        return pdfFile;
    }

    public static void main(String[] args) {
        // The call yields %aaAbBc%%Cs123D, which print then discards.
        print(IBusinessAdapter.replace("%%aa%sb%sc%%%%%ss123%s",
        			new String[]{"A", "B", "C", "D"}));
        print(null);
    }
}
