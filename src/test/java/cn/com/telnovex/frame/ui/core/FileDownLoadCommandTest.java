/*
 * Checks FileDownLoadCommand.createFile writing a grid as text. The gridheader dataset gives the
 * columns in order, by dataIndex. Each bean in the gridExampleBean dataset is read through its
 * getters. The response proxy records headers and collects the body bytes. The expected output
 * shows a header line made of the dataIndex values, an empty cell for a null value, and a download
 * named after the first argument with the format as its extension.
 */
package cn.com.telnovex.frame.ui.core;

import static org.junit.Assert.assertEquals;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.ui.data.DataSetHelper;
import cn.com.telnovex.frame.ui.data.GridHeaderBean;
import cn.com.telnovex.otptag.sample.data.GridExampleBean;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

/** The export of a grid: the columns of the gridheader dataset, the values read from each row's getters. */
public class FileDownLoadCommandTest {

    private static GridHeaderBean column(String dataIndex) {
        GridHeaderBean column = new GridHeaderBean();
        column.setDataIndex(dataIndex);
        // The header text is the upper-cased index, yet the expected first line holds the
        // lower-case indexes.
        column.setHeader(dataIndex.toUpperCase());
        return column;
    }

    @Test
    public void gridIsWrittenAsTextInTheColumnsOfItsHeader() throws Exception {
        DataSet header = DataSetHelper.getDataSet("gridheader");
        header.setData(Arrays.asList(column("light"), column("common")));
        DataSet rows = DataSetHelper.getDataSet("gridExampleBean");
        // From the expected lines, light comes from the third constructor argument and common from
        // the first. The second bean's null third argument therefore gives an empty first cell.
        rows.setData(Arrays.asList(new GridExampleBean("Aster", "a", "Sun", 1L, new Date(), false),
            new GridExampleBean("Fern", "f", null, 2L, new Date(), true)));
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        ServletOutputStream out = new ServletOutputStream() {
            public void write(int b) { file.write(b); }
            public boolean isReady() { return true; }
            public void setWriteListener(WriteListener listener) { }
        };
        Map<String, Object> headers = new HashMap<>();
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(HttpServletResponse.class.getClassLoader(),
            new Class[] { HttpServletResponse.class }, (proxy, method, args) -> {
                if ("setHeader".equals(method.getName())) headers.put((String) args[0], args[1]);
                // Every other response call, void setters included, gets null.
                return "getOutputStream".equals(method.getName()) ? out : null;
            });

        new FileDownLoadCommand().createFile("plants", "", header, rows, response, "txt");

        assertEquals("attachment;filename=plants.txt", headers.get("content-disposition"));
        assertEquals("light\tcommon\nSun\tAster\n\tFern\n", file.toString("UTF-8"));
    }
}
