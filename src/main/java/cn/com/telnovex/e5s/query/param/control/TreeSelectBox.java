/*
 * Renders a query parameter as a text input that opens a drop-down tree of checkboxes built from
 * the parameter's code table. createTreeData copies the code objects into a list and has
 * cleanUpCode mark on each whether it has a parent and a child within the list. makeChildTree then
 * walks that list recursively from a synthetic node "-1", writing MyDTree add calls into a script.
 * getInputHtml writes the input, then that tree script, then a second script that wraps the input
 * in a MySelect drop-down and loads the tree into it; the tree script must come first because the
 * second script refers to the variable it declares. makeTestCodeTable builds a fixed sample code
 * table and puts it in the page context.
 */
package cn.com.telnovex.e5s.query.param.control;

import cn.com.telnovex.e5s.query.param.util.QueryCodeObject;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.jsp.JspException;

/**
 * @class 标识参数中的多选树框对象
 *
 */
public class TreeSelectBox extends InputControl {
    /**
     * Joined with getCtrlId() to name the JavaScript tree variable, so an id of "x" gives
     * "TREE_x". getInputHtml and createTreeData each build this name on their own, so both must
     * keep using this prefix.
     */
    protected static final String TREE_PERFIX = "TREE_";
    protected static final String DIV_TREE_PERFIX = "DIV_TREE_";

    /**
     * 构造函数
     * @param inParam ParameterOfInDef
     * @param bufferValue String
     */
    public TreeSelectBox( ParameterOfInDef inParam, String bufferValue ) {
        super( inParam, bufferValue );
    }

    /**
     * getInputHtml
     *
     * @param index int
     * @return String
     * @throws JspException
     */
    public String getInputHtml( int index) throws JspException {

        // 控件属性
        String size = (String) this.getInputAttribute().get("size");
        String maxlength = (String) this.getInputAttribute().get("maxlength");
        // Unlike TextBox, readonly is on by default: only the value "false", in any letter case,
        // leaves the input editable. The input is marked readonly rather than disabled, so its
        // text is still submitted with the form.
        String readonly = (String) this.getInputAttribute().get("readonly");

        StringBuffer results = new StringBuffer();
        // This name must match the one createTreeData declares, since the MySelect script below
        // refers to that tree variable by it.
        StringBuffer treeName = new StringBuffer( TREE_PERFIX ).append( this.getCtrlId() );

        results.append( "<input type=\"text\" id=\"" ).append( this.getCtrlId() ).append( "\" name=\"" ).append( this.getCtrlName() ).
                append( "\"" );
        if( !"false".equalsIgnoreCase( readonly ) ) {
            results.append( " readonly=\"true\" " );
        }
        if( size != null && !size.equals( "" ) ) {
            results.append( " size=\"" ).append( size ).append( "\" " );
        }
        if( maxlength != null && !maxlength.equals( "" ) ) {
            results.append( " maxlength=\"" ).append( maxlength ).
                    append( "\" " );
        }
        if( inParam.getIsNeed().equals( "1" ) ) {
            results.append( " validatefunc=\"validateNotNull(e)\" " );
        }
        // The value is escaped the same way as in TextBox; a null value is written as the text
        // "null".
        results.append( " value=\"" ).append( encodeAttrValue( inParam.getValue() ) ).append( "\">" ).append( "\n" );

        // The tree script is placed before the MySelect script because the latter reads divId from
        // the tree variable declared in it.
        results.append( this.createTreeData() );

        // The script finds the input by getCtrlName(), wraps it in a MySelect with a fixed drop
        // area of 300 by 160, and loads into it the element whose id is the tree's divId.
        results.
                append( "<script type=\"text/javascript\" language=\"javascript\">" ).
                append( "\n" ).
                append( "var ctrl_" ).append( treeName ).
                append( " = document.getElementById( '" ).append( this.getCtrlName() ).append( "' );" ).
                append( "\n" )
                .append( "var mysel_" ).append( treeName ).
                append( " = new MySelect(ctrl_" ).append( treeName ).append( ");" ).append( "\n" ).
                append( "mysel_" ).append( treeName ).append( ".dropWidth = 300;" ).append(
                        "\n" )
                .append( "mysel_" ).append( treeName ).append( ".dropHeight = 160;" ).append(
                        "\n" )
                .append( "mysel_" ).append( treeName ).
                append( ".loadTreeSelect( document.getElementById( " ).append( treeName ).
                append( ".divId ) );" ).append( "\n" )
                .append( "</script>" ).
                append( "\n" );
        return results.toString();
    }

    /**
     * 对属性值中的html特殊字符进行转义
     * @param value String 原始值
     * @return String
     */
    private static String encodeAttrValue( String value ) {
        // Each character is handled separately, so an "&amp;" already in the value becomes
        // "&amp;amp;", and "'" becomes "&#39;".
        if( value == null ) {
            return null;
        }
        StringBuffer sb = new StringBuffer( value.length() );
        for( int i = 0; i < value.length(); i++ ) {
            char c = value.charAt( i );
            switch( c ) {
                case '&': sb.append( "&amp;" ); break;
                case '<': sb.append( "&lt;" ); break;
                case '>': sb.append( "&gt;" ); break;
                case '"': sb.append( "&quot;" ); break;
                case '\'': sb.append( "&#39;" ); break;
                default: sb.append( c );
            }
        }
        return sb.toString();
    }

