-- Tables, views, sequences and aliases of the H2 database (MODE=Oracle). One section per part (issue).
-- ===== issue 2: build, start, CI =====
-- ===== end of issue 2 =====
-- ===== issue 3: shared foundation =====
-- ===== end of issue 3 =====
-- ===== issue 4: framework core =====
-- ===== end of issue 4 =====
-- ===== issue 5: UI components and tag libraries =====
-- ===== end of issue 5 =====
-- ===== issue 6: administration =====
-- ===== end of issue 6 =====
-- ===== issue 7: query engine =====
-- ===== end of issue 7 =====
-- ===== issue 8: query-definition administration =====
-- ===== end of issue 8 =====
-- ===== issue 9: reports and PDF =====
-- report classes, definitions, input parameters, generated history and the per-day submission guard
CREATE TABLE RPTCLS (CLSID VARCHAR2(20) PRIMARY KEY, CLSNUM NUMBER(6), CLSNME VARCHAR2(100));
CREATE TABLE RPTDEF (RPTID VARCHAR2(20) PRIMARY KEY, CLSID VARCHAR2(20), RPTNM VARCHAR2(100), REMARK VARCHAR2(500),
  FNMPRE VARCHAR2(50), STOREPL VARCHAR2(200), CRTCLASS VARCHAR2(200), DATA_PART_ID VARCHAR2(10), QRYSQL VARCHAR2(4000),
  PROSQL VARCHAR2(1000), IMPLTYPE VARCHAR2(2), XMLFILE VARCHAR2(200), PRINTMOD VARCHAR2(2));
CREATE TABLE RPTPARAIN (RPTID VARCHAR2(20), PARANUM NUMBER(4), PARATP VARCHAR2(10), PARANM VARCHAR2(100), HASCODE VARCHAR2(2),
  DFTVLU VARCHAR2(200), CODETP VARCHAR2(100), PARAFMT VARCHAR2(50), ISNEED VARCHAR2(2), LENGTH NUMBER(6),
  ISPROPARA VARCHAR2(2), ISSELECTALL VARCHAR2(2), PRIMARY KEY (RPTID, PARANUM));
CREATE TABLE RPTHIS (RPTID VARCHAR2(20), CRTDATE VARCHAR2(30), REMARK VARCHAR2(500), FILENAME VARCHAR2(300),
  DATA_PART_ID VARCHAR2(10), OPER VARCHAR2(50));
CREATE TABLE XT_RPTCTL (RQ_RPT VARCHAR2(30), USER_ID VARCHAR2(50), RPT_ID VARCHAR2(20), PRIMARY KEY (RQ_RPT, USER_ID, RPT_ID));
-- ===== end of issue 9 =====
-- ===== issue 10: portal and integration =====
-- ===== end of issue 10 =====
-- ===== issue 11: utilities and the older framework =====
-- ===== end of issue 11 =====
