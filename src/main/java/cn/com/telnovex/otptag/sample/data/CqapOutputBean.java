package cn.com.telnovex.otptag.sample.data;

/**
 * 重庆200险种 输出Bean
 */
public class CqapOutputBean {

	/**
	 * Every field is a String, including dates, codes and the wage figure. Nothing is parsed here,
	 * so callers convert values and must handle null for any field never set.
	 */
	private String grsbh;// 个人识别号（年金个人编号）
	private String dwsbh; // 第三单位识别码(15位 THIRD_PARTY_KEY)
	private String xm; // 姓名
	private String sfzh; // 身份证号
	private String grshbxh; // 个人社会保险号
	/**
	 * Date fields hold 8-character yyyyMMdd text. Because the width is fixed, string order matches
	 * date order, for example "19800101" before "19991231".
	 */
	private String csrq; // 出生日期（yyyyMMdd）
	/**
	 * Code fields hold the raw code from the referenced code table. The bean never translates a
	 * code to a name, so the table number in each comment is the only link.
	 */
	private String xb_dm; // 性别代码（对应编码表：30）
	private String mz_dm; // 民族代码 (对应编码表 76)
	private String cjgzsj;  // 参加工作时间
	private String sccbsj; // 首次参保时间
	private String hyzk_dm; // 婚姻状况代码（对应编码表：86）
	private String syzk_dm; // 生育状况代码(对应编码表 87)
	private String jtdz;  // 通讯地址
	private String yzbm; // 邮政编码
	private String gryjdz; // 个人邮件地址
	private String lxdh; // 联系电话
	private String sjhm; // 手机号码
	/**
	 * This flag is a code, not a boolean: "1" means no and "2" means yes. Compare it as text,
	 * because neither empty nor null means no.
	 */
	private String gwyyl_dm; // 是否公务员或享受公务员待遇 (对应编码表 2 1－否 2－是)
	private String hkxz_dm; // 户口性质代码  (对应编码表 77)
	private String cbrysf_dm; // 从业人员身份代码 (对应编码表 199)
	/**
	 * The status codes are "1", "2" and "3". Any other value is stored unchanged, since the setter
	 * does not check it.
	 */
	private String rycbzt_dm; // 人员参保状态代码(对应编码表 6 1-在职 2-退休 3-退职) @退休从原先教发65号文人员库退休缴费已停止的再读一遍落表
	private String swrq; // 死亡日期（yyyyMMdd）
	/**
	 * The monthly wage is text. Convert it before doing arithmetic or comparing amounts, because
	 * as strings "900" sorts after "1000".
	 */
	private String sndypjgz; // 上年度月平均工资
	private String jfdj_dm; // 缴费档次代码(对应编码表 207)
	private String ldhtqysj; // 劳动合同签约时间（yyyyMMdd）
	/**
	 * This is the registering unit's key. It is held apart from dwsbh, so the two can differ for
	 * the same person.
	 */
	private String djdwsbh; // 登记单位识别码 The THIRD_PARTY_KEY of ridRegGroup
	private String jfdxlx_dm; // 缴费对象类型代码(对应编码表 208)
	private String cbfs_dm; //参保方式代码 (对应编码表 209)
	private String hkssxzqy_dm; // 户口（所属行政区域）代码(对应编码表 203)
	private String swjg_dm; // 所属税务机关代码
	/**
	 * czsj uses the same yyyyMMdd text form as the other dates.
	 */
	private String czsj; // 抽中时间 （yyyyMMdd）
	private String ywm; // 英文名
	private String gj_dm; // 国籍代码(对应编码表 53)
	private String zjlx_dm; // 证件类型代码（对应编码表 72）
	private String csdjsj; // 参保单位参加社会保险登记时间 (失业用人单位登记管理参加时间)
	private String sfnsywr; // Y 是否年审有无人
	private String sfysbdj; // Y 是否已社保登记
	private String sb_dwlx_dm; // N 单位类型：从参保单位获取用人单位类型代码
	private String sb_xzqh_dm; // N 所属行政区划 ：从参保单位基本表获取用人单位所属行政区划
	private String sb_dwsshy_dm; // N 用人单位所属行业代码
	/**
	 * This internal note joins the unit type and the person's status into one string. Split it by
	 * the caller's own rule, because this bean does not parse it.
	 */
	private String sb_bsyxm; // N (内部专用）参保单位获取的备注信息 （用人单位类型＋参保人员状态） 
	private String sb_cbrq; // N （内部专用）取参保单位励志参保日期
	private String sb_gsbxhymc; // N (内部专用) 工伤保险行业名称
	/**
	 * Field, getter and setter comments describe these two ratios differently. Go by the name each
	 * caller uses, and keep values as text such as "0.5".
	 */
	private String sb_gsjzbl; // N 工伤保险缴纳比率
	private String sb_gsbxbl; // N 工伤保险主要是用于离退休人员，保险继续保险 
	/**
	 * 档案号
	 */
	private String dabh;    // 档案号
	
