package cn.com.telnovex.otptag.sample.data;

/**
 * 重庆200险种 输入Bean
 */
public class CqapInputBean {

	/**
	 * Every field is a plain String and no setter checks length or format, so the 15-digit and
	 * yyyyMMdd rules noted here are kept only by the callers.
	 */
	private String dwsbh;// 单位识别码 15位 THIRD_PARTY_KEY
	private String nsr_id;// 纳税人识别号 USER_NO
	private String nsr_mc;  // Y 纳税人名称
	/**
	 * A null or empty value here is allowed when there is no district office. swjg_dm below is the
	 * field that must always be set.
	 */
	private String swjg_qj_dm;  // Y 所属区县税务机关代码--若无区县，则传空或null
	private String swjg_dm;  // Y 所属市局税务机关代码--市局必传
	private String ssglydm; // 所属管理员代码 OBJ_CODE
	private String sb_gsjzbl;  // N 工商参保缴纳经争与生育保险的比率
	private String sb_gsbxbl;  // N 工商参保缴纳失业保险的比率
	private String sb_xzqh_dm;  // N 所属行政区划代码
	private String sb_dwsshy_dm;  // N 用人单位所属行业代码
	private String sb_cbrqs;  // Y 参保日期：初始大保日期（一般用企业（设立）登记日期） @请传yyyyMMdd 8位
	/**
	 * This is the end of the period that starts at sb_cbrqs. Both are fixed-width yyyyMMdd text,
	 * so plain string comparison gives date order: "20160101" sorts before "99991231".
	 */
	private String sb_cbrqz; // Y 参保日期：初始大保日期（一般用企业（设立）登记日期） @请传yyyyMMdd 8位
	private String sb_dwlx_dm;  // N 单位类型代码：工伤保险需要，参加人事公务员登记管理的企业，请传送值为“04“的单位类型
	
	/**
	 * 失业参保日期（初始）（印刷体样式：2016/01/01）--@请传yyyyMMdd 8位
	 */
	public String getSb_cbrqs() {
		return sb_cbrqs;
	}

	/**
	 * 失业参保日期（初始）（印刷体样式：2016/01/01）--@请传yyyyMMdd 8位
	 */
	public void setSb_cbrqs(String sb_cbrqs) {
		this.sb_cbrqs = sb_cbrqs;
	}

	/**
	 * 失业参保日期（初始结束）（印刷体样式：2016/01/01） --@请传yyyyMMdd 8位（一般传最大的时间 99991231）
	 * @return
	 */
	public String getSb_cbrqz() {
		return sb_cbrqz;
	}

	/**
	 * 失业参保日期（初始结束）（印刷体样式：2016/01/01） --@请传yyyyMMdd 8位（一般传最大的时间 99991231）
	 */
	public void setSb_cbrqz(String sb_cbrqz) {
		this.sb_cbrqz = sb_cbrqz;
	}

	/**
	 * 用人单位类型代码：工伤保险需要，参加人事公务员登记管理的企业，请传送值为“04“的单位类型
	 */
	public String getSb_dwlx_dm() {
		return sb_dwlx_dm;
	}

	/**
	 * 用人单位类型代码：工伤保险需要，参加人事公务员登记管理的企业，请传送值为“04“的单位类型
	 */
	public void setSb_dwlx_dm(String sb_dwlx_dm) {
		this.sb_dwlx_dm = sb_dwlx_dm;
	}

	/**
	 * 用人单位所属行业：工伤保险需要，此项不为空时，才能取得工伤费率
	 * @return
	 */
	public String getSb_dwsshy_dm() {
		return sb_dwsshy_dm;
	}

	/**
	 * 用人单位所属行业：工伤保险需要，此项不为空时，才能取得工伤费率
	 */
	public void setSb_dwsshy_dm(String sb_dwsshy_dm) {
		this.sb_dwsshy_dm = sb_dwsshy_dm;
	}

	/**
	 * 返回工伤保险缴纳比
	 * @return
	 */
	public String getSb_gsbxbl() {
		return sb_gsbxbl;
	}

	/**
	 * 设置工伤保险缴纳比
	 */
	public void setSb_gsbxbl(String sb_gsbxbl) {
		this.sb_gsbxbl = sb_gsbxbl;
	}

	/**
	 *返回失业保险缴纳比 
	 * @return
	 */
	public String getSb_gsjzbl() {
		return sb_gsjzbl;
	}

	/**
	 * 设置失业保险缴纳比 
	 */
	public void setSb_gsjzbl(String sb_gsjzbl) {
		this.sb_gsjzbl = sb_gsjzbl;
	}

	/**
	 * 用人单位所属行政区划代码
	 * @return
	 */
	public String getSb_xzqh_dm() {
		return sb_xzqh_dm;
	}

	/**
	 * 用人单位所属行政区划代码
	 * @param sb_xzqh_dm
	 */
	public void setSb_xzqh_dm(String sb_xzqh_dm) {
		this.sb_xzqh_dm = sb_xzqh_dm;
	}

	/**
	 * ssglydm is stored and returned as given, with no default. It stays null until set.
	 */
	public String getSsglydm() {
		return ssglydm;
	}

	public void setSsglydm(String ssglydm) {
		this.ssglydm = ssglydm;
	}

	public String getDwsbh() {
		return dwsbh;
	}
	
	public String getNsr_id() {
		return nsr_id;
	}

	public String getNsr_mc() {
		return nsr_mc;
	}

	public String getSwjg_dm() {
		return swjg_dm;
	}

	public String getSwjg_qj_dm() {
		return swjg_qj_dm;
	}

	public void setDwsbh(String dwsbh) {
		this.dwsbh = dwsbh;
	}

	public void setNsr_id(String nsr_id) {
		this.nsr_id = nsr_id;
	}

	public void setNsr_mc(String nsr_mc) {
		this.nsr_mc = nsr_mc;
	}

	public void setSwjg_dm(String swjg_dm) {
		this.swjg_dm = swjg_dm;
	}

	public void setSwjg_qj_dm(String swjg_qj_dm) {
		this.swjg_qj_dm = swjg_qj_dm;
	}
	
}
