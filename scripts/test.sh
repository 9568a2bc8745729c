#!/usr/bin/env bash
# Starts MariaDB and Redis, then builds the service and runs all its tests.
set -euo pipefail
cd "$(dirname "$0")/.."
source scripts/services.sh
mvn -B package