	/**
	 * 取登记单位识别号码
	 * @return
	 */
	public String getDjdwsbh() {
		return djdwsbh;
	}

	/**
	 * 设置登记单位识别号码
	 */
	public void setDjdwsbh(String djdwsbh) {
		this.djdwsbh = djdwsbh;
	}

	/**
	 * 返回退休、死亡档案编号
	 * @return
	 */
	public String getDabh() {
		return dabh;
	}

	/**
	 * 设置退休、死亡档案编号
	 * @param dabh
	 */
	public void setDabh(String dabh) {
		this.dabh = dabh;
	}

	/**
	 * 返回工伤保险缴纳比率
	 * @return
	 */
	public String getSb_gsbxbl() {
		return sb_gsbxbl;
	}

	/**
	 * 工伤保险缴纳比率
	 */
	public void setSb_gsbxbl(String sb_gsbxbl) {
		this.sb_gsbxbl = sb_gsbxbl;
	}

	/**
	 * 返回失业保险缴纳比率
	 * @return
	 */
	public String getSb_gsjzbl() {
		return sb_gsjzbl;
	}

	/**
	 * 设置失业保险缴纳比率
	 */
	public void setSb_gsjzbl(String sb_gsjzbl) {
		this.sb_gsjzbl = sb_gsjzbl;
	}

	/**
	 * 取用人单位所属行政区划代码，从参保单位基本表获取用人单位所属行政区划
	 * @return
	 */
	public String getSb_xzqh_dm() {
		return sb_xzqh_dm;
	}

	/**
	 * 设置用人单位所属行政区划代码，从参保单位基本表获取用人单位所属行政区划
	 */
	public void setSb_xzqh_dm(String sb_xzqh_dm) {
		this.sb_xzqh_dm = sb_xzqh_dm;
	}

	/**
	 * 工伤保险行业名称：根据用人单位所属行业
	 * @return
	 */
	public String getSb_gsbxhymc() {
		return sb_gsbxhymc;
	}

	/**
	 * 工伤保险行业名称：根据用人单位所属行业
	 */
	public void setSb_gsbxhymc(String sb_gsbxhymc) {
		this.sb_gsbxhymc = sb_gsbxhymc;
	}

	/**
	 * 取参保单位励志参保日期
	 * @return
	 */
	public String getSb_cbrq() {
		return sb_cbrq;
	}

	/**
	 * 设置参保单位励志参保日期
	 */
	public void setSb_cbrq(String sb_cbrq) {
		this.sb_cbrq = sb_cbrq;
	}

	/**
	 * 参保单位获取的备注信息（用人单位类型+参保人员状态）
	 * @return
	 */
	public String getSb_bsyxm() {
		return sb_bsyxm;
	}

	/**
	 * 参保单位获取的备注信息（用人单位类型+参保人员状态）
	 */
	public void setSb_bsyxm(String sb_bsyxm) {
		this.sb_bsyxm = sb_bsyxm;
	}

