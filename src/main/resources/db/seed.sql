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
-- ===== end of issue 10 =====
-- ===== issue 11: utilities and the older framework =====
-- ===== end of issue 11 =====
