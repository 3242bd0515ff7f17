-- Tables, views, sequences and aliases of the H2 database (MODE=Oracle). One section per part (issue).
-- ===== issue 2: build, start, CI =====
-- ===== end of issue 2 =====
-- ===== issue 3: shared foundation =====
-- ===== end of issue 3 =====
-- ===== issue 4: framework core =====
-- the transaction log of the workflows (TradeLogManager, setting writelog) and their locks
-- (CommonTxsLog: one row per locked workflow id)
CREATE TABLE FR_TXLOG (
  SEQUENCENO VARCHAR2(64) PRIMARY KEY,
  ID VARCHAR2(100),
  NAME VARCHAR2(200),
  DESCRIPTION VARCHAR2(400),
  TYPE VARCHAR2(10),
  COMMITOR VARCHAR2(100),
  BEGINEXECTIME VARCHAR2(30),
  ENDEXECTIME VARCHAR2(30),
  EXECSTATUS VARCHAR2(30),
  ERRORMSG VARCHAR2(2000),
  LOGDETAIL VARCHAR2(4000)
);
CREATE TABLE FR_TXLOCK (
  ID VARCHAR2(100) PRIMARY KEY,
  LOCKTIME VARCHAR2(30)
);
-- the database log of the system log sources (log4j appender with log.database.SqlHandler)
CREATE TABLE OTP_LOG (
  LOGID VARCHAR2(64) PRIMARY KEY,
  REQUESTSEQUENCEID VARCHAR2(64),
  LOGDATETIME VARCHAR2(30),
  LOGGER VARCHAR2(200),
  PRIORITY VARCHAR2(10),
  APPLICATIONTYPE VARCHAR2(20),
  LOC_CLASSNAME VARCHAR2(200),
  LOC_METHODNAME VARCHAR2(100),
  LOC_FILENAME VARCHAR2(100),
  LOC_LINENUMBER NUMBER(10),
  FUNCTIONID VARCHAR2(100),
  OBJECTID VARCHAR2(100),
  OBJECTTYPE VARCHAR2(100),
  REQUESTID VARCHAR2(200),
  THREADID VARCHAR2(100),
  USERID VARCHAR2(100),
  USERNAME VARCHAR2(100),
  MESSAGE VARCHAR2(2000),
  THROWABLE CLOB,
  TAKETIME NUMBER(18)
);
-- the id counters of IDFactoryBean's procedure P_XT_GENID: the next number of a sequence name and
-- office code (SWJG), with an optional prefix and suffix
CREATE TABLE XT_GENID (
  SEQNAME VARCHAR2(60) NOT NULL,
  SWJG VARCHAR2(20),
  SEQNUM NUMBER(18) NOT NULL,
  PREFIX VARCHAR2(20),
  SUFFIX VARCHAR2(20)
);
-- (FORCE: the class is on the application's class path, not on the build's)
CREATE FORCE ALIAS P_XT_GENID FOR "cn.com.telnovex.frame.utility.GenIdProcedure.genId";
-- ===== end of issue 4 =====
-- ===== issue 5: UI components and tag libraries =====
-- a code table of the utility code tags (cached as ui_code, /webcached_config.xml): code, name, parent code
CREATE TABLE UI_CODE (
  DM VARCHAR2(10) PRIMARY KEY,
  DMZW_MC VARCHAR2(60),
  SJDM VARCHAR2(10)
);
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
