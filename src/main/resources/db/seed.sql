-- Seed data the jobs need. One section per part.
-- ===== framework core =====
-- the file business log (FileLogWriter, RecordFileLogThread): its directory, its switch and the
-- ASSOCIATED_ID of its records, as code types of CodeManager
INSERT INTO CODE_MAIN (CODE_TYPE, CODE_TYPE_NAME) VALUES ('logPath', '日志文件目录');
INSERT INTO CODE_MAIN (CODE_TYPE, CODE_TYPE_NAME) VALUES ('logSwitch', '日志开关');
INSERT INTO CODE_MAIN (CODE_TYPE, CODE_TYPE_NAME) VALUES ('SYSLOGID', '系统日志标识');
INSERT INTO CODE (ID, CODETYPE, CODENO, CODENAME, CODEID, YX_BZ) VALUES ('logPath1', 'logPath', '1', 'target/filelog', '1', '1');
INSERT INTO CODE (ID, CODETYPE, CODENO, CODENAME, CODEID, YX_BZ) VALUES ('logSwitch1', 'logSwitch', '1', 'true', '1', '1');
INSERT INTO CODE (ID, CODETYPE, CODENO, CODENAME, CODEID, YX_BZ) VALUES ('SYSLOGID2', 'SYSLOGID', '2', 'query', '2', '1');
-- ===== end of framework core =====
-- ===== UI components and tag libraries =====
INSERT INTO UI_CODE (DM, DMZW_MC, SJDM) VALUES ('01', '北京', NULL);
INSERT INTO UI_CODE (DM, DMZW_MC, SJDM) VALUES ('02', '上海', NULL);
INSERT INTO UI_CODE (DM, DMZW_MC, SJDM) VALUES ('0101', '东城区', '01');
INSERT INTO UI_CODE (DM, DMZW_MC, SJDM) VALUES ('0201', '黄浦区', '02');
-- the code table of ui/e5s.jsp (e5s code tags)
INSERT INTO CODE_MAIN (CODE_TYPE, CODE_TYPE_NAME) VALUES ('ui_city', '城市');
INSERT INTO CODE (ID, CODETYPE, CODENO, CODENAME, CODEID, YX_BZ) VALUES ('ui_city01', 'ui_city', '01', '北京', '01', '1');
INSERT INTO CODE (ID, CODETYPE, CODENO, CODENAME, CODEID, YX_BZ) VALUES ('ui_city02', 'ui_city', '02', '上海', '02', '1');
-- ===== end of UI components and tag libraries =====
-- ===== administration =====
-- administration: one department (the root, level 1) with its data partition and tax office, its
-- manager role holding every permission the admin screens check (type 2: use and grant), a normal
-- role, and the administrator admin / admin in the manager role. mdicode.viewCode is not listed
-- among the operations, so every user may view the code tables.
-- a department made with its own data partition takes the partition's id as its own: that id
-- counter (of the id factory) carries a prefix, so it never meets one of the department counter
INSERT INTO XT_GENID (SEQNAME, SWJG, SEQNUM, PREFIX) VALUES ('datapartition', NULL, 1, 'D');
INSERT INTO DATAPARTITION (DATA_PART_ID, DATA_PART_NAME, DATA_PART_TYPE) VALUES ('000001', '总部', '1');
INSERT INTO ORGANIZATION (ORG_ID, ORG_NAME, ORG_DESC, DATA_PART_ID, FATHER_ORG_ID, ORG_LEVEL, ISDELETE) VALUES ('000001', '总部', '总部', '000001', '000000', '1', '0');
INSERT INTO DM_SWJG (DM_SWJG, MC_SWJG, SWJG_JB, BZ_SWJG, DM_SWJG_SJ) VALUES ('000001', '总部', '01', '1', '000000');
INSERT INTO ROLEINFO (ROLE_ID, ROLE_NAME, ROLE_DESC, ROLE_TYPE, CREATOR, ISDELETE, ORG_ID) VALUES ('R000001', '总部_admin', '总部管理员', '0', 'SSA', '0', '000001');
INSERT INTO ROLEINFO (ROLE_ID, ROLE_NAME, ROLE_DESC, ROLE_TYPE, CREATOR, ISDELETE, ORG_ID) VALUES ('R000002', '查询员', '查询员', '1', 'admin', '0', '000001');
INSERT INTO PROFILE (USER_ID, LOGON_NAME, USER_PWD, USER_FULL_NAME, USER_TYPE, ISDELETE, ORG_ID, PAGE_COUNT) VALUES ('admin', 'admin', 'admin', '系统管理员', '0', '0', '000001', '20');
INSERT INTO USERROLE (USER_ID, ROLE_ID) VALUES ('admin', 'R000001');
-- a second administrator of the department, manager / manager: besides the manager role he holds
-- admin.viewDepartment as a permission he may only grant (type 1), so he may withdraw it from users
INSERT INTO PROFILE (USER_ID, LOGON_NAME, USER_PWD, USER_FULL_NAME, USER_TYPE, ISDELETE, ORG_ID, PAGE_COUNT) VALUES ('manager', 'manager', 'manager', '部门管理员', '0', '0', '000001', '20');
INSERT INTO USERROLE (USER_ID, ROLE_ID) VALUES ('manager', 'R000001');
INSERT INTO SPECIALPERMISSION (USER_ID, PERM_ID, PERM_TYPE) VALUES ('manager', 'admin.viewDepartment', '1');
INSERT INTO PERMISSIONGROUP (PERM_GROUP_ID, PERM_GROUP_NAME, PERM_GROUP_DESC) VALUES ('admin', '系统管理', '系统管理');
INSERT INTO PERMISSIONGROUP (PERM_GROUP_ID, PERM_GROUP_NAME, PERM_GROUP_DESC) VALUES ('mdicode', '代码管理', '代码管理');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.addDepartmentPermission', '添加部门权限', '添加部门权限', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.addDepartmentPermission', 'admin.addDepartmentPermission');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.addDepartmentPermission', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.addRolePermission', '添加角色权限', '添加角色权限', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.addRolePermission', 'admin.addRolePermission');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.addRolePermission', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.addUserDisPermission', '限制用户权限', '限制用户权限', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.addUserDisPermission', 'admin.addUserDisPermission');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.addUserDisPermission', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.addUserPermission', '授予用户权限', '授予用户权限', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.addUserPermission', 'admin.addUserPermission');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.addUserPermission', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.addUserRole', '分配用户角色', '分配用户角色', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.addUserRole', 'admin.addUserRole');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.addUserRole', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.createAdmin', '创建部门管理员', '创建部门管理员', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.createAdmin', 'admin.createAdmin');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.createAdmin', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.createDepartment', '创建部门', '创建部门', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.createDepartment', 'admin.createDepartment');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.createDepartment', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.createRole', '创建角色', '创建角色', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.createRole', 'admin.createRole');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.createRole', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.createUser', '创建用户', '创建用户', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.createUser', 'admin.createUser');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.createUser', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.deleteDepartment', '删除部门', '删除部门', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.deleteDepartment', 'admin.deleteDepartment');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.deleteDepartment', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.deleteDepartmentAdmin', '删除部门管理员', '删除部门管理员', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.deleteDepartmentAdmin', 'admin.deleteDepartmentAdmin');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.deleteDepartmentAdmin', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.deleteDepartmentPerm', '删除部门权限', '删除部门权限', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.deleteDepartmentPerm', 'admin.deleteDepartmentPerm');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.deleteDepartmentPerm', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.deleteRole', '删除角色', '删除角色', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.deleteRole', 'admin.deleteRole');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.deleteRole', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.deleteRolePermission', '删除角色权限', '删除角色权限', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.deleteRolePermission', 'admin.deleteRolePermission');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.deleteRolePermission', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.deleteUser', '删除用户', '删除用户', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.deleteUser', 'admin.deleteUser');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.deleteUser', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.deleteUserDisPerm', '取消用户权限限制', '取消用户权限限制', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.deleteUserDisPerm', 'admin.deleteUserDisPerm');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.deleteUserDisPerm', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.deleteUserPermission', '收回用户权限', '收回用户权限', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.deleteUserPermission', 'admin.deleteUserPermission');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.deleteUserPermission', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.deleteUserRole', '收回用户角色', '收回用户角色', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.deleteUserRole', 'admin.deleteUserRole');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.deleteUserRole', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.modifyDepartment', '修改部门', '修改部门', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.modifyDepartment', 'admin.modifyDepartment');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.modifyDepartment', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.modifyRole', '修改角色', '修改角色', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.modifyRole', 'admin.modifyRole');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.modifyRole', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.modifyUser', '修改用户', '修改用户', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.modifyUser', 'admin.modifyUser');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.modifyUser', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.viewDepartment', '查看部门', '查看部门', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.viewDepartment', 'admin.viewDepartment');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.viewDepartment', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.viewDepartmentAdmin', '查看部门管理员', '查看部门管理员', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.viewDepartmentAdmin', 'admin.viewDepartmentAdmin');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.viewDepartmentAdmin', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.viewDepartmentPerm', '查看部门权限', '查看部门权限', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.viewDepartmentPerm', 'admin.viewDepartmentPerm');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.viewDepartmentPerm', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.viewRole', '查看角色', '查看角色', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.viewRole', 'admin.viewRole');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.viewRole', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.viewRolePermission', '查看角色权限', '查看角色权限', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.viewRolePermission', 'admin.viewRolePermission');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.viewRolePermission', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.viewUser', '查看用户', '查看用户', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.viewUser', 'admin.viewUser');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.viewUser', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.viewUserDisPerm', '查看用户受限权限', '查看用户受限权限', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.viewUserDisPerm', 'admin.viewUserDisPerm');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.viewUserDisPerm', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.viewUserPermission', '查看用户权限', '查看用户权限', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.viewUserPermission', 'admin.viewUserPermission');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.viewUserPermission', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('admin.viewUserRole', '查看用户角色', '查看用户角色', 'admin', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('admin.viewUserRole', 'admin.viewUserRole');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'admin.viewUserRole', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('mdicode.createCode', '创建代码', '创建代码', 'mdicode', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('mdicode.createCode', 'mdicode.createCode');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'mdicode.createCode', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('mdicode.deleteCode', '删除代码', '删除代码', 'mdicode', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('mdicode.deleteCode', 'mdicode.deleteCode');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'mdicode.deleteCode', '2', 'SSA');
INSERT INTO PERMISSION (PERM_ID, PERM_NAME, PERM_DESC, PERM_GROUP_ID, ISDELETE) VALUES ('mdicode.modifyCode', '修改代码', '修改代码', 'mdicode', '0');
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('mdicode.modifyCode', 'mdicode.modifyCode');
INSERT INTO ROLEPERMISSION (ROLE_ID, PERM_ID, PERM_TYPE, GRANTOR) VALUES ('R000001', 'mdicode.modifyCode', '2', 'SSA');
-- codes: two code types of CodeManager, two medical types and two charge codes
INSERT INTO CODE_MAIN (CODE_TYPE, CODE_TYPE_NAME) VALUES ('DM_XB', '性别');
INSERT INTO CODE_MAIN (CODE_TYPE, CODE_TYPE_NAME) VALUES ('DM_ZM_YSJYFS', '预算级次');
INSERT INTO CODE (ID, CODETYPE, CODENO, CODENAME, CODEID, YX_BZ) VALUES ('1', 'DM_XB', '1', '男', '1', '1');
INSERT INTO CODE (ID, CODETYPE, CODENO, CODENAME, CODEID, YX_BZ) VALUES ('2', 'DM_XB', '2', '女', '2', '1');
INSERT INTO CODE (ID, CODETYPE, CODENO, CODENAME, CODEID, YX_BZ) VALUES ('3', 'DM_XB', '9', '未说明', '9', '0');
INSERT INTO CODE (ID, CODETYPE, CODENO, CODENAME, CODEID, YX_BZ) VALUES ('4', 'DM_ZM_YSJYFS', '1', '中央', '1', '1');
INSERT INTO MTCD (MTCD, MTNM) VALUES ('11', '普通门诊');
INSERT INTO MTCD (MTCD, MTNM) VALUES ('21', '普通住院');
INSERT INTO CGCD (CGCD, CGNM) VALUES ('01', '西药费');
INSERT INTO CGCD (CGCD, CGNM) VALUES ('02', '中药费');
-- system parameters: a category with two simple parameters (one set) and a table parameter with
-- one key, one value column and one row
INSERT INTO PARAMCATEGORY (CAT_ID, CAT_NO, CAT_NAME, DESCRIPTION) VALUES ('MDI', 1, '医疗保险', '医疗保险参数');
INSERT INTO PARAMDEFINITION (PARAM_ID, PARAM_NO, PARAM_NAME, DATA_TYPE, IS_CODE, DESCRIPTION, CAT_ID, PARAM_TYPE) VALUES ('UpMostPayQuota', 1, '最高支付限额', 'N', 0, '统筹基金最高支付限额', 'MDI', 'S');
INSERT INTO PARAMDEFINITION (PARAM_ID, PARAM_NO, PARAM_NAME, DATA_TYPE, IS_CODE, DESCRIPTION, CAT_ID, PARAM_TYPE) VALUES ('InsuranceYear', 2, '医保年度起始月', 'N', 0, '医保年度起始月', 'MDI', 'S');
INSERT INTO SIMPLEPARAM (PARAM_ID, START_DATE, PARAM_VALUE, OPERATOR, OPERATE_TIME, IS_NEW) VALUES ('UpMostPayQuota', DATE '2020-01-01', '50000', 'admin', DATE '2020-01-01', 1);
-- LinkControl Y: an e5s link without an operation is checked as the operation "<its address up to
-- .do>#link"; the main page's link of the code tables so needs mdicode.modifyCode
INSERT INTO PARAMDEFINITION (PARAM_ID, PARAM_NO, PARAM_NAME, DATA_TYPE, IS_CODE, DESCRIPTION, CAT_ID, PARAM_TYPE) VALUES ('LinkControl', 4, '链接权限控制', 'C', 0, '由链接地址取操作权限', 'MDI', 'S');
INSERT INTO SIMPLEPARAM (PARAM_ID, START_DATE, PARAM_VALUE, OPERATOR, OPERATE_TIME, IS_NEW) VALUES ('LinkControl', DATE '2020-01-01', 'Y', 'admin', DATE '2020-01-01', 1);
INSERT INTO OPERATIONPERMISSION (OPER_NAME, PERM_ID) VALUES ('/query/param/mdi/code/codeType#link', 'mdicode.modifyCode');
INSERT INTO PARAMDEFINITION (PARAM_ID, PARAM_NO, PARAM_NAME, DATA_TYPE, IS_CODE, DESCRIPTION, CAT_ID, PARAM_TYPE) VALUES ('HospitalGrade', 3, '医院等级起付标准', 'N', 0, '按医院等级的起付标准', 'MDI', 'T');
INSERT INTO KEYDEFINITION (KEY_ID, KEY_NAME, DATA_TYPE, IS_CODE, CODE_TYPE) VALUES ('Grade', '医院等级', 'C', 0, NULL);
INSERT INTO PARAMKEYS (PARAM_ID, KEY_ID, KEY_NO, WIDTH) VALUES ('HospitalGrade', 'Grade', 1, 10);
INSERT INTO VALUEDEFINITION (PARAM_ID, VALUE_ID, VALUE_NO, VALUE_NAME, WIDTH, DATA_TYPE, IS_CODE) VALUES ('HospitalGrade', 'StartPayStandard', 1, '起付标准', 10, 'N', 0);
INSERT INTO KEYCODE (KEY_CODE, PARAM_ID) VALUES ('HospitalGradeGrade1', 'HospitalGrade');
INSERT INTO KEYCODEDEFINITION (KEY_CODE, KEY_ID, KEY_VALUE) VALUES ('HospitalGradeGrade1', 'Grade', '1');
INSERT INTO TABLEPARAM (KEY_CODE, START_DATE, OPERATOR, OPERATE_TIME, IS_NEW) VALUES ('HospitalGradeGrade1', DATE '2020-01-01', 'admin', DATE '2020-01-01', 1);
INSERT INTO PARAMVALUES (KEY_CODE, START_DATE, VALUE_ID, PARAM_VALUE) VALUES ('HospitalGradeGrade1', DATE '2020-01-01', 'StartPayStandard', '800');
-- ===== end of administration =====
-- ===== query engine =====
-- the engine's modules: MODULEID -> class (MODULETYPE 1 loads a definition, 2 runs a step); one id
-- may name several classes, run in turn
INSERT INTO QRYMODULE VALUES ('001', 'SQLTranslate', 'SQL翻译', '2', 'cn.com.telnovex.e5s.query.module.SQLTranslate.SQLTranslateOif', 'cn.com.telnovex.e5s.query.module.SQLTranslate.SQLTranslateImpl');
INSERT INTO QRYMODULE VALUES ('002', 'ParainChk', '输入参数检查', '2', 'cn.com.telnovex.e5s.query.module.ParainChk.ParainChkOif', 'cn.com.telnovex.e5s.query.module.ParainChk.ParainChkImpl');
INSERT INTO QRYMODULE VALUES ('003', 'QryAudit', '查询审计', '2', 'cn.com.telnovex.e5s.query.module.QryAudit.QryAuditOif', 'cn.com.telnovex.e5s.query.module.QryAudit.QryAuditImpl');
INSERT INTO QRYMODULE VALUES ('003', 'QryLog', '查询条件详细日志A', '2', 'cn.com.telnovex.e5s.query.module.QryLog.QryLogOif', 'cn.com.telnovex.e5s.query.module.QryLog.QryLog_AImpl');
INSERT INTO QRYMODULE VALUES ('003', 'QryLog', '查询条件详细日志B', '2', 'cn.com.telnovex.e5s.query.module.QryLog.QryLogOif', 'cn.com.telnovex.e5s.query.module.QryLog.QryLog_BImpl');
INSERT INTO QRYMODULE VALUES ('004', 'ParainDef', '输入参数定义', '1', 'cn.com.telnovex.e5s.query.module.ParainDef.ParainDefOif', 'cn.com.telnovex.e5s.query.module.ParainDef.ParainDefImpl');
INSERT INTO QRYMODULE VALUES ('005', 'DatapermChk', '数据权限检查', '2', 'cn.com.telnovex.e5s.query.module.DatapermChk.DatapermChkOif', 'cn.com.telnovex.e5s.query.module.DatapermChk.DatapermChkImpl');
INSERT INTO QRYMODULE VALUES ('006', 'QryList', '查询列表', '1', 'cn.com.telnovex.e5s.query.module.QryList.QryListOif', 'cn.com.telnovex.e5s.query.module.QryList.QryListImpl');
INSERT INTO QRYMODULE VALUES ('007', 'ParaoutDef', '输出参数定义', '1', 'cn.com.telnovex.e5s.query.module.ParaoutDef.ParaoutDefOif', 'cn.com.telnovex.e5s.query.module.ParaoutDef.ParaoutDefImpl');
INSERT INTO QRYMODULE VALUES ('008', 'QryAnglelevDef', '下钻级别定义', '1', 'cn.com.telnovex.e5s.query.module.QryAnglelevDef.QryAnglelevDefOif', 'cn.com.telnovex.e5s.query.module.QryAnglelevDef.QryAnglelevDefImpl');
INSERT INTO QRYMODULE VALUES ('009', 'ParainValue', '输入参数取值', '2', 'cn.com.telnovex.e5s.query.module.ParainValue.ParainValueOif', 'cn.com.telnovex.e5s.query.module.ParainValue.ParainValueImpl');
INSERT INTO QRYMODULE VALUES ('010', 'QryLog', '查询服务日志', '2', 'cn.com.telnovex.e5s.query.module.QryLog.QryLogOif', 'cn.com.telnovex.e5s.query.module.QryLog.QryLogImpl');
INSERT INTO QRYMODULE VALUES ('011', 'ProcCall', '存储过程调用', '2', 'cn.com.telnovex.e5s.query.module.ProcCall.ProcCallOif', 'cn.com.telnovex.e5s.query.module.ProcCall.ProcCallImpl');
INSERT INTO QRYMODULE VALUES ('012', 'QryDef', '查询定义', '1', 'cn.com.telnovex.e5s.query.module.QryDef.QryDefOif', 'cn.com.telnovex.e5s.query.module.QryDef.QryDefImpl');
INSERT INTO QRYMODULE VALUES ('013', 'QrybuttonDef', '按钮定义', '1', 'cn.com.telnovex.e5s.query.module.QrybuttonDef.QrybuttonDefOif', 'cn.com.telnovex.e5s.query.module.QrybuttonDef.QrybuttonDefImpl');
INSERT INTO QRYMODULE VALUES ('014', 'QryangleDef', '分析角度定义', '1', 'cn.com.telnovex.e5s.query.module.QryangleDef.QryangleDefOif', 'cn.com.telnovex.e5s.query.module.QryangleDef.QryangleDefImpl');
INSERT INTO QRYMODULE VALUES ('015', 'QrypluginDef', '插件定义', '1', 'cn.com.telnovex.e5s.query.module.QrypluginDef.QrypluginDefOif', 'cn.com.telnovex.e5s.query.module.QrypluginDef.QrypluginDefImpl');
INSERT INTO QRYMODULE VALUES ('016', 'QryurlDef', '链接定义', '1', 'cn.com.telnovex.e5s.query.module.QryurlDef.QryurlDefOif', 'cn.com.telnovex.e5s.query.module.QryurlDef.QryurlDefImpl');
INSERT INTO QRYMODULE VALUES ('017', 'QryMeasDef', '查询指标定义', '1', 'cn.com.telnovex.e5s.query.module.QryMeasDef.QryMeasDefOif', 'cn.com.telnovex.e5s.query.module.QryMeasDef.QryMeasDefImpl');
INSERT INTO QRYMODULE VALUES ('018', 'QrydsangleDef', '数据集角度定义', '1', 'cn.com.telnovex.e5s.query.module.QrydsangleDef.QrydsangleDefOif', 'cn.com.telnovex.e5s.query.module.QrydsangleDef.QrydsangleDefImpl');
INSERT INTO QRYMODULE VALUES ('019', 'QrydsDef', '数据集定义', '1', 'cn.com.telnovex.e5s.query.module.QrydsDef.QrydsDefOif', 'cn.com.telnovex.e5s.query.module.QrydsDef.QrydsDefImpl');
INSERT INTO QRYMODULE VALUES ('020', 'QrydsinDef', '数据集输入参数', '1', 'cn.com.telnovex.e5s.query.module.QrydsinDef.QrydsinDefOif', 'cn.com.telnovex.e5s.query.module.QrydsinDef.QrydsinDefImpl');
INSERT INTO QRYMODULE VALUES ('021', 'QrydsoutDef', '数据集输出参数', '1', 'cn.com.telnovex.e5s.query.module.QrydsoutDef.QrydsoutDefOif', 'cn.com.telnovex.e5s.query.module.QrydsoutDef.QrydsoutDefImpl');
INSERT INTO QRYMODULE VALUES ('022', 'QrySerList', '查询服务列表', '1', 'cn.com.telnovex.e5s.query.module.QrySerList.QrySerListOif', 'cn.com.telnovex.e5s.query.module.QrySerList.QrySerListImpl');
INSERT INTO QRYMODULE VALUES ('023', 'DsAnglelevDef', '数据集下钻级别', '1', 'cn.com.telnovex.e5s.query.module.DsAnglelevDef.DsAnglelevDefOif', 'cn.com.telnovex.e5s.query.module.DsAnglelevDef.DsAnglelevDefImpl');
INSERT INTO QRYMODULE VALUES ('024', 'QryextDef', '子查询定义', '1', 'cn.com.telnovex.e5s.query.module.QryextDef.QryextDefOif', 'cn.com.telnovex.e5s.query.module.QryextDef.QryextDefImpl');
INSERT INTO QRYMODULE VALUES ('025', 'QryBoxList', '查询框列表', '1', 'cn.com.telnovex.e5s.query.module.QryBoxList.QryBoxListOif', 'cn.com.telnovex.e5s.query.module.QryBoxList.QryBoxListImpl');
INSERT INTO QRYMODULE VALUES ('026', 'QryBoxDef', '查询框定义', '1', 'cn.com.telnovex.e5s.query.module.QryBoxDef.QryBoxDefOif', 'cn.com.telnovex.e5s.query.module.QryBoxDef.QryBoxDefImpl');
-- the business table of the sample queries
INSERT INTO SAMPLE_TAX VALUES ('1370101', '91370101001', '济南市第一机械厂', '10101', '2024-01-15', 12000.50);
INSERT INTO SAMPLE_TAX VALUES ('1370101', '91370101002', '历下商贸有限公司', '10101', '2024-02-10', 8300.00);
INSERT INTO SAMPLE_TAX VALUES ('1370101', '91370101002', '历下商贸有限公司', '10104', '2024-03-12', 2100.25);
INSERT INTO SAMPLE_TAX VALUES ('1370102', '91370102001', '市中建筑工程公司', '10101', '2024-01-20', 15600.00);
INSERT INTO SAMPLE_TAX VALUES ('1370102', '91370102002', '槐荫食品有限公司', '10104', '2024-02-18', 4400.75);
INSERT INTO SAMPLE_TAX VALUES ('1370102', '91370102002', '槐荫食品有限公司', '10101', '2024-04-02', 6700.00);
INSERT INTO SAMPLE_TAX VALUES ('1370201', '91370201001', '青岛港务物流公司', '10101', '2024-01-08', 22800.00);
INSERT INTO SAMPLE_TAX VALUES ('1370201', '91370201002', '市南软件有限公司', '10104', '2024-03-25', 3900.00);
INSERT INTO SAMPLE_TAX VALUES ('1370202', '91370202001', '黄岛化工有限公司', '10101', '2024-02-28', 18250.40);
INSERT INTO SAMPLE_TAX VALUES ('1370202', '91370202001', '黄岛化工有限公司', '10104', '2024-05-06', 5120.00);
INSERT INTO SAMPLE_TAX VALUES ('1370202', '91370202002', '崂山饮品有限公司', '10101', '2024-06-11', 9800.00);
INSERT INTO SAMPLE_TAX VALUES ('1370101', '91370101003', '泉城印刷厂', '10101', '2024-06-30', 7000.00);
-- code tables of the sample's tax offices and tax types (the angles' CODETP; the analyses name their
-- values by them)
INSERT INTO CODE_MAIN (CODE_TYPE, CODE_TYPE_NAME) VALUES ('DM_DEMO_SWJG', '示例税务机关');
INSERT INTO CODE_MAIN (CODE_TYPE, CODE_TYPE_NAME) VALUES ('DM_DEMO_SZ', '示例税种');
INSERT INTO CODE (ID, CODETYPE, CODENO, CODENAME, CODEID, FATHERNO, YX_BZ) VALUES ('QRY1', 'DM_DEMO_SWJG', '13701', '济南市税务局', '13701', NULL, '1');
INSERT INTO CODE (ID, CODETYPE, CODENO, CODENAME, CODEID, FATHERNO, YX_BZ) VALUES ('QRY2', 'DM_DEMO_SWJG', '13702', '青岛市税务局', '13702', NULL, '1');
INSERT INTO CODE (ID, CODETYPE, CODENO, CODENAME, CODEID, FATHERNO, YX_BZ) VALUES ('QRY3', 'DM_DEMO_SWJG', '1370101', '历下区税务局', '1370101', '13701', '1');
INSERT INTO CODE (ID, CODETYPE, CODENO, CODENAME, CODEID, FATHERNO, YX_BZ) VALUES ('QRY4', 'DM_DEMO_SWJG', '1370102', '市中区税务局', '1370102', '13701', '1');
INSERT INTO CODE (ID, CODETYPE, CODENO, CODENAME, CODEID, FATHERNO, YX_BZ) VALUES ('QRY5', 'DM_DEMO_SWJG', '1370201', '市南区税务局', '1370201', '13702', '1');
INSERT INTO CODE (ID, CODETYPE, CODENO, CODENAME, CODEID, FATHERNO, YX_BZ) VALUES ('QRY6', 'DM_DEMO_SWJG', '1370202', '黄岛区税务局', '1370202', '13702', '1');
INSERT INTO CODE (ID, CODETYPE, CODENO, CODENAME, CODEID, FATHERNO, YX_BZ) VALUES ('QRY7', 'DM_DEMO_SZ', '10101', '增值税', '10101', NULL, '1');
INSERT INTO CODE (ID, CODETYPE, CODENO, CODENAME, CODEID, FATHERNO, YX_BZ) VALUES ('QRY8', 'DM_DEMO_SZ', '10104', '企业所得税', '10104', NULL, '1');
-- one query class with two released definitions over SAMPLE_TAX
INSERT INTO QRYCLS (CLSID, CLSNUM, CLSNME, FATID) VALUES ('DEMO', 1, '税收示例查询', NULL);
-- DEMO01: detail rows; inputs tax office (prefix), date from, date to (range at most 366 days:
-- USEEXTCOND D366), each taking a value passed as paraid<PARAID> (EXTFLAG 0); SQL count and sum
-- (CALMOD 2) and database paging (PAGINATIONTYPE 2)
INSERT INTO QRYDEF (QRYID, QRYNME, REMARK, SQLEXECTYPE, QRYCNT, PGENME, CLSID, HASDTL, LNELMT, PAGETYPE, USEEXTCOND,
  QRYFLAG, CHKFLAG, SHOWTYPE, QRYTYPE, PAGINATIONTYPE, RELESTAT, CREATOR, CALMOD, BZ_SHOW)
  VALUES ('DEMO01', '纳税明细', '按税务机关和入库日期查询纳税明细', '1',
  'SELECT ORGCODE, TAXPAYER, TAXPAYERNAME, TAXTYPE, TAXDATE, AMOUNT FROM SAMPLE_TAX
 WHERE <<ORGCODE LIKE ?>> AND <<TAXDATE >= ?>> AND <<TAXDATE <= ?>> ORDER BY TAXDATE, TAXPAYER',
  '纳税明细', 'DEMO', '1', 3000, '2', 'D366', '1', '1', '1', '1', '2', '1', 'admin', '2', '0');