	/**
	 * 用人单位所属行业
	 * @return
	 */
	public String getSb_dwsshy_dm() {
		return sb_dwsshy_dm;
	}

	/**
	 * 用人单位所属行业
	 */
	public void setSb_dwsshy_dm(String sb_dwsshy_dm) {
		this.sb_dwsshy_dm = sb_dwsshy_dm;
	}

	/**
	 * 取用不单位类型：从参保单位获取用人单位类型代码
	 * @return
	 */
	public String getSb_dwlx_dm() {
		return sb_dwlx_dm;
	}

	/**
	 * 设置用不单位类型：从参保单位获取用人单位类型代码
	 */
	public void setSb_dwlx_dm(String sb_dwlx_dm) {
		this.sb_dwlx_dm = sb_dwlx_dm;
	}

	/**
	 * 返回是否已社保登记
	 * @return
	 */
	public String getSfysbdj() {
		return sfysbdj;
	}

	/**
	 * 设置是否已社保登记
	 * @param sfysbdj
	 */
	public void setSfysbdj(String sfysbdj) {
		this.sfysbdj = sfysbdj;
	}

	/**
	 * 取是否年审有无人
	 * @return
	 */
	public String getSfnsywr() {
		return sfnsywr;
	}

	/**
	 * 设置是否年审有无人
	 */
	public void setSfnsywr(String sfnsywr) {
		this.sfnsywr = sfnsywr;
	}

	/**
	 * 取参保单位参加社会保险登记时间(失业用人单位登记管理参加时间)
	 * @return
	 */
	public String getCsdjsj() {
		return csdjsj;
	}

	/**
	 * 设置参保单位参加社会保险登记时间(失业用人单位登记管理参加时间)
	 */
	public void setCsdjsj(String csdjsj) {
		this.csdjsj = csdjsj;
	}

	/**
	 * 取证件类型代码（对应编码表：72）
	 * @return
	 */
	public String getZjlx_dm() {
		return zjlx_dm;
	}

	/**
	 * 设置证件类型代码（对应编码表：72）
	 */
	public void setZjlx_dm(String zjlx_dm) {
		this.zjlx_dm = zjlx_dm;
	}

	/**
	 * 取国籍代码(对应编码表： 53)
	 * @return
	 */
	public String getGj_dm() {
		return gj_dm;
	}

	/**
	 * 设置国籍代码(对应编码表： 53)
	 */
	public void setGj_dm(String gj_dm) {
		this.gj_dm = gj_dm;
	}

	/**
	 * 取英文名
	 * @return
	 */
	public String getYwm() {
		return ywm;
	}

	/**
	 * 设置英文名
	 */
	public void setYwm(String ywm) {
		this.ywm = ywm;
	}

	/**
	 * 取抽中时间 （yyyyMMdd）
	 * @return
	 */
	public String getCzsj() {
		return czsj;
	}

	/**
	 * 设置抽中时间 （yyyyMMdd）
	 */
	public void setCzsj(String czsj) {
		this.czsj = czsj;
	}

	/**
	 * 取所属税务机关代码
	 * @return
	 */
	public String getSwjg_dm() {
		return swjg_dm;
	}

	/**
	 * 设置所属税务机关代码
	 */
	public void setSwjg_dm(String swjg_dm) {
		this.swjg_dm = swjg_dm;
	}

	/**
	 * 取户口（所属行政区域）代码
	 * @return
	 */
	public String getHkssxzqy_dm() {
		return hkssxzqy_dm;
	}

	/**
	 * 设置户口（所属行政区域）代码
	 */
	public void setHkssxzqy_dm(String hkssxzqy_dm) {
		this.hkssxzqy_dm = hkssxzqy_dm;
	}

	/**
	 * 取参保方式代码 (对应编码表 209) 
	 * @return
	 */
	public String getCbfs_dm() {
		return cbfs_dm;
	}

