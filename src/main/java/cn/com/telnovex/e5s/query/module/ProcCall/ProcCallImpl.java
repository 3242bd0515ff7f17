/*
 * Wraps the configured procedure definition in braces to form a JDBC call escape and prepares it
 * on the context's connection. It binds only the flagged input values, as strings, at positions
 * counted by proindex, then executes the call and closes the statement. When the global add-start
 * flag is on, two INTEGER OUT parameters bracket the inputs.
 */
package cn.com.telnovex.e5s.query.module.ProcCall;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.html.Constant;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

import org.apache.log4j.Category;

public class ProcCallImpl implements ProcCallOif {
    protected transient Category cat = Category.getInstance(this.getClass());

    public ProcCallImpl() {
    }

    @Override
    public void execute(QueryModuleContext context) throws GeneralException {
    	CallableStatement cst = null;
    	// When true, the procedure definition must declare one extra placeholder before the inputs
    	// and one after them.
    	boolean addStart=Constant.QUERY_EXECUTE_CALL_PRO_ADD_START;
        try {
            ArrayList<ParameterOfInDef> parasIn = context.getQueryConfig().getParamOfInDefs();
            ArrayList<String> paraInList= context.getQueryConfig().getParaInValueList();            
            // For example, a definition "call p(?,?) " becomes "{call p(?,?)}" after trimming.
            String sql = "{"+context.getQueryConfig().getQueryView().getProDef().trim()+"}";
            cat.debug("调用存储过程："+sql);
            cst = context.getConnection().prepareCall(sql);
            int proindex=1;
            if(addStart){
               cst.registerOutParameter(proindex++,Types.INTEGER);//开始写的包头
            }
            // The loop runs over the value list but reads the definition list at the same index,
            // so the two must stay aligned. Only entries flagged "1" consume a position. With
            // addStart on and flags "1","0","1", the values bind at 2 and 3 and the closing OUT
            // parameter at 4.
            for (int i=0;i<paraInList.size();i++)
            {
                if("1".equals(parasIn.get(i).getProPara())){
                    String strValue=paraInList.get(i);
                    cat.debug("存储过程参数：index="+proindex+",value="+strValue);
                    cst.setString(proindex++, strValue);
                }
            }
            if(addStart){
                // proindex is not advanced here because no parameter follows.
                cst.registerOutParameter(proindex,Types.INTEGER);//结束包尾
            }
             cst.executeQuery();
        } catch (SQLException e) {
            // The finally block still closes the statement after the exception is converted.
            throw GeneralExceptionHandler.Handle(e);
        } finally {
            if (cst != null) {
                try {
                    cst.close();
                } catch (SQLException e) {
                    cat.debug("关闭存储过程语句失败", e);
                }
            }
        }
    }
}
