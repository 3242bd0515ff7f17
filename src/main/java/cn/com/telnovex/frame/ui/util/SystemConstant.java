/*
 * String keys used as request parameter names and dataset field names: service id and JSON data,
 * request and response datasets, grid header, records and their states, paging fields, sort, and
 * total record count. The last three constants are dataset type values.
 */
package cn.com.telnovex.frame.ui.util;

public class SystemConstant
{
  public static final String REQUEST_SERVICE_ID = "serviceID";
  public static final String REQUEST_SERVICE_DATA = "jsonData";
  public static final String REQUEST_DATASET = "requestDataSet";
  public static final String RESPONSE_DATASET = "responseDataSet";
  public static final String RESPONSE_GRIDHEADER = "gridheader";
  public static final String DATASET_NAME = "dsName";
  public static final String DATASET_VALUE = "records";
  public static final String DATASET_RECORDS_STATE = "states";
  public static final String DATASET_PAGE = "page";
  public static final String DATASET_PAGE_SIZE = "pageSize";
  public static final String DATASET_PAGE_START = "start";
  public static final String DATASET_CURRENT_PAGE = "currentPage";
  public static final String DATASET_SORT = "sort";
  public static final String DATASET_PAGE_ALL = "totalRecords";

  /**
   * Type values "list", "object" and "query", kept apart from the key names above.
   */
  public static final String DATASET_TYPE_LIST = "list";
  public static final String DATASET_TYPE_OBJECT = "object";
  public static final String DATASET_TYPE_QUERY = "query";
}
