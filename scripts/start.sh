#!/usr/bin/env bash
# Starts MariaDB and Redis, then the service itself on port 8080.
set -euo pipefail
cd "$(dirname "$0")/.."
source scripts/services.sh
mvn -B -q package -DskipTests
exec java -jar target/pangu-user-1.0.0.jar "$@"