    /**
     * 生成树状数据
     * @return String
     * @throws JspException
     */
    protected String createTreeData() throws JspException {
        // 取得代码表列表
        String codeType = inParam.getCodeType();
        // A null code type is passed on unchanged instead of being trimmed, so this line does not
        // throw on null.
        if( codeType != null ) {
            codeType = codeType.trim();
        }
        Collection codeCollection = this.getQueryCodeTable( codeType );


        StringBuffer treeName = new StringBuffer( TREE_PERFIX ).append( this.getCtrlId() );
        // The ArrayList gives the index access that cleanUpCode and makeChildTree use. It holds
        // the same code objects the code table returned, so the flags cleanUpCode sets land on
        // those objects.
        List codeList = new ArrayList();
        codeList.addAll( codeCollection );

        // cleanUpCode must run before makeChildTree, whose first level keeps only codes whose
        // isHasParent() is false.
        this.cleanUpCode( codeList );

        StringBuffer results = new StringBuffer();

        results.append(
                "<script language=\"JavaScript\" type=\"text/javascript\">" ).
                append( "\n" );

        results.append( "var " ).append( treeName )
                .append( " = new MyDTree( '" ).append( treeName ).append( "', 'root');" ).
                append( "\n" );
        // A blank node with id "-1" under 'root' is the single top node that every parentless code
        // hangs from.
        results.append( treeName ).append( ".add( { 'id': '-1', 'pid': 'root', 'name': '' } );" ).
                append(
                "\n" );

        // Recursion starts at "-1", so the first pass of makeChildTree picks the top-level codes.
        makeChildTree( treeName.toString(), results, "-1", codeList );

        // The tree object is written into the page at the place where this script stands, after
        // all its nodes have been added.
        results.append( "document.write(" ).append( treeName ).append( ");" ).append( "\n" );

        results.append( treeName ).append( ".closeAll();" ).append( "\n" );
        results.append( "</script>" ).
                append( "\n" );
        return results.toString();
    }
    /**
     * 为指定父节点递归创建树结构数据
     * @param treeName String 树变量名
     * @param result StringBuffer 树数据
     * @param parentDM String 父节点代码
     * @param codeList List 代码表
     */