INSERT INTO PARAIN (QRYID, PARANUM, PARATP, PARANM, HASCODE, ISNEED, PROPARA, ISHIDDEN, PARAID, ALLOWSELECTALL,
  INPUTTYPE, EXTFLAG, FIELD) VALUES ('DEMO01', 1, '1', '税务机关', '2', '2', '2', '2', 'ORGCODE', '3', '1', '0', 'ORGCODE');
INSERT INTO PARAIN (QRYID, PARANUM, PARATP, PARANM, HASCODE, ISNEED, PROPARA, ISHIDDEN, PARAID, INPUTTYPE, EXTFLAG,
  FIELD, PARAFMT) VALUES ('DEMO01', 2, '4', '入库日期起', '2', '2', '2', '2', 'DATEBEGIN', '1', '0', 'TAXDATE', 'yyyy-MM-dd');
INSERT INTO PARAIN (QRYID, PARANUM, PARATP, PARANM, HASCODE, ISNEED, PROPARA, ISHIDDEN, PARAID, INPUTTYPE, EXTFLAG,
  FIELD, PARAFMT) VALUES ('DEMO01', 3, '4', '入库日期止', '2', '2', '2', '2', 'DATEEND', '1', '0', 'TAXDATE', 'yyyy-MM-dd');
INSERT INTO PARAOUT (QRYID, PARANUM, PARATP, PARANM, HASCODE, HASLIST, ISSUM, ISSORT, FIELD, SORTFIELD, PARAID, KEYFLAG)
  VALUES ('DEMO01', 1, '1', '税务机关', '2', '1', '0', '1', 'ORGCODE', 'ORGCODE', 'ORGCODE', '0');
