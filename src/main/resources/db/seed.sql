-- Seed data the jobs need. One section per part (issue).
-- ===== issue 2: build, start, CI =====
-- ===== end of issue 2 =====
-- ===== issue 3: shared foundation =====
-- ===== end of issue 3 =====
-- ===== issue 4: framework core =====
-- ===== end of issue 4 =====
-- ===== issue 5: UI components and tag libraries =====
INSERT INTO UI_CODE (DM, DMZW_MC, SJDM) VALUES ('01', '北京', NULL);
INSERT INTO UI_CODE (DM, DMZW_MC, SJDM) VALUES ('02', '上海', NULL);
INSERT INTO UI_CODE (DM, DMZW_MC, SJDM) VALUES ('0101', '东城区', '01');
INSERT INTO UI_CODE (DM, DMZW_MC, SJDM) VALUES ('0201', '黄浦区', '02');
-- ===== end of issue 5 =====
-- ===== issue 6: administration =====
-- ===== end of issue 6 =====
-- ===== issue 7: query engine =====
-- ===== end of issue 7 =====
-- ===== issue 8: query-definition administration =====
-- A data set (its SQL, input and output parameters) that new query definitions can be made from
INSERT INTO QRYDSCLS (CLSID, CLSNUM, CLSNME, FATID) VALUES ('DSC01', 1, '系统数据集', NULL);
INSERT INTO QRYDSDEF (DSID, DSNME, DSCNT, CLSID, CALLPROFLAG, SQLEXECTYPE, EXPLAIN, DSTYPE)
  VALUES ('DS01', '查询分类', 'SELECT a.CLSID, a.CLSNME FROM QRYCLS a WHERE a.CLSID LIKE ?', 'DSC01', '0', '0', '按标识查询查询分类', '0');
INSERT INTO QRYDSIN (DSID, PARANUM, PARATP, PARANM, PROPARA, PARAID, FIELD, HASCODE)
  VALUES ('DS01', 1, 'C', '分类标识', '2', 'CLSID', 'a.CLSID', '2');
INSERT INTO QRYDSOUT (DSID, PARANUM, PARATP, PARANM, DITP, PARAID, FIELD, SORTFIELD, ISSUM, ISSORT, HASCODE)
  VALUES ('DS01', 1, 'C', '分类标识', '0', 'CLSID', 'a.CLSID', 'a.CLSID', '2', '1', '2');
INSERT INTO QRYDSOUT (DSID, PARANUM, PARATP, PARANM, DITP, PARAID, FIELD, SORTFIELD, ISSUM, ISSORT, HASCODE)
  VALUES ('DS01', 2, 'C', '分类名称', '0', 'CLSNME', 'a.CLSNME', 'a.CLSNME', '2', '1', '2');
