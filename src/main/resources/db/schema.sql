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
-- ===== end of issue 9 =====
-- ===== issue 10: portal and integration =====
-- SSO v1 tickets (portal.sso)
CREATE TABLE FR_SSO_TICKET (
  TICKETID VARCHAR2(64) NOT NULL PRIMARY KEY,
  USERID VARCHAR2(64),
  CREATETIME DATE
);
-- linker: services, their hosts, and the access log
CREATE TABLE FR_LINK_HOSTINFO (
  HOSTCODE VARCHAR2(32) NOT NULL PRIMARY KEY,
  HOSTURL VARCHAR2(200)
);
CREATE TABLE FR_LINK_SERVICE (
  SERVICEID VARCHAR2(100) NOT NULL PRIMARY KEY,
  PATHNAME VARCHAR2(200),
  SERVICEURL VARCHAR2(200),
  HOSTADDRESS VARCHAR2(32),
  SERVICETYPE VARCHAR2(2)
);
CREATE TABLE FR_LINK_LOG (
  USERID VARCHAR2(64),
  LOGLEVEL VARCHAR2(10),
  CONTENT VARCHAR2(2000),
  CREATETIME DATE
);
-- portal integration: the HTTP call configuration, one row per function item
CREATE TABLE P_HTTPCONFIG_EXT (
  SYSTEM_FUN_ID VARCHAR2(50) NOT NULL PRIMARY KEY,
  PROTOCOL VARCHAR2(20),
  BEANID VARCHAR2(100),
  PARAMDATATYPE VARCHAR2(20),
  PARAMBEANNAME VARCHAR2(200),
  PARAMCASTORXML VARCHAR2(200),
  RETURNDATATYPE VARCHAR2(20),
  RETURNBEANNAME VARCHAR2(200),
  RETURNCASTORXML VARCHAR2(200),
  SYSTEM_URL VARCHAR2(200),
  URL VARCHAR2(200)
);
-- download registry (the SQL of DownLoadConfig.properties)
CREATE TABLE FR_DOWNLOAD (
  ID NUMBER(10) NOT NULL PRIMARY KEY,
  TITLE VARCHAR2(200),
  REMARK VARCHAR2(1000),
  CREATEDATE DATE,
  ISSUEUSERID VARCHAR2(64),
  STATE VARCHAR2(2),
  ANNEXNAME VARCHAR2(200),
  ISSUEORGANID VARCHAR2(64),
  BUSINESSSYSTEMCODE VARCHAR2(32),
  COUNT NUMBER(10) DEFAULT 0,
  FILEURL VARCHAR2(500),
  FILEDATA BLOB
);
CREATE SEQUENCE SEQ_DOWNLOAD START WITH 1;
-- ===== end of issue 10 =====
-- ===== issue 11: utilities and the older framework =====
-- ===== end of issue 11 =====