INSERT INTO PARAOUT (QRYID, PARANUM, PARATP, PARANM, HASCODE, HASLIST, ISSUM, ISSORT, FIELD, SORTFIELD, PARAID, KEYFLAG)
  VALUES ('DEMO01', 2, '1', '纳税人识别号', '2', '1', '0', '1', 'TAXPAYER', 'TAXPAYER', 'TAXPAYER', '1');
INSERT INTO PARAOUT (QRYID, PARANUM, PARATP, PARANM, HASCODE, HASLIST, ISSUM, ISSORT, FIELD, SORTFIELD, PARAID, KEYFLAG)
  VALUES ('DEMO01', 3, '1', '纳税人名称', '2', '1', '0', '0', 'TAXPAYERNAME', 'TAXPAYERNAME', 'TAXPAYERNAME', '0');
INSERT INTO PARAOUT (QRYID, PARANUM, PARATP, PARANM, HASCODE, HASLIST, ISSUM, ISSORT, FIELD, SORTFIELD, PARAID, KEYFLAG)
  VALUES ('DEMO01', 4, '1', '税种', '2', '1', '0', '1', 'TAXTYPE', 'TAXTYPE', 'TAXTYPE', '0');
INSERT INTO PARAOUT (QRYID, PARANUM, PARATP, PARANM, HASCODE, HASLIST, ISSUM, ISSORT, FIELD, SORTFIELD, PARAID, KEYFLAG)
  VALUES ('DEMO01', 5, '4', '入库日期', '2', '1', '0', '1', 'TAXDATE', 'TAXDATE', 'TAXDATE', '0');