-- a class of each kind and a semantic entry (this machine as a link host: issue 10's section)
INSERT INTO QRYCLS (CLSID, CLSNUM, CLSNME, FATID) VALUES ('C01', 1, '系统查询', NULL);
INSERT INTO QRYSERCLS (CLSID, CLSNUM, CLSNME, FATID) VALUES ('SC01', 1, '系统查询服务', NULL);
INSERT INTO QRYBOXCLS (CLSID, CLSNUM, CLSNME, FATID) VALUES ('BC01', 1, '系统查询模块', NULL);
INSERT INTO SEMANTICDEF (SEMANTICID, SEMANTICCODE, SEMANTICNAME) VALUES ('S01', 'CLSID', '分类标识');
-- ===== end of issue 8 =====
-- ===== issue 9: reports and PDF =====
-- one report of each kind: an .xml template gives a PDF, an .xls template gives an Excel file
INSERT INTO RPTCLS (CLSID, CLSNUM, CLSNME) VALUES ('01', 1, '样例报表');
INSERT INTO RPTDEF (RPTID, CLSID, RPTNM, REMARK, FNMPRE, STOREPL, DATA_PART_ID, QRYSQL, IMPLTYPE, XMLFILE, PRINTMOD)
  VALUES ('RPT001', '01', '报表清单(PDF)', '报表定义列表', 'rpt001_', '', '1', 'SELECT RPTID, RPTNM FROM RPTDEF ORDER BY RPTID', '1', 'rptsample.xml', '1');
INSERT INTO RPTDEF (RPTID, CLSID, RPTNM, REMARK, FNMPRE, STOREPL, DATA_PART_ID, QRYSQL, IMPLTYPE, XMLFILE, PRINTMOD)
  VALUES ('RPT002', '01', '报表清单(XLS)', '报表定义列表', 'rpt002_', '', '1', 'SELECT RPTID, RPTNM FROM RPTDEF ORDER BY RPTID', '1', 'rptsample.xls', '1');
-- ===== end of issue 9 =====
-- ===== issue 10: portal and integration =====
-- linker: this machine (the started application's address) and its sample services
INSERT INTO FR_LINK_HOSTINFO (HOSTCODE, HOSTNAME, HOSTURL) VALUES ('LOCAL', '本机', 'http://localhost:8080/query');
INSERT INTO FR_LINK_SERVICE (SERVICEID, PATHNAME, SERVICEURL, HOSTADDRESS, SERVICETYPE)
  VALUES ('linker.test', 'cn.com.telnovex.linker.example.TestService', '/linker/ServerServlet', 'LOCAL', '1');
INSERT INTO FR_LINK_SERVICE (SERVICEID, PATHNAME, SERVICEURL, HOSTADDRESS, SERVICETYPE)
  VALUES ('test.get.url', NULL, '/download/InforList.jsp', 'LOCAL', '2');
-- portal integration: the linker's sample service served over HTTP (ProcHttpServlet), with its
-- parameters as a k=v; message or as JSON, and called at this machine (RemoteCall)
INSERT INTO P_HTTPCONFIG_EXT (SYSTEM_FUN_ID, PROTOCOL, BEANID, PARAMDATATYPE, PARAMBEANNAME, PARAMCASTORXML,
  RETURNDATATYPE, RETURNBEANNAME, RETURNCASTORXML, SYSTEM_URL, URL)
  VALUES ('LINKER.TEST', 'http', 'linkerTestService', 'XML', NULL, NULL,
  'XML', NULL, NULL, 'http://localhost:8080/query', '/integrate/ProcHttp');
INSERT INTO P_HTTPCONFIG_EXT (SYSTEM_FUN_ID, PROTOCOL, BEANID, PARAMDATATYPE, PARAMBEANNAME, PARAMCASTORXML,
  RETURNDATATYPE, RETURNBEANNAME, RETURNCASTORXML, SYSTEM_URL, URL)
  VALUES ('LINKER.TEST.JSON', 'http', 'linkerTestService', 'JSON', 'java.util.HashMap', NULL,
  'XML', NULL, NULL, 'http://localhost:8080/query', '/integrate/ProcHttp');
-- SSO v2: the ticket server's user of this application (application 02 of AuthenticationImpl) as a
-- LeoStudio user, whom SsoAction logs in (password 888888, as on the ticket server)
INSERT INTO SYS_USER (LOGONID, DEPARTID, PERSONID, NAME, PASSWORD, DEPARTNAME, STATE, ISSJ, MAINID) VALUES ('admin', '110000', NULL, '管理员', 'ISGMyneATSuhkiwz4BURBQ==', '北京市局', '1', '1', 'admin');
-- ===== end of issue 10 =====
-- ===== issue 11: utilities and the older framework =====
-- tree: the system menu as tree "menu", two levels
INSERT INTO SYS_TREECONFIG (TREEID, TREEDSCLASS, TREENAME, ICONFOLDER, URL, ISNODELINK) VALUES ('menu', 'cn.com.telnovex.tree.MenuTreeData', '系统菜单', 'images/', '', '1');
INSERT INTO SYS_MENU (MENU_ID, MENU_MC, MENU_SM, FJ_ID, ISLEAF, URL, ORDERID) VALUES ('U01', '综合查询', '综合查询', '0', 'N', NULL, '1');
INSERT INTO SYS_MENU (MENU_ID, MENU_MC, MENU_SM, FJ_ID, ISLEAF, URL, ORDERID) VALUES ('U02', '意见反馈', '意见反馈', '0', 'Y', '/advice/advice.do', '2');
INSERT INTO SYS_MENU (MENU_ID, MENU_MC, MENU_SM, FJ_ID, ISLEAF, URL, ORDERID) VALUES ('U0101', '税收收入', '税收收入', 'U01', 'Y', '/query/GetQueryDef.do', '1');
-- leo: the user leo01 / leo123 of the tax office 110000 (PROFILE, ORGANIZATION and DM_SWJG of issue 6);
-- DM_SWJG is also the cached code table dm_swjg (webcached_config.xml)
INSERT INTO ORGANIZATION (ORG_ID, ORG_NAME, ORG_DESC, DATA_PART_ID, FATHER_ORG_ID, ORG_LEVEL) VALUES ('110000', '北京市局', '北京市局', '110000', '000000', '1');
INSERT INTO DM_SWJG (DM_SWJG, MC_SWJG, SWJG_JB, BZ_SWJG, DM_SWJG_SJ) VALUES ('110000', '北京市局', '01', '1', '000000');
INSERT INTO DM_SWJG (DM_SWJG, MC_SWJG, SWJG_JB, BZ_SWJG, DM_SWJG_SJ) VALUES ('110100', '东城分局', '02', '1', '110000');
INSERT INTO PROFILE (USER_ID, LOGON_NAME, USER_PWD, USER_FULL_NAME, USER_LEVEL, ORG_ID) VALUES ('leo01', 'leo01', 'leo123', '李明', '1', '110000');
-- leostudio.auth: departments 000000 > 110000 > 110100, the user sysadm / 111111 (the password's
-- MD5 digest in Base64) of 110100 in role R01, which holds function 0101 (service leostudio.user)
-- but not 0102 (leostudio.depart)
INSERT INTO SYS_DEPARTMENT (DEPARTID, DEPARTNAME, SUPERDEPARTID, STATE, LEVELNO, ISLEAF, ISFUNDEPART, JG, DATA_PERMISSION) VALUES ('000000', '全省', '', '1', 0, '0', '1', '0', '000000');
INSERT INTO SYS_DEPARTMENT (DEPARTID, DEPARTNAME, SUPERDEPARTID, STATE, LEVELNO, ISLEAF, ISFUNDEPART, JG, DATA_PERMISSION) VALUES ('110000', '北京市局', '000000', '1', 1, '0', '1', '1', '110000');
INSERT INTO SYS_DEPARTMENT (DEPARTID, DEPARTNAME, SUPERDEPARTID, STATE, LEVELNO, ISLEAF, ISFUNDEPART, JG, DATA_PERMISSION) VALUES ('110100', '东城分局', '110000', '1', 2, '1', '1', '1', '110100');
INSERT INTO SYS_PERSON (PERSONID, DEPARTID, NAME, SEX, ADDRESS, PHONE, PERSTATE) VALUES ('P001', '110100', '王芳', '2', '东城区', '010-1234', '1');
INSERT INTO SYS_USER (LOGONID, DEPARTID, PERSONID, NAME, PASSWORD, DEPARTNAME, STATE, ISSJ, MAINID) VALUES ('sysadm', '110100', 'P001', '王芳', 'lueSGJZetyySpUndWjMBEg==', '东城分局', '1', '1', 'sysadm');
INSERT INTO SYS_ROLE (ROLEID, ROLENAME, REMARK, STATE) VALUES ('R01', '系统管理员', '系统管理员', '1');
INSERT INTO SYS_USERROLEGRANT (ROLEID, LOGONID) VALUES ('R01', 'sysadm');
INSERT INTO SYS_FUNITEM (FUNID, SERVICEID, FUNNAME, STATE, ISMENU, LEVELNO, FATFUNID, SUBSYS, ISLEAF) VALUES ('01', 'leostudio.admin', '系统管理', '1', '1', 0, '', '01', '0');
INSERT INTO SYS_FUNITEM (FUNID, SERVICEID, FUNNAME, STATE, ISMENU, LEVELNO, FATFUNID, SUBSYS, ISLEAF) VALUES ('0101', 'leostudio.user', '用户管理', '1', '0', 1, '01', '01', '1');
INSERT INTO SYS_FUNITEM (FUNID, SERVICEID, FUNNAME, STATE, ISMENU, LEVELNO, FATFUNID, SUBSYS, ISLEAF) VALUES ('0102', 'leostudio.depart', '部门管理', '1', '0', 1, '01', '01', '1');
INSERT INTO SYS_ROLEFUNITEMGRANT (ROLEID, FUNID) VALUES ('R01', '0101');
INSERT INTO SYS_FUNGROUP (FUNGROUPID, FUNGROUPNAME, REMARK) VALUES ('G01', '用户管理', '用户管理');
INSERT INTO SYS_FUNGROUPGRANT (FUNGROUPID, FUNID) VALUES ('G01', '0101');
INSERT INTO SYS_ROLEFUNGROUPGRANT (ROLEID, FUNGROUPID) VALUES ('R01', 'G01');
-- leostudio.tools.code.Main: subsystem 01 with two code tables (sex, with one code out of use, and
-- tax type), subsystem 02 with none
INSERT INTO DM_DMB (DMLX, DM, DMZW_MC, YXBZ_DM) VALUES ('ZXTID', '01', '综合查询', 'Y');
INSERT INTO DM_DMB (DMLX, DM, DMZW_MC, YXBZ_DM) VALUES ('ZXTID', '02', '系统管理', 'Y');
INSERT INTO DM_DMB (DMLX, DM, DMZW_MC, YXBZ_DM) VALUES ('XB', '1', '男', 'Y');
INSERT INTO DM_DMB (DMLX, DM, DMZW_MC, YXBZ_DM) VALUES ('XB', '2', '女', 'Y');
INSERT INTO DM_DMB (DMLX, DM, DMZW_MC, YXBZ_DM) VALUES ('XB', '9', '未说明', 'N');
INSERT INTO DM_DMB (DMLX, DM, DMZW_MC, YXBZ_DM) VALUES ('SZ', '10101', '增值税', 'Y');
INSERT INTO DM_DMSM (DM_MK, XH, ZWMC, YWMC, DM_BZ, DMCC_BZ, DMZT_BZ, YT, LY) VALUES ('01', 1, '性别代码', 'XB', 'Y', 'N', 'N', '人员的性别', '1');
INSERT INTO DM_DMSM (DM_MK, XH, ZWMC, YWMC, DM_BZ, DMCC_BZ, DMZT_BZ, YT, LY) VALUES ('01', 2, '税种代码', 'SZ', 'Y', 'N', 'Y', '税款的税种', '2');
-- ===== end of issue 11 =====
