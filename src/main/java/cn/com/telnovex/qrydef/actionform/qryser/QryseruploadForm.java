/*
 * Carries one uploaded file into the form map and a result text back out. On b_upload with a file
 * present, assembleToHM puts its name, content type, size and bytes into getFormHM and then
 * destroys the FormFile. separateFromHM copies the map's opResult entry into opResult, which
 * becomes null if that entry is absent.
 */
package cn.com.telnovex.qrydef.actionform.qryser;

import cn.com.telnovex.frame.action.BaseForm;

import java.io.FileNotFoundException;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/**
 * <p> Title: 查询服务上传</p>
 * <p> Description: 查询服务上传</p>
 */
public class QryseruploadForm extends BaseForm{
	
    private FormFile templateFile;//上传的文件
    private String opResult="";

	/*
     * 初始化表单
     * 
     * @see org.apache.struts.action.ActionForm#validate(org.apache.struts.action.ActionMapping,
     *      javax.servlet.http.HttpServletRequest)
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        // Always empty, so upload requests are never rejected here.
        return new ActionErrors();

    }

    public void assembleToHM() {
    	        
        if (getEvent().equals("b_upload")&&getTemplateFile()!=null) {      	
        	getFormHM().put("FileName",templateFile.getFileName());
        	getFormHM().put("FileContentType",templateFile.getContentType());
        	// The int byte count is boxed as a Float, so 512 bytes is stored as 512.0.
        	getFormHM().put("FileSize",new Float(templateFile.getFileSize()));  
			try {
				// If reading fails, the name, type and size are already in the map but FileData is
				// not, and the error is only printed.
				getFormHM().put("FileData",templateFile.getFileData());
			} catch (FileNotFoundException fnfe) {
				fnfe.printStackTrace();
			} catch (IOException ex) {
				ex.printStackTrace();
			}finally {
				if (templateFile != null) {
					templateFile.destroy();
				}
			}
        }
        	
    }

    public void separateFromHM() {
    	this.setOpResult((String)getFormHM().get("opResult"));
    }


	public FormFile getTemplateFile() {
		return templateFile;
	}

	public void setTemplateFile(FormFile templateFile) {
		this.templateFile = templateFile;
	}

	public String getOpResult() {
		return opResult;
	}

	public void setOpResult(String opResult) {
		this.opResult = opResult;
	}
	
}
