/*
 * Audited query command whose execute does nothing. The list of code types comes straight from
 * CodeType.getAllCodeType through getAllCodeTypes, so it can be read whether or not execute has
 * run. isReadyToCallExecute always returns true, since the command has no inputs.
 */
package cn.com.telnovex.e5s.param.mdi.code.command;

import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeType;
import cn.com.telnovex.e5s.utility.CommandBase;

import java.util.ArrayList;

import org.apache.log4j.Category;

public class GetCodeTypeCmd extends CommandBase {
	
	private String MODULENAME = "代码管理";

	private String COMMANDNAME = "显示所有代码类别";
	
	private int AUDITLEVEL = BusinessConstant.QUERYLEVEL;
	
	Category cat = Category.getInstance("cn.com.telnovex.e5s.param.mdi.code.command.GetCodeTypeCmd");
	
	/* 获取描叙
	 */
	public String getDescription() {
		return "显示所有代码类别";
	}

	/* 获得模块名称
	 */
	public String getModuleName() {
		return MODULENAME;
	}

	/* 获得命令名称
	 */
	public String getCommandName() {
		return COMMANDNAME;
	}

	/* 获得该命令的日志等级
	 */
	public int getAuditLevel() {
		return AUDITLEVEL;
	}


	public boolean isReadyToCallExecute() {
		return true;
	}

    public ArrayList getAllCodeTypes()
    {
    		// Makes no bean call, so unlike the other code commands it has no remote failure to
    		// convert.
    		return CodeType.getAllCodeType() ;
    }

	/* 执行命令，代码类别直接由 getAllCodeTypes 取得，这里无需操作
	 */
	public void execute() throws GeneralException {
	}

}
