package cn.com.telnovex.report.dynamic.pdf;

import cn.com.telnovex.report.dynamic.db.DBRowSet;

/**
 * 该类是用于生成电子报表的接口
 */
public interface GenDynamicPDF{

  /**
   * 创建动态电子报表
   * @param fileName String            需写入的文件名称
   * @param layout  PageLayout         页面布局信息
   * @param data    DBRowSet           需要显示的数据集
   * @exception     DynamicPDFException
   * @see           PageLayout
   * @see           DBRowSet
   * @see           DynamicPDFException
   */
  public void createPDF( final String fileName,
        							   final PageLayout layout,
        							   final DBRowSet data ) throws DynamicPDFException;

}
