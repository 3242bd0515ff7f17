/*
 * Loads the stored definition of one data set, chosen by the request parameter a_dsid, and puts it
 * on the session-scoped form for the displayQueryDef view. performIt checks the parameter and
 * delegates to getDsDef. It turns any GeneralException into a global Struts error sent to the
 * shared error forward. getDsDef runs three queries on one connection in order: input parameters
 * from QRYDSIN, the header row from QRYDSDEF, then output columns from QRYDSOUT. It copies each
 * row into view objects and then into parameter definitions, and bundles those with the header
 * into a QueryConfig stored on the form.
 */
package cn.com.telnovex.e5s.query.action;

import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.config.QueryConfig;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.valueobject.DsInView;
import cn.com.telnovex.e5s.query.valueobject.DsOutView;
import cn.com.telnovex.e5s.query.valueobject.DsView;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.e5s.utility.QRConnectionMgr;
import cn.com.telnovex.struts.action.ActionBase;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetQueryDsDefAction extends ActionBase {
    /**
     * Receives the SQL text and stage markers below, all at debug level.
     */
    Category cat =
        Category.getInstance("cn.com.telnovex.e5s.query.action.GetQueryDsDefAction");
    @Override
    public ActionForward performIt(ActionMapping     anActionMapping,
                                   ActionForm        anActionForm,
                                   HttpServletRequest       aHttpServletRequest,
                                   HttpServletResponse      aHttpServletResponse) throws ServletException, IOException
    {
      ActionErrors   errors =  new ActionErrors();
     ActionForward  forward = null;
     String         path    = anActionMapping.getPath();
     // The cast requires the mapping to be set up with an ExecuteQueryDsForm. clearallHM runs
     // before anything is filled, so each request starts from the form's cleared state.
     ExecuteQueryDsForm form = (ExecuteQueryDsForm)anActionForm;
     form.clearallHM();
     String qryId = aHttpServletRequest.getParameter("a_dsid");
     ArrayList conditionlist=null;
     // Only an absent a_dsid is caught here and sent to the error page with an
     // insufficient-parameter error. An empty string is not caught and reaches the queries
     // unchanged.
     if (qryId == null) {  errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.parameter.insufficentparameter"));
        forward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
        // Both error paths set the same title and a null return URL before saving the errors.
        aHttpServletRequest.setAttribute(WebConstant.title, "报表查询");
       aHttpServletRequest.setAttribute(WebConstant.RETURN_URL, null)  ;
       saveErrors(aHttpServletRequest,errors); return forward;
   }
      try {
         cat.debug("============getDsDef begin");
         this.getDsDef(qryId, form);
         // The filled form is also placed in the session under executeQueryDsForm, so it remains
         // reachable after this request.
         aHttpServletRequest.getSession().setAttribute("executeQueryDsForm",		form);
         cat.debug("============getDsDef over");
          forward = anActionMapping.findForward("displayQueryDef");
         cat.debug("============forward begin");
        } catch (GeneralException e) {
           // The exception's error code is used as the message key of the Struts error.
           errors.add(ActionErrors.GLOBAL_ERROR,new ActionError(e.getErrorCode()));
           forward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
          aHttpServletRequest.setAttribute(WebConstant.title, "报表查询");
          aHttpServletRequest.setAttribute(WebConstant.RETURN_URL, null);
          saveErrors(aHttpServletRequest,errors);
        }
       cat.debug("============forward end");
            return forward;
    }
  /**
   * Fills the form in this order: in-list, input definitions, header view, out-list, output
   * definitions, QueryConfig. An SQLException is converted through GeneralExceptionHandler, so the
   * caller only sees GeneralException.
   */
  private void getDsDef(String qryId,ExecuteQueryDsForm form) throws
     GeneralException
 {
   ArrayList inList = new ArrayList();
   ArrayList outList = new ArrayList();
   DsView dsmv = new DsView();
   Connection conn = null;
   QRConnectionMgr dbConn = null;
   ResultSet rs = null;
   PreparedStatement ps = null;
   String sSql = "";
   try {
     dbConn = new QRConnectionMgr();
     conn = dbConn.getConnection();
       // Only this table name carries the prefix returned for the form's user view, and QRYDSDEF
       // and QRYDSOUT below are queried by their plain names. The id is bound as a parameter,
       // while the prefix is joined into the SQL text.
       sSql = "SELECT DSID,PARANUM,PARATP,PARANM,PROPARA,PARAID,FIELD,DFTVLU,HASCODE,CODETP,PARAFMT FROM " + QueryServiceUtil.getQueryTableService().getTablePrefix(form.getUserView()) +
              "QRYDSIN WHERE DSID = ?" +" ORDER BY PARANUM";
       cat.debug("sSql:" + sSql);
       ps = conn.prepareStatement(sSql);
       ps.setString(1, qryId);
       rs = ps.executeQuery();
       // Rows arrive sorted by PARANUM, so inList and the derived definitions keep that order. For
       // example, stored numbers 3, 1, 2 come out as 1, 2, 3.
       while (rs.next()) {
           DsInView mv = new DsInView();
           mv.setDsId(rs.getString("DSID"));
           mv.setParanum(rs.getInt("PARANUM"));
           mv.setParaType(rs.getString("PARATP"));
           mv.setParaName(rs.getString("PARANM"));
           mv.setPropara(rs.getString("PROPARA"));
           mv.setParaid(rs.getString("PARAID"));
           mv.setField(rs.getString("FIELD"));
           mv.setDftvlu(rs.getString("DFTVLU"));
           mv.setHasCode(rs.getString("HASCODE"));
           mv.setCodeTp(rs.getString("CODETP"));
           mv.setParaFmt(rs.getString("PARAFMT"));
           inList.add(mv);
       }
       rs.close();
       ps.close();
       form.setInList(inList);
        ArrayList paraList = new ArrayList();
        // Each DsInView becomes one ParameterOfInDef at the same index. HASCODE, CODETP and
        // PARAFMT stay on the view and are not copied.
        for (int i = 0; i < inList.size(); i++) {
            DsInView inview = (DsInView) inList.get(i);
            ParameterOfInDef para = new ParameterOfInDef();
            para.setQueryId(inview.getDsId());
            para.setParameterNumber(inview.getParanum());
            para.setInputType(inview.getParaType());
            para.setParameterName(inview.getParaName());
            para.setProPara(inview.getPropara());
            para.setParaid(inview.getParaid());
            para.setField(inview.getField());
            para.setDefaultValue(inview.getDftvlu());
            paraList.add(para);
        }
        form.setParamOfInDefs(paraList);
       sSql = "select DSID,DSNME,DSCNT,CLSID,PRODEF,CALLPROFLAG," +
           "SQLEXECTYPE,EXPLAIN from QRYDSDEF WHERE DSID = ?";
       cat.debug("sSql:" + sSql);
       ps = conn.prepareStatement(sSql);
       ps.setString(1, qryId);
       rs = ps.executeQuery();
       // Only the first matching header row is read. With no match, dsmv stays a newly constructed
       // DsView and is still set on the form, so an unknown id raises no error here.
       if (rs.next()) {
           dsmv.setDsId(rs.getString("DSID"));
           dsmv.setDsnme(rs.getString("DSNME"));
           dsmv.setDscnt(rs.getString("DSCNT"));
           dsmv.setClsId(rs.getString("CLSID"));
           dsmv.setProdef(rs.getString("PRODEF"));
           dsmv.setCallproflag(rs.getString("CALLPROFLAG"));
           dsmv.setSqlexectype(rs.getString("SQLEXECTYPE"));
           dsmv.setExplain(rs.getString("EXPLAIN"));
       }
       rs.close();
       ps.close();
       form.setDsmv(dsmv);
       // With select *, every column named below must exist in QRYDSOUT; for a missing column,
       // getString throws SQLException, which is converted like any other.
       sSql = "select * from QRYDSOUT WHERE DSID = ?" +
           " ORDER BY PARANUM ";
       cat.debug("sSql:" + sSql);
       ps = conn.prepareStatement(sSql);
       ps.setString(1, qryId);
       rs = ps.executeQuery();
       while (rs.next()) {
           DsOutView mv = new DsOutView();
           mv.setDsId(rs.getString("DSID"));
           mv.setParanum(rs.getInt("PARANUM"));
           mv.setParaType(rs.getString("PARATP"));
           mv.setParaName(rs.getString("PARANM"));
           mv.setParaid(rs.getString("PARAID"));
           mv.setCalName(rs.getString("CALNAME"));
           mv.setField(rs.getString("FIELD"));
           mv.setSortfield(rs.getString("SORTFIELD"));
           mv.setIsSort(rs.getString("ISSORT"));
           mv.setDefaultSort(rs.getString("DEFAULTSORT"));
           mv.setHasCode(rs.getString("HASCODE"));
           mv.setCodeTp(rs.getString("CODETP"));
           mv.setParaFmt(rs.getString("PARAFMT"));
           outList.add(mv);
       }
       rs.close();
       form.setOutList(outList);
       ps.close();
       // The steps after this use only the in-memory lists, so the connection is no longer needed.
       conn.close();
        ArrayList paraoutList = new ArrayList();
        // Output definitions match outList by index. CALNAME is passed on as the sum-type
        // description, while the sort flags, code settings and format stay on DsOutView only.
        for (int i = 0; i < outList.size(); i++) {
            DsOutView outview = (DsOutView) outList.get(i);
            ParameterOfOutDef para = new ParameterOfOutDef();
            para.setQueryId(outview.getDsId());
            para.setParameterNumber(outview.getParanum());
            para.setParameterType(outview.getParaType());
            para.setParameterName(outview.getParaName());

            para.setDitp(outview.getDiType());

            para.setParaid(outview.getParaid());
            para.setSumTypeDesc(outview.getCalName());
            para.setField(outview.getField());
            para.setSortfield(outview.getSortfield());
            paraoutList.add(para);
        }
       form.setParamOfOutDefs(paraoutList);
       cat.debug("-------------queryConfig begin");
       // QueryConfig bundles both definition lists and the header. Its QueryView takes the
       // call-procedure flag and the DSCNT content from the header.
       QueryConfig queryConfig = new QueryConfig();
       queryConfig.setDsInDefs(paraList);
       queryConfig.setDsOutDefs(paraoutList);
       queryConfig.setDsView(dsmv);
       QueryView qv = new QueryView();
       qv.setCallProFlag(dsmv.getCallproflag());
       qv.setQueryContent(dsmv.getDscnt());
       queryConfig.setQueryView(qv);
       form.setQueryConfig(queryConfig);
       cat.debug("-------------queryConfig end");
    }
    catch (SQLException e)
    {
       GeneralExceptionHandler generalExceptionHandler = new
       GeneralExceptionHandler();
       // Handle builds a GeneralException from the SQL error, and that exception is thrown in its
       // place.
       throw generalExceptionHandler.Handle(e);
    }catch (GeneralException e)
    {
      // Passed through unchanged to the handler in performIt.
      throw e;
    }
    finally {
        // Closing errors are only printed, so they never replace the normal result or an exception
        // already being thrown.
        try {
            if (rs != null) {
                rs.close();
            }
            if (ps != null) {
                ps.close();
            }
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
  }
}