    protected void makeChildTree( String treeName, StringBuffer result,
                                  String parentDM, List codeList ) {
        // Every call scans the whole list, so n codes take roughly n times n comparisons. At "-1",
        // a code is added when it has no parent; at any other level, a code is added when its sjdm
        // equals parentDM.
        for( int ii = 0; ii < codeList.size(); ii++ ) {
            QueryCodeObject code = (QueryCodeObject) codeList.get( ii );
            if( "-1".equals( parentDM ) ) {
                // Using the hasParent flag instead of sjdm puts codes whose parent is missing from
                // the list at the top. In the sample, "030000" has sjdm "000000", which matches no
                // code, so it becomes a top node.
                if( !code.isHasParent() ) {
                    result.append( treeName ).append( ".add( { 'id': '" ).append( code.getDm() ).
                            append( "', 'pid': '" ).append( parentDM ).
                            append( "', 'name': '" ).append( code.getDmzw_mc() ).append( "'," ).
                            append( "'inputType': 'checkbox', 'inputName': 'chkbox_" ).
                            append( treeName ).
                            append( "' " ).append( " } );" ).append( "\n" );

                    makeChildTree( treeName, result, code.getDm(), codeList );
                }
            } else {
                // The dm-not-equal-sjdm test stops a code that names itself as parent from being
                // added under itself and recursing without end. hasParent always marks such a code
                // as having no parent, so it appears only at the top level.
                if( parentDM.equals( code.getSjdm() )
                    && !code.getDm().equals( code.getSjdm() ) ) {

                    result.append( treeName ).append( ".add( { 'id': '" ).append( code.getDm() ).
                            append( "', 'pid': '" ).append( code.getSjdm() ).append( "', 'name': '" ).
                            append( code.getDmzw_mc() ).
                            append( "'" );
                    result.append( ", 'inputType': 'checkbox', 'inputName': 'chkbox_" ).append(
                            treeName ).append( "' } );" )
                            .append( "\n" );

                    // Recursion ends because codes in a parent cycle, such as A under B and B
                    // under A, all have hasParent true and are never reached from the top. A code
                    // listed twice, however, has its children written once for each copy.
                    makeChildTree( treeName, result, code.getDm(), codeList );
                }
            }
        }
    }
    /**
     * 整理代码数据,生成是否有上下级标识
     * @param codeList List 代码表
     */
    protected void cleanUpCode( List codeList ) {
        // The return values of hasChild and hasParent are ignored here; only the flags they set on
        // each code matter.
        for( int ii = 0; ii < codeList.size(); ii++ ) {
            QueryCodeObject code = (QueryCodeObject) codeList.get( ii );
            this.hasChild( code, codeList );
            this.hasParent( code, codeList );
        }
    }
    /**
     * 是否有子节点
     * @param code QueryCodeObject 当前节点
     * @param codeList List 代码表
     * @return boolean 是否有子节点
     */
    protected boolean hasChild( QueryCodeObject code, List codeList ) {
        // hasChild only ever sets its flag to true, so a flag that is already true stays true. A
        // code whose sjdm equals its own dm counts here as its own child.
        for( int ii = 0; ii < codeList.size(); ii++ ) {
            QueryCodeObject code1 = (QueryCodeObject) codeList.get( ii );
            if( code.getDm().equals( code1.getSjdm() ) ) {
                code.setHasChild( true );
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有父节点
     * @param code QueryCodeObject 当前节点
     * @param codeList List 代码表
     * @return boolean 是否有父节点
     */
    protected boolean hasParent( QueryCodeObject code, List codeList ) {
        // hasParent sets its flag both ways, so each run recomputes it. A code counts as having a
        // parent only when a code with a different dm has its sjdm as dm. In the sample, "030010"
        // with sjdm "030000" is marked true and "030000" is marked false.
        for( int ii = 0; ii < codeList.size(); ii++ ) {
            QueryCodeObject code1 = (QueryCodeObject) codeList.get( ii );
            if( code1.getDm().equals( code.getSjdm() ) &&
                !code.getDm().equals( code1.getDm() ) ) {
                code.setHasParent( true );
                return true;
            }
        }

        code.setHasParent( false );

        return false;
    }

    /**
     * The first row of the table names the columns. Each later row maps by position to dmlx,
     * dm_mc, dm, dmzw_mc and sjdm.
     */
    protected void makeTestCodeTable() {
        String[][] testCode = {
                              {
                              "DMLX", "DMMC", "DM", "DMZW_MC", "SJDM"},
                              {
                              "SWJG_GZRY", "030000", "030000", "第一区局", "000000"},
                              {
                              "SWJG_GZRY", "030010", "030010", "信息科", "030000"},
                              {
                              "SWJG_GZRY", "032500", "032500", "征管科", "030000"},
                              {
                              "SWJG_GZRY", "user01", "user01", "测试用户一", "032500"},
                              {
                              "SWJG_GZRY", "user02", "user02", "测试用户二", "032500"},
                              {
                              "SWJG_GZRY", "user03", "user03", "测试用户三", "032500"},
                              {
                              "SWJG_GZRY", "user04", "user04", "测试用户四", "032500"},
                              {
                              "SWJG_GZRY", "user05", "user05", "测试用户五", "032500"},
                              {
                              "SWJG_GZRY", "user06", "user06", "测试用户六", "032500"},
                              {
                              "SWJG_GZRY", "user07", "user07", "测试用户七", "032500"},
                              {
                              "SWJG_GZRY", "user08", "user08", "测试用户八", "032500"},
                              {
                              "SWJG_GZRY", "030030", "030030", "第一区局第一分局", "030000"},
                              {
                              "SWJG_GZRY", "030040", "030040", "第一区局税政科", "030000"},
                              {
                              "SWJG_GZRY", "050000", "050000", "第二区局", "000000"},
                              {
                              "SWJG_GZRY", "060000", "060000", "第三区局", "000000"},
                              {
                              "SWJG_GZRY", "110000", "110000", "第四区局", "000000"},
                              {
                              "SWJG_GZRY", "120000", "120000", "第五区局", "000000"},
                              {
                              "SWJG_GZRY", "130000", "130000", "第六区局", "000000"},
                              {
                              "SWJG_GZRY", "900000", "900000", "直征局", "000000"},
                              {
                              "SWJG_GZRY", "910000", "910000", "外税分局", "000000"},
                              {
                              "SWJG_GZRY", "950000", "950000", "第七区局", "000000"},
                              {
                              "SWJG_GZRY", "980000", "980000", "第八区局", "000000"}
        };


        // The 22 data rows form trees under makeChildTree. Every code whose sjdm is "000000" is a
        // top node; "030010", "032500", "030030" and "030040" sit under "030000", and user01 to
        // user08 sit under "032500".
        List codeList = new ArrayList();

        // 第一行为表头，从第二行开始生成代码对象
        for( int ii = 1; ii < testCode.length; ii++ ) {
            QueryCodeObject code = new QueryCodeObject();
            code.setDmlx( testCode[ii][0] );
            code.setDm_mc( testCode[ii][1] );
            code.setDm( testCode[ii][2] );
            code.setDmzw_mc( testCode[ii][3] );
            code.setSjdm( testCode[ii][4] );

            codeList.add( code );
        }

        // PageContext.setAttribute with no scope argument uses page scope, so the list lasts only
        // for the current page.
        this.getPageContext().setAttribute( "DM_SWJG_T1", codeList );
    }
}
