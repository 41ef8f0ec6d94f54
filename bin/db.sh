#!/usr/bin/env bash
# Installs and starts MariaDB, creates the database and user `platform` (password `platform`)
# and loads 001_com/src/main/sql/{schema,tables}.sql, then each folder's src/main/sql/seed*.sql, into an empty database.
# Run as root: bin/db.sh [--reset] [--new-install] [database [settings directory]]   (--reset drops the database and
# loads it again; --new-install leaves the system uninitialised: logins are refused until the init wizard has run;
# a second install, such as the attachment store server, names its own database and settings directory:
# the defaults are platform and ~/.platform)
# The application connects with jdbc:mariadb://127.0.0.1:3306/platform, user platform, password platform.
set -euo pipefail
cd "$(dirname "$0")/.."
sql=001_com/src/main/sql
up() { mysqladmin --silent ping >/dev/null 2>&1; }

dpkg -s mariadb-server >/dev/null 2>&1 || {
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
}
# the code names the same tables in upper and lower case (SYS_USER / sys_user)
cnf=/etc/mysql/mariadb.conf.d/90-platform.cnf
[ -f $cnf ] || printf '[mysqld]\nlower_case_table_names = 1\n' > $cnf
if up && [ "$(mysql -N -e 'select @@lower_case_table_names')" != 1 ]; then
	/etc/init.d/mariadb stop
fi
up || /etc/init.d/mariadb start
for i in $(seq 30); do up && break; sleep 1; done
up

reset=; new=; names=()
for a in "$@"; do case $a in --reset) reset=1;; --new-install) new=1;; *) names+=("$a");; esac; done
db=${names[0]:-platform}; dir=${names[1]:-$HOME/.platform}
[ -n "$reset" ] && mysql -e "DROP DATABASE IF EXISTS \`$db\`"
mysql <<SQL
CREATE DATABASE IF NOT EXISTS \`$db\` CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE USER IF NOT EXISTS 'platform'@'localhost' IDENTIFIED BY 'platform';
CREATE USER IF NOT EXISTS 'platform'@'127.0.0.1' IDENTIFIED BY 'platform';
GRANT ALL PRIVILEGES ON \`$db\`.* TO 'platform'@'localhost', 'platform'@'127.0.0.1';
SQL
if [ "$(mysql -N -e "select count(*) from information_schema.tables where table_schema = '$db'")" = 0 ]; then
	for f in $sql/schema.sql $sql/tables.sql 0*/src/main/sql/seed*.sql; do
		echo "loading $f"; mysql "$db" < $f
	done
	# the seed's system is initialised (InitConfiguration.init, kept by ConfigurationPool), a new install is not
	conf=$dir/configuration.properties
	mkdir -p "$dir"; touch $conf
	if [ -n "$new" ]; then
		sed -i '/InitConfiguration.init=/d' $conf
	else
		grep -q 'InitConfiguration.init=' $conf || echo 'com.dalvelia.platform.init.configuration.InitConfiguration.init=true' >> $conf
	fi
fi
echo "$db database ready"
