#!/usr/bin/env bash
# Starts MariaDB, Redis and the stand-ins, then builds the service and runs all its tests against a
# fresh database pangu_user_test.
set -euo pipefail
cd "$(dirname "$0")/.."
source scripts/services.sh
mysql -uroot <<'SQL'
DROP DATABASE IF EXISTS pangu_user_test;
CREATE DATABASE pangu_user_test CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
GRANT ALL PRIVILEGES ON pangu_user_test.* TO 'pangu'@'localhost';
SQL
mvn -B package -Dspring.datasource.url=jdbc:mariadb://localhost:3306/pangu_user_test