INSERT INTO PARAOUT (QRYID, PARANUM, PARATP, PARANM, HASCODE, HASLIST, ISSUM, SUMTYPE, CALNAME, ISSORT, FIELD, SORTFIELD,
  PARAID, KEYFLAG, PARAFMT) VALUES ('DEMO01', 6, '3', '税额', '2', '1', '1', '1', '合计', '1', 'AMOUNT', 'AMOUNT', 'AMOUNT',
  '0', '0.00');
-- its report headers (web4bb): the taxpayer's number and name under one heading
INSERT INTO PARAOUT_GROUP (QRYID, PARAID, PARAFATID, PARANAME, PARANUM) VALUES ('DEMO01', 'ORGCODE', NULL, '税务机关', 1);
INSERT INTO PARAOUT_GROUP (QRYID, PARAID, PARAFATID, PARANAME, PARANUM) VALUES ('DEMO01', 'PAYER', NULL, '纳税人', 2);
INSERT INTO PARAOUT_GROUP (QRYID, PARAID, PARAFATID, PARANAME, PARANUM) VALUES ('DEMO01', 'TAXPAYER', 'PAYER', '识别号', 3);
INSERT INTO PARAOUT_GROUP (QRYID, PARAID, PARAFATID, PARANAME, PARANUM) VALUES ('DEMO01', 'TAXPAYERNAME', 'PAYER', '名称', 4);
INSERT INTO PARAOUT_GROUP (QRYID, PARAID, PARAFATID, PARANAME, PARANUM) VALUES ('DEMO01', 'TAXTYPE', NULL, '税种', 5);
INSERT INTO PARAOUT_GROUP (QRYID, PARAID, PARAFATID, PARANAME, PARANUM) VALUES ('DEMO01', 'TAXDATE', NULL, '入库日期', 6);
INSERT INTO PARAOUT_GROUP (QRYID, PARAID, PARAFATID, PARANAME, PARANUM) VALUES ('DEMO01', 'AMOUNT', NULL, '税额', 7);
-- its button, routed through the message router (config/query-EventFunc.xml)
INSERT INTO QRYBUTTON (QRYID, PROPERTY, VALUE, FUNCID, SUCCESSFORWARD, FAILUREFORWARD, TYPE)
  VALUES ('DEMO01', 'b_modules', '查询组件', '/query/ExecuteQuery#b_modules', '/query/buttonResult.jsp', NULL, '1');