	/**
	 * 设置参保方式代码 (对应编码表 209) 
	 */
	public void setCbfs_dm(String cbfs_dm) {
		this.cbfs_dm = cbfs_dm;
	}

	/**
	 * 取缴费对象类型代码
	 * @return
	 */
	public String getJfdxlx_dm() {
		return jfdxlx_dm;
	}

	/**
	 * 设置缴费对象类型代码
	 * @param jfdxlx_dm
	 */
	public void setJfdxlx_dm(String jfdxlx_dm) {
		this.jfdxlx_dm = jfdxlx_dm;
	}

	/**
	 * 取劳动合同签约时间（yyyyMMdd）
	 * @return
	 */
	public String getLdhtqysj() {
		return ldhtqysj;
	}

	/**
	 * 设置劳动合同签约时间（yyyyMMdd）
	 */
	public void setLdhtqysj(String ldhtqysj) {
		this.ldhtqysj = ldhtqysj;
	}

	/**
	 * 取缴费档次代码(207)
	 * @return
	 */
	public String getJfdj_dm() {
		return jfdj_dm;
	}

	/**
	 * 设置缴费档次代码(207)
	 * @param jfdj_dm
	 */
	public void setJfdj_dm(String jfdj_dm) {
		this.jfdj_dm = jfdj_dm;
	}

	/**
	 * 取上年度月平均工资
	 * @return
	 */
	public String getSndypjgz() {
		return sndypjgz;
	}

	/**
	 * 设置上年度月平均工资
	 */
	public void setSndypjgz(String sndypjgz) {
		this.sndypjgz = sndypjgz;
	}

	/**
	 * 死亡日期（yyyyMMdd）
	 * @return
	 */
	public String getSwrq() {
		return swrq;
	}

	/**
	 * 设置死亡日期（yyyyMMdd）
	 */
	public void setSwrq(String swrq) {
		this.swrq = swrq;
	}

	/**
	 * 人员参保状态代码(对应编码表 6 1-在职 2-退休 3-退职) @退休从原先教发65号文人员库退休缴费已停止的再读一遍落表
	 * @return
	 */
	public String getRycbzt_dm() {
		return rycbzt_dm;
	}

	/**
     * 人员参保状态代码(对应编码表 6 1-在职 2-退休 3-退职) @退休从原先教发65号文人员库退休缴费已停止的再读一遍落表
	 */
	public void setRycbzt_dm(String rycbzt_dm) {
		this.rycbzt_dm = rycbzt_dm;
	}

	/**
	 * 取从业人员身份代码 (对应编码表 199)
	 * @return
	 */
	public String getCbrysf_dm() {
		return cbrysf_dm;
	}

	/**
	 * 设置从业人员身份代码 (对应编码表 199)
	 */
	public void setCbrysf_dm(String cbrysf_dm) {
		this.cbrysf_dm = cbrysf_dm;
	}

	/**
	 * 取户口性质代码  (对应编码表 77)
	 * @return
	 */
	public String getHkxz_dm() {
		return hkxz_dm;
	}

	/**
	 * 设置户口性质代码  (对应编码表 77)
	 */
	public void setHkxz_dm(String hkxz_dm) {
		this.hkxz_dm = hkxz_dm;
	}

	/**
	 * 取是否公务员或享受公务员待遇 (对应编码表 2 1－否 2－是)
	 * @return
	 */
	public String getGwyyl_dm() {
		return gwyyl_dm;
	}

	/**
	 * 设置是否公务员或享受公务员待遇 (对应编码表 2 1－否 2－是)
	 */
	public void setGwyyl_dm(String gwyyl_dm) {
		this.gwyyl_dm = gwyyl_dm;
	}

	/**
	 * 取手机号码
	 * @return
	 */
	public String getSjhm() {
		return sjhm;
	}

