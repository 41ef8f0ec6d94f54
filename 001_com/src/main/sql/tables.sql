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

-- menus of an organ domain template: OrganDomainTempletServiceImpl.updateDomains, DomainServiceImpl.findDomainIdsByTemplet
-- (also the join table of Domain.templets / OrganDomainTemplet.domains, so schema.sql may create it first)
CREATE TABLE IF NOT EXISTS sys_organ_domain_temp_view (
	templet_id varchar(64) NOT NULL,
	domain_id varchar(64) NOT NULL,
	PRIMARY KEY (templet_id, domain_id)
);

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