-- its child queries: the summary of the row's tax office, and the rows of the same taxpayer
-- (CHILDQRYLOADVIEW 1: its row count is loaded by Ajax)
INSERT INTO QRYEXT (SERID, QRYID, EXTQRYID, NAME, LOCAN, TRANPARA, TYPE, RELESTAT, CREATOR, CHILDQRYLOADVIEW)
  VALUES ('DEMO01', 'DEMO01', 'DEMO02', '机关汇总', '0', 'ORGCODE$outORGCODE@', '1', '1', 'admin', '0');
INSERT INTO QRYEXT (SERID, QRYID, EXTQRYID, NAME, LOCAN, TRANPARA, TYPE, RELESTAT, CREATOR, CHILDQRYLOADVIEW)
  VALUES ('DEMO01', 'DEMO01', 'DEMO01', '同机关明细', '0', 'ORGCODE$outORGCODE@', '1', '1', 'admin', '1');
-- DEMO02: tax summed by the angles "tax office" and "tax type" (QRYTYPE 2: [ANGLE] is the angles'
-- current fields),
-- drilled from the city (level 1) down to the office (level 2), the tax its measure (DITP 2);
-- sums in memory (CALMOD 1), paging in memory (PAGINATIONTYPE 1); shown as a pie chart too
-- (SHOWTYPE 3, CHARTTYPE 3: slices by the output of CHARTDATATP 3, sized by the one of CHARTDATATP 1)
-- the drill's filter takes the place of the line --[anglefilter], joined in with CHR(10) (the
-- build's SQL loader drops the lines that begin with --)
INSERT INTO QRYDEF (QRYID, QRYNME, REMARK, SQLEXECTYPE, QRYCNT, PGENME, CLSID, HASDTL, LNELMT, PAGETYPE, QRYFLAG, CHKFLAG,
  SHOWTYPE, CHARTTYPE, CHARTWIDTH, CHARTHEIGHT, QRYTYPE, PAGINATIONTYPE, RELESTAT, CREATOR, CALMOD, BZ_SHOW)
  VALUES ('DEMO02', '机关税收汇总', '按税务机关汇总税额，可下钻', '1',
  'SELECT [ANGLE], SUM(AMOUNT) FROM SAMPLE_TAX
 WHERE <<ORGCODE LIKE ?>> AND <<TAXDATE >= ?>> AND <<TAXDATE <= ?>>' || CHR(10) || '--[anglefilter]' || CHR(10) || '
 GROUP BY [ANGLE] ORDER BY [ANGLE]',
  '机关税收汇总', 'DEMO', '0', 3000, '2', '1', '0', '3', '3', 500, 300, '2', '1', '1', 'admin', '1', '0');
