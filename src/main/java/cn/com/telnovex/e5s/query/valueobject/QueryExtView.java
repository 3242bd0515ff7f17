/*
 * Holds the settings of one link configured on a query and renders that link as the opening tag of
 * an HTML anchor. Both getUrl overloads return null unless type equals TYPE_EXTERNAL. Otherwise
 * they collect placeholder values named outN from a ResultRow and inN from a list of
 * ParameterOfInDef, HTML-escape them, and substitute them into the url and tranpara templates. Two
 * StringDecode objects do the substitution, using ${ and } as delimiters. The decoders are built
 * on the first external getUrl call from the url and tranpara values at that moment and then
 * reused, so setUrl and setTranpara do not rebuild them. The returned text never includes a
 * closing tag.
 */
package cn.com.telnovex.e5s.query.valueobject;

import cn.com.telnovex.e5s.query.view.StringDecode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class QueryExtView implements Serializable{

	
    /**
     * 2 表示为外部链接
     */
    public final static String TYPE_EXTERNAL = "2";

	/**
	 * Every string field starts as the empty string, so a getter returns "" rather than null until
	 * a setter stores null.
	 */
	private String serId = "";
	
	private String queryId = "";
	
	private String queryextId = "";
	
	private String locan = "";
	
	/**
	 * Template text with ${...} placeholders that getUrl copies into the anchor tag after the href
	 * and title attributes, for example an onclick attribute.
	 */
	private String tranpara = "";
	
	/**
	 * Only the exact value "2" (TYPE_EXTERNAL) makes getUrl render anything.
	 */
	private String type = "";
	
	/**
	 * Template for the href value; placeholders such as ${in1} or ${out10} are filled from the
	 * value map that getUrl builds.
	 */
	private String url = "";
	
	private String isChildQryLoadView = "";
	
	/**
	 * Escaped and written as the title attribute; a null name leaves the title out.
	 */
	private String name = "";
	
	private String relestat = "";
	
	private String creator = "";
	
	private String approver = "";
	
	public String getLocan() {
		return locan;
	}
	public String getQueryextId() {
		return queryextId;
	}
	public String getQueryId() {
		return queryId;
	}
	public String getTranpara() {
		return tranpara;
	}
	public String getType() {
		return type;
	}
	public String getUrl() {
		return url;
	}
	public String getName() {
		return name;
	}
	/**
	 * Stays null until the first external getUrl call creates it from tranpara.
	 */
	public StringDecode getOtherCode() {
		return otherCode;
	}

	public String getRelestat() {
		return relestat;
	}
	public String getSerId() {
		return serId;
	}
	/**
	 * Stays null until the first external getUrl call creates it from url.
	 */
	public StringDecode getUrlCode() {
		return urlCode;
	}

	public String getApprover() {
		return approver;
	}
    public String getCreator() {
		return creator;
	}

    public void setLocan(String locan) {
		this.locan = locan;
	}
	public void setQueryextId(String queryextId) {
		this.queryextId = queryextId;
	}

	public void setQueryId(String queryId) {
		this.queryId = queryId;
	}
	public void setTranpara(String tranpara) {
		this.tranpara = tranpara;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	public void setName(String name) {
		this.name = name;
	}
    public void setOtherCode(StringDecode otherCode) {
		this.otherCode = otherCode;
	}
    public void setRelestat(String relestat) {
		this.relestat = relestat;
	}
	public void setSerId(String serId) {
		this.serId = serId;
	}
	/**
	 * getUrl builds both decoders only while urlCode is null, so once urlCode is set, a non-null
	 * tranpara needs otherCode to be set as well.
	 */
	public void setUrlCode(StringDecode urlCode) {
		this.urlCode = urlCode;
	}
	public void setApprover(String approver) {
		this.approver = approver;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	/**
	 * Cached decoders for url and tranpara; they are created together on first use and kept for
	 * every later call.
	 */
	private StringDecode urlCode = null;
	private StringDecode otherCode = null;
	/**
	 * Maps values by position: column i of the row becomes out(i+1) and entry i of parainlist
	 * becomes in(i+1). Example: row ["a","b"] and one parameter with value "x" give out1=a,
	 * out2=b, in1=x.
	 */
	public String getUrl(ResultRow row,ArrayList parainlist) {
		if (isExternalUrl()) {
			if (urlCode == null) {
				urlCode = new StringDecode(url, "${", "}");
				urlCode.setReplaceEnd(true);
				
				otherCode = new StringDecode(tranpara, "${", "}");
				otherCode.setReplaceEnd(true);
			}
			StringBuffer buffer = new StringBuffer();
			HashMap data = new HashMap();
			// A null row, or a row whose list is null, adds no out values.
			if(row!=null&&row.getARow()!=null){
				for(int i=0;i<row.getARow().size();i++){
					String value = row.getColValue(i);
					// Escaping each value keeps a quote or angle bracket in the data from ending
					// the single-quoted href attribute or the tag.
					data.put("out"+(i+1), escapeHtml(value));
				}
			}
			if(parainlist!=null){
				for(int i=0;i<parainlist.size();i++){
					ParameterOfInDef paramInDefk=(ParameterOfInDef)parainlist.get(i);
					// A null entry adds no key for its position, but later entries keep their own
					// numbers.
					if(paramInDefk!=null){
						data.put("in"+(i+1),escapeHtml(paramInDefk.getValue()));
					}
				}
			}
			// Result layout: <a href='URL' title='NAME' EXTRA> where URL and EXTRA are the decoded
			// templates.
			buffer.append("<a href='");
			if (url != null) {
				buffer.append(urlCode.decode(data));
			}
			if (name != null) {
				buffer.append("' title='");
				buffer.append(escapeHtml(name));
			}
			buffer.append("' ");
			if (tranpara != null) {
				// Only the substituted values are escaped; the tranpara text around them is copied
				// as written.
				buffer.append(otherCode.decode(data));
			}
			buffer.append(">");
			return buffer.toString();
		}
		return null;
	}
	/**
	 * Exact string match, so null, "" or any other text is not external.
	 */
	public boolean isExternalUrl() {
		return TYPE_EXTERNAL.equals(type);
	}
	/**
	 * Escapes the five characters that matter in HTML text and quoted attributes; null returns
	 * null. Example: "a'b" becomes "a&#39;b".
	 */
	private static String escapeHtml(String value) {
		if (value == null) {
			return null;
		}
		// Capacity starts at the input length and grows whenever an entity replaces a character.
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	/**
	 * Builds the external link from the row columns and input parameters
	 * selected by the 1-based positions in outmap and inmap.
	 * 
	 * @param row
	 * @param parainlist
	 * @param inmap
	 * @param outmap
	 * @return
	 */
	public String getUrl(ResultRow row,ArrayList parainlist,HashMap inmap,HashMap outmap) {
		// Produces the same layout as the positional overload, but the maps choose each
		// placeholder: keys are placeholder suffixes and values are 1-based positions held as
		// strings.
		if (isExternalUrl()) {
			if (urlCode == null) {
				urlCode = new StringDecode(url, "${", "}");
				urlCode.setReplaceEnd(true);
				
				otherCode = new StringDecode(tranpara, "${", "}");
				otherCode.setReplaceEnd(true);
			}
			StringBuffer buffer = new StringBuffer();
			HashMap data = new HashMap();
			if(row!=null&&row.getARow()!=null){
				// Example: outmap {"3" -> "2"} stores the value at column index 1 under out3; the
				// key is trimmed before use.
				for(Iterator itr= outmap.keySet().iterator();itr.hasNext();){
					String key = (String)itr.next();
					String sv = (String)outmap.get(key);
					int iv=0;
					// A null or blank position stays 0 and is skipped; text that is not a number
					// makes Integer.parseInt throw NumberFormatException.
					if(sv!=null&&!sv.trim().equals("")){
						iv = Integer.parseInt(sv);
					}
					if(iv>0){
						// No upper bound is checked here, so a position past the row's size
						// reaches getColValue, which throws IndexOutOfBoundsException.
						String value = row.getColValue(iv-1);
						data.put("out"+key.trim(),escapeHtml(value));
					}
				}
			}
			if(parainlist!=null){
				for(Iterator itr= inmap.keySet().iterator();itr.hasNext();){
					String key = (String)itr.next();
					String sv = (String)inmap.get(key);
					int iv=0;
					if(sv!=null&&!sv.trim().equals("")){
						iv = Integer.parseInt(sv);
					}
					// Unlike the out positions, an in position beyond the end of parainlist is
					// skipped without error.
					if(iv>0&&iv<=parainlist.size()){
						ParameterOfInDef paramInDefk=(ParameterOfInDef)parainlist.get(iv-1);
						if(paramInDefk!=null){
							String value = paramInDefk.getValue();
							data.put("in"+key.trim(),escapeHtml(value));
						}
					}
				}
			}
			buffer.append("<a href='");
			if (url != null) {
				buffer.append(urlCode.decode(data));
			}
			if (name != null) {
				buffer.append("' title='");
				buffer.append(escapeHtml(name));
			}
			buffer.append("' ");
			if (tranpara != null) {
				buffer.append(otherCode.decode(data));
			}
			buffer.append(">");
			return buffer.toString();
		}
		return null;
	}
	
	public static void main(String[] args) {
		
		//test url
		ArrayList row = new ArrayList();
		for(int i=0 ;i<200;i++){
			row.add("test"+i);
		}
		new ResultRow(row);
		ArrayList pi = new ArrayList();
		for(int i=0 ;i<200;i++){
			ParameterOfInDef paramInDefk=new ParameterOfInDef();
			paramInDefk.setValue("id"+i);
			
			pi.add(paramInDefk);
		}
		QueryExtView view = new QueryExtView();
		view.setLocan("10");
		view.setName("测试连接");
		view.setQueryextId("100");
		view.setType("");
		view.setTranpara("abc");
		view.setUrl("");
		view.setType("external");
		view.setUrl("/abc.do?name=${in1}&id=zhongguo${out10}");
		view.setTranpara("onclick=\"if(name){ window.open('abc/name=${in2}&id=zhongguo${out19}23&tyep=${in10}','wind=10');}");
	}
	public String getIsChildQryLoadView() {
		return isChildQryLoadView;
	}
	public void setIsChildQryLoadView(String isChildQryLoadView) {
		this.isChildQryLoadView = isChildQryLoadView;
	}
	
}
