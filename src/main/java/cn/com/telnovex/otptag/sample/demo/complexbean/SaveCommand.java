/*
 * Takes the student bean and the student list data set from the request data. It renames the
 * student to a fixed prefix plus its id, suffixes the id with the list's current row count,
 * appends the student to the list and stores the list back under the same key.
 */
package cn.com.telnovex.otptag.sample.demo.complexbean;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.otptag.sample.service.AjaxServiceCommand;

import java.util.Map;

public class SaveCommand implements AjaxServiceCommand {

	@Override
	public void execute(AjaxServiceData context) throws Exception {
		Map<String,Object> datasets = context.getData();
		System.out.println(datasets);
		StudentBean student = (StudentBean) datasets.get("otp.ajax.sample.studentbean");
		DataSet studentlist=(DataSet) datasets.get("otp.ajax.sample.studentlist"); 
		student.setName("\u6d93\ue15f\u6783\u935a\u5d87\u041e"+student.getId());
		// The count is taken before the add, so id "7" with 3 rows becomes "7-3".
		student.setId(student.getId()+"-"+studentlist.getData().size());
		studentlist.getData().add(student);
		datasets.put("otp.ajax.sample.studentlist", studentlist);
	}

}