INSERT INTO PARAIN (QRYID, PARANUM, PARATP, PARANM, HASCODE, ISNEED, PROPARA, ISHIDDEN, PARAID, ALLOWSELECTALL,
  INPUTTYPE, EXTFLAG, FIELD) VALUES ('DEMO02', 1, '1', '税务机关', '2', '2', '2', '2', 'ORGCODE', '3', '1', '0', 'ORGCODE');
INSERT INTO PARAIN (QRYID, PARANUM, PARATP, PARANM, HASCODE, ISNEED, PROPARA, ISHIDDEN, PARAID, INPUTTYPE, EXTFLAG,
  FIELD, PARAFMT) VALUES ('DEMO02', 2, '4', '入库日期起', '2', '2', '2', '2', 'DATEBEGIN', '1', '0', 'TAXDATE', 'yyyy-MM-dd');
INSERT INTO PARAIN (QRYID, PARANUM, PARATP, PARANM, HASCODE, ISNEED, PROPARA, ISHIDDEN, PARAID, INPUTTYPE, EXTFLAG,
  FIELD, PARAFMT) VALUES ('DEMO02', 3, '4', '入库日期止', '2', '2', '2', '2', 'DATEEND', '1', '0', 'TAXDATE', 'yyyy-MM-dd');
INSERT INTO PARAOUT (QRYID, PARANUM, PARATP, PARANM, HASCODE, HASLIST, ISSUM, ISSORT, FIELD, SORTFIELD, DITP, PARAID,
  CHARTDATATP) VALUES ('DEMO02', 1, '1', '税务机关', '2', '1', '0', '0', 'ORGCODE', 'ORGCODE', '1', 'ORGCODE', '3');
INSERT INTO PARAOUT (QRYID, PARANUM, PARATP, PARANM, HASCODE, HASLIST, ISSUM, SUMTYPE, ISSORT, FIELD, SORTFIELD, DITP,
  PARAID, CHARTDATATP, PARAFMT) VALUES ('DEMO02', 2, '3', '税额', '2', '1', '1', '1', '0', 'SUM(AMOUNT)', 'SUM(AMOUNT)', '2',
  'AMOUNT', '1', '0.00');
INSERT INTO QRYANGLE (QRYID, ANGLENUM, ANGLENM, CODETP, DFTLEV, DFTFLAG, FIELD, PARAID)
  VALUES ('DEMO02', 1, '税务机关', 'DM_DEMO_SWJG', '1', '1', 'ORGCODE', 'ORGCODE');
INSERT INTO QRYANGLE (QRYID, ANGLENUM, ANGLENM, CODETP, DFTLEV, DFTFLAG, FIELD, PARAID)
  VALUES ('DEMO02', 2, '税种', 'DM_DEMO_SZ', '0', '1', 'TAXTYPE', 'TAXTYPE');
INSERT INTO QRYANGLELEV (QRYID, PARAID, LEV, LEVNAME, FIELD, FILTFIELD)
  VALUES ('DEMO02', 'ORGCODE', '1', '市局', 'SUBSTR(ORGCODE,1,5)', 'SUBSTR(ORGCODE,1,5)');
INSERT INTO QRYANGLELEV (QRYID, PARAID, LEV, LEVNAME, FIELD, FILTFIELD)
  VALUES ('DEMO02', 'ORGCODE', '2', '区局', 'ORGCODE', 'ORGCODE');
-- DEMO04: DEMO02 with the subtotals of the database: CALMOD 2, so [ANGLE:SELECT] and
-- [ANGLE:GROUPBY] give GROUPING and GROUP BY ROLLUP, a 小计 row for each city and the 合计 row; its
-- outputs name the result's columns; the tax is not summed again by the engine (ISSUM 0), whose SQL
-- sum would add the subtotal rows too
INSERT INTO QRYDEF (QRYID, QRYNME, REMARK, SQLEXECTYPE, QRYCNT, PGENME, CLSID, HASDTL, LNELMT, PAGETYPE, QRYFLAG, CHKFLAG,
  SHOWTYPE, QRYTYPE, PAGINATIONTYPE, RELESTAT, CREATOR, CALMOD, BZ_SHOW)
  VALUES ('DEMO04', '机关税种小计', '按税务机关和税种汇总税额，带小计和合计', '1',
  'SELECT [ANGLE:SELECT], SUM(AMOUNT) AMOUNT FROM SAMPLE_TAX
 WHERE <<ORGCODE LIKE ?>> AND <<TAXDATE >= ?>> AND <<TAXDATE <= ?>>' || CHR(10) || '--[anglefilter]' || CHR(10) || '
 GROUP BY [ANGLE:GROUPBY]',
  '机关税种小计', 'DEMO', '0', 3000, '2', '1', '0', '1', '2', '1', '1', 'admin', '2', '0');
INSERT INTO PARAIN (QRYID, PARANUM, PARATP, PARANM, HASCODE, ISNEED, PROPARA, ISHIDDEN, PARAID, ALLOWSELECTALL,
  INPUTTYPE, EXTFLAG, FIELD) VALUES ('DEMO04', 1, '1', '税务机关', '2', '2', '2', '2', 'ORGCODE', '3', '1', '0', 'ORGCODE');
INSERT INTO PARAIN (QRYID, PARANUM, PARATP, PARANM, HASCODE, ISNEED, PROPARA, ISHIDDEN, PARAID, INPUTTYPE, EXTFLAG,
  FIELD, PARAFMT) VALUES ('DEMO04', 2, '4', '入库日期起', '2', '2', '2', '2', 'DATEBEGIN', '1', '0', 'TAXDATE', 'yyyy-MM-dd');
INSERT INTO PARAIN (QRYID, PARANUM, PARATP, PARANM, HASCODE, ISNEED, PROPARA, ISHIDDEN, PARAID, INPUTTYPE, EXTFLAG,
  FIELD, PARAFMT) VALUES ('DEMO04', 3, '4', '入库日期止', '2', '2', '2', '2', 'DATEEND', '1', '0', 'TAXDATE', 'yyyy-MM-dd');
