#!/usr/bin/env bash
# Installs (where missing) and starts what the service needs on this machine: MariaDB with the
# database pangu_user, and Redis. Sourced by test.sh and start.sh.
set -euo pipefail

if ! command -v mariadbd >/dev/null || ! command -v redis-server >/dev/null; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server redis-server >/dev/null
fi

if ! mysqladmin ping >/dev/null 2>&1; then
    service mariadb start >/dev/null
fi
if ! redis-cli ping >/dev/null 2>&1; then
    redis-server --daemonize yes --dir /tmp >/dev/null
fi

mysql -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS pangu_user CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE USER IF NOT EXISTS 'pangu'@'localhost' IDENTIFIED BY 'pangu';
GRANT ALL PRIVILEGES ON pangu_user.* TO 'pangu'@'localhost';
FLUSH PRIVILEGES;
SQL

# The stand-ins of the two remote services (stubs/), on the ports that application.yml names.
start_stub() {
    local port=$1; shift
    if [ -f "$1" ] && ! (exec 3<>"/dev/tcp/localhost/$port") 2>/dev/null; then
        nohup java "$@" >"/tmp/pangu-stub-$port.log" 2>&1 &
        for _ in $(seq 1 30); do
            (exec 3<>"/dev/tcp/localhost/$port") 2>/dev/null && break
            sleep 1
        done
    fi
}
start_stub 9001 stubs/BasicDataStub.java 9001 stubs/tollstations.csv
start_stub 9002 stubs/SendMsgStub.java 9002 /tmp/pangu-sms.log