	/**
	 * 设置手机号码
	 * @param sjhm
	 */
	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}

	/**
	 * 取联系电话
	 * @return
	 */
	public String getLxdh() {
		return lxdh;
	}

	/**
	 * 设置联系电话
	 */
	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	/**
	 * 取个人邮件地址
	 * @return
	 */
	public String getGryjdz() {
		return gryjdz;
	}

	/**
	 * 设置个人邮件地址
	 */
	public void setGryjdz(String gryjdz) {
		this.gryjdz = gryjdz;
	}

	/**
	 * 取邮政编码
	 * @return
	 */
	public String getYzbm() {
		return yzbm;
	}

	/**
	 * 设置邮政编码
	 */
	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}

	/**
	 * 取通讯地址
	 * @return
	 */
	public String getJtdz() {
		return jtdz;
	}

	/**
	 * 设置通讯地址
	 */
	public void setJtdz(String jtdz) {
		this.jtdz = jtdz;
	}

	/**
	 * 取生育状况代码(对应编码表 87)
	 * @return
	 */
	public String getSyzk_dm() {
		return syzk_dm;
	}

	/**
	 * 设置生育状况代码(对应编码表 87)
	 */
	public void setSyzk_dm(String syzk_dm) {
		this.syzk_dm = syzk_dm;
	}

	/**
	 * 取婚姻状况代码（对应编码表：86）
	 * @return
	 */
	public String getHyzk_dm() {
		return hyzk_dm;
	}

	/**
	 * 设置婚姻状况代码（对应编码表：86）
	 * @param hyzk_dm
	 */
	public void setHyzk_dm(String hyzk_dm) {
		this.hyzk_dm = hyzk_dm;
	}

	/**
	 * 取首次参保时间
	 * @return
	 */
	public String getSccbsj() {
		return sccbsj;
	}

	/**
	 * 设置首次参保时间
	 * @param sccbsj
	 */
	public void setSccbsj(String sccbsj) {
		this.sccbsj = sccbsj;
	}

	/**
	 * 取参加工作时间
	 * @return
	 */
	public String getCjgzsj() {
		return cjgzsj;
	}

	/**
	 * 设置参加工作时间
	 * @param cjgzsj
	 */
	public void setCjgzsj(String cjgzsj) {
		this.cjgzsj = cjgzsj;
	}

	/**
	 * 取民族代码 (对应编码表 76)
	 * @return
	 */
	public String getMz_dm() {
		return mz_dm;
	}

	/**
	 * 设置民族代码 (对应编码表 76)
	 * @param mz_dm
	 */
	public void setMz_dm(String mz_dm) {
		this.mz_dm = mz_dm;
	}

	/**
	 * 取性别代码（对应编码表：30）
	 * @return
	 */
	public String getXb_dm() {
		return xb_dm;
	}

	/**
	 * 设置性别代码（对应编码表：30）
	 * @param xb_dm
	 */
	public void setXb_dm(String xb_dm) {
		this.xb_dm = xb_dm;
	}

	/**
	 * 取出生日期（yyyyMMdd）
	 */
	public String getCsrq() {
		return csrq;
	}

	/**
	 * 设置出生日期（yyyyMMdd）
	 */
	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}

	/**
	 * 取个人社会保险号
	 * @return
	 */
	public String getGrshbxh() {
		return grshbxh;
	}

	/**
	 * 设置个人社会保险号
	 * @param grshbxh
	 */
	public void setGrshbxh(String grshbxh) {
		this.grshbxh = grshbxh;
	}

    /**
     * These getters and setters pass values straight through. dwsbh is the 15-character unit key
     * shared with CqapInputBean.dwsbh.
     */
    public String getDwsbh() {
		return dwsbh;
	}
    
    public String getGrsbh() {
		return grsbh;
	}
    public String getSfzh() {
		return sfzh;
	}
    public String getXm() {
		return xm;
	}
    public void setDwsbh(String dwsbh) {
		this.dwsbh = dwsbh;
	}
    public void setGrsbh(String grsbh) {
		this.grsbh = grsbh;
	}
    public void setSfzh(String sfzh) {
		this.sfzh = sfzh;
	}
    public void setXm(String xm) {
		this.xm = xm;
	}
    
}