INSERT INTO PARAOUT (QRYID, PARANUM, PARATP, PARANM, HASCODE, HASLIST, ISSUM, ISSORT, FIELD, SORTFIELD, DITP, PARAID)
  VALUES ('DEMO04', 1, '1', '税务机关', '2', '1', '0', '0', 'ORGCODE', 'ORGCODE', '1', 'ORGCODE');
INSERT INTO PARAOUT (QRYID, PARANUM, PARATP, PARANM, HASCODE, HASLIST, ISSUM, ISSORT, FIELD, SORTFIELD, DITP,
  PARAID, PARAFMT) VALUES ('DEMO04', 2, '3', '税额', '2', '1', '0', '0', 'AMOUNT', 'AMOUNT', '2', 'AMOUNT', '0.00');
INSERT INTO QRYANGLE (QRYID, ANGLENUM, ANGLENM, CODETP, DFTLEV, DFTFLAG, FIELD, PARAID)
  VALUES ('DEMO04', 1, '税务机关', 'DM_DEMO_SWJG', '1', '1', 'ORGCODE', 'ORGCODE');
INSERT INTO QRYANGLE (QRYID, ANGLENUM, ANGLENM, CODETP, DFTLEV, DFTFLAG, FIELD, PARAID)
  VALUES ('DEMO04', 2, '税种', 'DM_DEMO_SZ', '0', '1', 'TAXTYPE', 'TAXTYPE');
INSERT INTO QRYANGLELEV (QRYID, PARAID, LEV, LEVNAME, FIELD, FILTFIELD)
  VALUES ('DEMO04', 'ORGCODE', '1', '市局', 'SUBSTR(ORGCODE,1,5)', 'SUBSTR(ORGCODE,1,5)');
INSERT INTO QRYANGLELEV (QRYID, PARAID, LEV, LEVNAME, FIELD, FILTFIELD)
  VALUES ('DEMO04', 'ORGCODE', '2', '区局', 'ORGCODE', 'ORGCODE');
-- DEMO03: the rows of one taxpayer, whose number is a required input (ISNEED 1)
INSERT INTO QRYDEF (QRYID, QRYNME, REMARK, SQLEXECTYPE, QRYCNT, PGENME, CLSID, HASDTL, LNELMT, PAGETYPE,
  QRYFLAG, CHKFLAG, SHOWTYPE, QRYTYPE, PAGINATIONTYPE, RELESTAT, CREATOR, CALMOD, BZ_SHOW)
  VALUES ('DEMO03', '纳税人明细', '一个纳税人的纳税明细', '1',
  'SELECT TAXPAYER, TAXDATE, AMOUNT FROM SAMPLE_TAX WHERE <<TAXPAYER = ?>> ORDER BY TAXDATE',
  '纳税人明细', 'DEMO', '0', 3000, '2', '1', '1', '1', '1', '1', '1', 'admin', '1', '0');
INSERT INTO PARAIN (QRYID, PARANUM, PARATP, PARANM, HASCODE, ISNEED, PROPARA, ISHIDDEN, PARAID, INPUTTYPE, EXTFLAG,
  FIELD) VALUES ('DEMO03', 1, '1', '纳税人识别号', '2', '1', '2', '2', 'TAXPAYER', '1', '0', 'TAXPAYER');
INSERT INTO PARAOUT (QRYID, PARANUM, PARATP, PARANM, HASCODE, HASLIST, ISSUM, ISSORT, FIELD, SORTFIELD, PARAID)
  VALUES ('DEMO03', 1, '1', '纳税人识别号', '2', '1', '0', '0', 'TAXPAYER', 'TAXPAYER', 'TAXPAYER');
INSERT INTO PARAOUT (QRYID, PARANUM, PARATP, PARANM, HASCODE, HASLIST, ISSUM, ISSORT, FIELD, SORTFIELD, PARAID)
  VALUES ('DEMO03', 2, '4', '入库日期', '2', '1', '0', '0', 'TAXDATE', 'TAXDATE', 'TAXDATE');
INSERT INTO PARAOUT (QRYID, PARANUM, PARATP, PARANM, HASCODE, HASLIST, ISSUM, ISSORT, FIELD, SORTFIELD, PARAID, PARAFMT)
  VALUES ('DEMO03', 3, '3', '税额', '2', '1', '0', '0', 'AMOUNT', 'AMOUNT', 'AMOUNT', '0.00');
-- a query service of DEMO02 in class DEMO, and the menu leaf that lists the class (its URL's
-- characters 32-35 are the class id, as the ad-hoc search reads them)
INSERT INTO QRYSERDEF (SERID, SERNAME, RELESTAT, REMARK, QRYID, CREATOR, CLSID)
  VALUES ('DEMOS02', '机关税收汇总服务', '1', '按税务机关汇总税额', 'DEMO02', 'admin', 'DEMO');
INSERT INTO SYS_MENU (MENU_ID, MENU_MC, MENU_SM, FJ_ID, ISLEAF, URL, ORDERID)
  VALUES ('U0102', '税收示例查询', '税收示例查询', 'U01', 'Y', '/query/ListAllQuery.do?classId=DEMO', '2');
-- a plugin's class is required (the plugin screen's data dictionary)
INSERT INTO FIELDRULE (DOMAIN_NAME, FIELD_NAME, FIELD_CNNAME, FIELD_TYPE, RULE_ID, SAVEFLAG)
  VALUES ('QRYPLUGIN', 'classname', '插件类', '1', '0', '1');
