/*
 * Splits a result count into fixed-size export batches with row-range labels, and picks the export
 * mode for a form from its counts.
 */
package cn.com.telnovex.e5s.query.batchdownload;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;

import java.util.ArrayList;

/**
 * @Description 根据每批导出数量计算批量导出的批次，并判断导出方式
 */
public class BatchDownloadFileMethod {

	/**
	 * @Title: getBatchDownloadFile
	 * @Description: 在界面显示共有几个批量导出
	 * @param downloadNum   每批最大导出记录数
	 * @param allSize       总记录数
	 * @return
	 */
	public static ArrayList getBatchDownloadFile(int downloadNum, int allSize) {
		ArrayList list = new ArrayList();
		// Ceiling division: 2500 rows in batches of 1000 give 2 plus one for the remainder, so 3
		// batches labelled 1-1000, 1001-2000, 2001-2500; 0 rows give an empty list, and
		// downloadNum 0 throws.
		int allDownloadNum = allSize / downloadNum;
		if (allSize % downloadNum > 0) {
			allDownloadNum++;
		}
		for (int i = 1; i < (allDownloadNum + 1); i++) {
			BatchDownloadFileObject batchDownloadFileObject = new BatchDownloadFileObject();
			batchDownloadFileObject.setCurrentlyPage(i);
			if (i == 1) {
				// The first label uses min, so a single short batch, e.g. 300 rows with batches of
				// 1000, reads 1-300.
				batchDownloadFileObject.setNoteExplain(1 + "-" + Math.min(downloadNum * i, allSize));
			}
			else if (allDownloadNum == i) {
				batchDownloadFileObject.setNoteExplain(((downloadNum * (i - 1)) + 1) + "-" + allSize);
			}
			else {
				batchDownloadFileObject.setNoteExplain(((downloadNum * (i - 1)) + 1) + "-" + (downloadNum * i));
			}
			list.add(batchDownloadFileObject);
		}
		return list;
	}

	/**
	 * @Title: returnDownloadType
	 * @Description: 是否显示批量导出
	 * @param form
	 * @return 1.普通导出  2.修改成ajax导出  3.批量导出
	 */
	public static int returnDownloadType(ExecuteQueryForm form) {
		int pageNum = form.getPageSize();//每页显示数据条数
		int allNum = form.getAllSize(); //总记录数
		int viewNum = form.getSelectedQuery().getLinesLimit(); //视图最大记录
		int downloadNum = form.getDOWNLOAD_FILE_NUM(); //输出的最大行数
		// With database pagination the page size bounds plain download, otherwise the view's line
		// limit does; both then fall to ajax up to downloadNum and to batch beyond it.
		if (form.getSelectedQuery().isDatabasePageination()) {// 数据库分页（含重新查询）
			if (allNum <= pageNum) {
				return 1; //普通下载
			}else if(allNum <= downloadNum){
				return 2;  //ajax导出
			} else {
				return 3; //批量导出
			}
		} else {//非数据库分页
			if (allNum <= viewNum) {
				return 1; //普通下载
			}else if(allNum <= downloadNum){
				return 2;
			}

		}
		return 3;//批量导出
	}

}
