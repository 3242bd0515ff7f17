/*
 * Holds one export batch: its 1-based number and its row-range label, as filled by
 * BatchDownloadFileMethod.getBatchDownloadFile.
 */
package cn.com.telnovex.e5s.query.batchdownload;

/**
 * @Description 批量导出
 */
public class BatchDownloadFileObject {
	/** 当前第几次查询 **/
	private int currentlyPage = 0;
	/** 备注（从哪行到哪行） **/
	private String noteExplain;

	public int getCurrentlyPage() {
		return currentlyPage;
	}

	public void setCurrentlyPage(int currentlyPage) {
		this.currentlyPage = currentlyPage;
	}

	public String getNoteExplain() {
		return noteExplain;
	}

	public void setNoteExplain(String noteExplain) {
		this.noteExplain = noteExplain;
	}
	
}