-- ===== end of query engine =====
-- ===== query-definition administration =====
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
-- a class of each kind and a semantic entry (this machine as a link host: the portal and integration section)
INSERT INTO QRYCLS (CLSID, CLSNUM, CLSNME, FATID) VALUES ('C01', 1, '系统查询', NULL);
INSERT INTO QRYSERCLS (CLSID, CLSNUM, CLSNME, FATID) VALUES ('SC01', 1, '系统查询服务', NULL);
INSERT INTO QRYBOXCLS (CLSID, CLSNUM, CLSNME, FATID) VALUES ('BC01', 1, '系统查询模块', NULL);
INSERT INTO SEMANTICDEF (SEMANTICID, SEMANTICCODE, SEMANTICNAME) VALUES ('S01', 'CLSID', '分类标识');
-- ===== end of query-definition administration =====
-- ===== reports and PDF =====
-- one report of each kind: an .xml template gives a PDF, an .xls template gives an Excel file
INSERT INTO RPTCLS (CLSID, CLSNUM, CLSNME) VALUES ('01', 1, '样例报表');
-- RPT001: tax paid per taxpayer of one tax office (the query engine's SAMPLE_TAX); 1? is its required
-- parameter, which the PDF also shows (param1)
INSERT INTO RPTDEF (RPTID, CLSID, RPTNM, REMARK, FNMPRE, STOREPL, DATA_PART_ID, QRYSQL, IMPLTYPE, XMLFILE, PRINTMOD)
  VALUES ('RPT001', '01', '纳税清单(PDF)', '各纳税人的入库税款', 'rpt001_', '', '1',
  'SELECT TAXPAYERNAME NAME, SUM(AMOUNT) AMT FROM SAMPLE_TAX WHERE ORGCODE LIKE 1? GROUP BY TAXPAYERNAME ORDER BY TAXPAYERNAME', '1', 'rptsample.xml', '1');
INSERT INTO RPTPARAIN (RPTID, PARANUM, PARATP, PARANM, HASCODE, ISNEED, LENGTH, ISPROPARA, ISSELECTALL)
  VALUES ('RPT001', 1, '1', '税务机关', '0', '1', 20, '0', '0');
INSERT INTO RPTDEF (RPTID, CLSID, RPTNM, REMARK, FNMPRE, STOREPL, DATA_PART_ID, QRYSQL, IMPLTYPE, XMLFILE, PRINTMOD)
  VALUES ('RPT002', '01', '报表清单(XLS)', '报表定义列表', 'rpt002_', '', '1', 'SELECT RPTID, RPTNM FROM RPTDEF ORDER BY RPTID', '1', 'rptsample.xls', '1');
-- RPT003: the same Excel report queued (PRINTMOD 2): MsgReportBean makes it
INSERT INTO RPTDEF (RPTID, CLSID, RPTNM, REMARK, FNMPRE, STOREPL, DATA_PART_ID, QRYSQL, IMPLTYPE, XMLFILE, PRINTMOD)
  VALUES ('RPT003', '01', '报表清单(XLS,排队)', '报表定义列表', 'rpt003_', '', '1', 'SELECT RPTID, RPTNM FROM RPTDEF ORDER BY RPTID', '1', 'rptsample.xls', '2');
-- ===== end of reports and PDF =====
-- ===== portal and integration =====
-- linker: this machine (the started application's address) and its sample services
INSERT INTO FR_LINK_HOSTINFO (HOSTCODE, HOSTNAME, HOSTURL) VALUES ('LOCAL', '本机', 'http://localhost:8080/query');
INSERT INTO FR_LINK_SERVICE (SERVICEID, PATHNAME, SERVICEURL, HOSTADDRESS, SERVICETYPE)
  VALUES ('linker.test', 'cn.com.telnovex.linker.example.TestService', '/linker/ServerServlet', 'LOCAL', '1');
INSERT INTO FR_LINK_SERVICE (SERVICEID, PATHNAME, SERVICEURL, HOSTADDRESS, SERVICETYPE)
  VALUES ('test.get.url', NULL, '/download/InforList.jsp', 'LOCAL', '2');
-- portal integration: the linker's sample service served over HTTP (ProcHttpServlet), with its
-- parameters as a k=v; message or as JSON (written by the JSONSerializer that PARAMCASTORXML names),
-- and called at this machine (RemoteCall)
INSERT INTO P_HTTPCONFIG_EXT (SYSTEM_FUN_ID, PROTOCOL, BEANID, PARAMDATATYPE, PARAMBEANNAME, PARAMCASTORXML,
  RETURNDATATYPE, RETURNBEANNAME, RETURNCASTORXML, SYSTEM_URL, URL)
  VALUES ('LINKER.TEST', 'http', 'linkerTestService', 'XML', NULL, NULL,
  'XML', NULL, NULL, 'http://localhost:8080/query', '/integrate/ProcHttp');
INSERT INTO P_HTTPCONFIG_EXT (SYSTEM_FUN_ID, PROTOCOL, BEANID, PARAMDATATYPE, PARAMBEANNAME, PARAMCASTORXML,
  RETURNDATATYPE, RETURNBEANNAME, RETURNCASTORXML, SYSTEM_URL, URL)
  VALUES ('LINKER.TEST.JSON', 'http', 'linkerTestService', 'JSON', 'java.util.HashMap',
  'cn.com.telnovex.portal.integrate.conversion.JSONSerializerImpl',
  'XML', NULL, NULL, 'http://localhost:8080/query', '/integrate/ProcHttp');
-- SSO v2: the ticket server's user of this application (application 02 of AuthenticationImpl) as a
-- LeoStudio user, whom SsoAction logs in (password 888888, as on the ticket server)
INSERT INTO SYS_USER (LOGONID, DEPARTID, PERSONID, NAME, PASSWORD, DEPARTNAME, STATE, ISSJ, MAINID) VALUES ('admin', '110000', NULL, '管理员', 'ISGMyneATSuhkiwz4BURBQ==', '北京市局', '1', '1', 'admin');
-- ===== end of portal and integration =====
-- ===== utilities and the older framework =====
-- tree: the system menu as tree "menu", two levels
INSERT INTO SYS_TREECONFIG (TREEID, TREEDSCLASS, TREENAME, ICONFOLDER, URL, ISNODELINK) VALUES ('menu', 'cn.com.telnovex.tree.MenuTreeData', '系统菜单', 'images/', '', '1');
INSERT INTO SYS_MENU (MENU_ID, MENU_MC, MENU_SM, FJ_ID, ISLEAF, URL, ORDERID) VALUES ('U01', '综合查询', '综合查询', '0', 'N', NULL, '1');
INSERT INTO SYS_MENU (MENU_ID, MENU_MC, MENU_SM, FJ_ID, ISLEAF, URL, ORDERID) VALUES ('U02', '意见反馈', '意见反馈', '0', 'Y', '/advice/advice.do', '2');
INSERT INTO SYS_MENU (MENU_ID, MENU_MC, MENU_SM, FJ_ID, ISLEAF, URL, ORDERID) VALUES ('U0101', '税收收入', '税收收入', 'U01', 'Y', '/query/GetQueryDef.do', '1');
-- leo: the user leo01 / leo123 of the tax office 110000, a department under the administration's root (PROFILE,
-- ORGANIZATION and DM_SWJG of the administration section);
-- DM_SWJG is also the cached code table dm_swjg (webcached_config.xml)
INSERT INTO ORGANIZATION (ORG_ID, ORG_NAME, ORG_DESC, DATA_PART_ID, FATHER_ORG_ID, ORG_LEVEL, ISDELETE) VALUES ('110000', '北京市局', '北京市局', '000001', '000001', '2', '0');
INSERT INTO DM_SWJG (DM_SWJG, MC_SWJG, SWJG_JB, BZ_SWJG, DM_SWJG_SJ) VALUES ('110000', '北京市局', '01', '1', '000000');
INSERT INTO DM_SWJG (DM_SWJG, MC_SWJG, SWJG_JB, BZ_SWJG, DM_SWJG_SJ) VALUES ('110100', '东城分局', '02', '1', '110000');
INSERT INTO PROFILE (USER_ID, LOGON_NAME, USER_PWD, USER_FULL_NAME, USER_LEVEL, ORG_ID, ISDELETE) VALUES ('leo01', 'leo01', 'leo123', '李明', '1', '110000', '0');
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
-- cqap: three insured persons of unit D01 and one of D02
INSERT INTO CQAP_CBRY VALUES ('G001', 'D01', '张三', '110101198001010011', 'N01', '北京宏达公司', '110000', '110100', 'S01', '0.5', '0.2', '110101', 'C01', '1', DATE '2020-01-15');
INSERT INTO CQAP_CBRY VALUES ('G002', 'D01', '李四', '110101198502020022', 'N01', '北京宏达公司', '110000', '110100', 'S01', '0.5', '0.2', '110101', 'C01', '1', DATE '2021-03-01');
INSERT INTO CQAP_CBRY VALUES ('G003', 'D01', '王五', '110101199003030033', 'N01', '北京宏达公司', '110000', '110100', 'S01', '0.5', '0.2', '110101', 'C01', '1', DATE '2022-06-30');
INSERT INTO CQAP_CBRY VALUES ('G004', 'D02', '赵六', '110101199204040044', 'N02', '东城商贸公司', '110000', '110100', 'S02', '0.4', '0.2', '110101', 'C02', '2', DATE '2023-09-01');
-- ===== end of utilities and the older framework =====
