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
-- ===== end of issue 10 =====
-- ===== issue 11: utilities and the older framework =====
-- ===== end of issue 11 =====
