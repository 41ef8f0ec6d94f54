-- Tables that only SQL/JDBC in the code reads or writes (the @Entity tables are in schema.sql).

-- login history and online users: LoginInfo / OnlineInfo (sorm, JDBC persistence), LoginInfoQuery, OnlineInfoQuery
CREATE TABLE IF NOT EXISTS sys_login_info (
	id varchar(64) NOT NULL,
	user_id varchar(64),
	user_name varchar(255),
	person_name varchar(255),
	department_id varchar(64),
	department_name varchar(255),
	organ_id varchar(64),
	organ_name varchar(255),
	client_ip varchar(255),
	server_ip varchar(255),
	server_port int,
	context_path varchar(255),
	login_time datetime,
	logout_time datetime,
	project_code varchar(255),
	project_name varchar(255),
	project_version varchar(255),
	PRIMARY KEY (id)
);
-- one row per logged-in user, id = user id
CREATE TABLE IF NOT EXISTS sys_online_info LIKE sys_login_info;

-- UKeys and their users: UKeyInfoServiceImpl, UkeyAuthenticatiorServiceImpl (native SQL; read by position: ukey_id, ukey_url)
CREATE TABLE IF NOT EXISTS sys_ukey_info (
	ukey_id varchar(64) NOT NULL,
	ukey_url varchar(255),
	PRIMARY KEY (ukey_id)
);
CREATE TABLE IF NOT EXISTS sys_ukey_user (
	ukey_id varchar(64) NOT NULL,
	user_id varchar(64) NOT NULL,
	PRIMARY KEY (ukey_id, user_id)
);

-- organs that received a key part: StatFrameworkServiceImpl.queryOrganName (#COND1# of getOrganListSql)
CREATE TABLE IF NOT EXISTS bm_key_part_receive (
	key_part_id varchar(64) NOT NULL,
	receive_organ_id varchar(64) NOT NULL,
	PRIMARY KEY (key_part_id, receive_organ_id)
);

-- ==================== 008 UKey (issue 9) ====================
-- the UKey switch: ConfigUkey (ConfigUkey.hbm.xml), one row read by the ukey StartupListener
CREATE TABLE IF NOT EXISTS sys_config_ukey (
	config_id varchar(64) NOT NULL,
	config_status int,
	PRIMARY KEY (config_id)
);

-- ==================== init wizard, exchange, 004 dispose (issue 6) ====================
-- init parameters: InitParams (InitParams.hbm.xml), InitParamsService (key is_system_init)
CREATE TABLE IF NOT EXISTS sys_init_params (
	param_id varchar(50) NOT NULL,
	param_value varchar(500),
	descp varchar(200),
	PRIMARY KEY (param_id)
);
-- the organs of this server and the organs they report to: ServerReportMapping (ServerReportMapping.hbm.xml)
CREATE TABLE IF NOT EXISTS sys_server_report_mapping (
	server_report_organ_id varchar(39) NOT NULL,
	server_organ_id varchar(39),
	report_to_organ_id varchar(39),
	project_codes varchar(500),
	PRIMARY KEY (server_report_organ_id)
);
-- this dispose node's base data, one row: DisposeNode (DisposeNode.hbm.xml)
CREATE TABLE IF NOT EXISTS sys_dispose_node (
	dispose_node_id varchar(39) NOT NULL,
	dispose_version varchar(50),
	dispose_organ_name varchar(100),
	dispose_organ_address varchar(200),
	dispose_host varchar(50),
	dispose_person varchar(100),
	dispose_project_name varchar(100),
	dispose_project_code varchar(50),
	dispose_node_code varchar(50),
	PRIMARY KEY (dispose_node_id)
);

-- ==================== 007 organization (issue 7) ====================
-- the people of an organ group: OrganGroupUser (OrganGroupUser.hbm.xml)
CREATE TABLE IF NOT EXISTS SYS_ORGAN_GROUP_USER (
	ID varchar(39) NOT NULL,
	ORGAN_GROUP_ID varchar(39),
	USER_INFO_ID varchar(39),
	PRIMARY KEY (ID)
);
