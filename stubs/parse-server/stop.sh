#!/usr/bin/env bash
# Stops the local backend that start.sh started.
here=$(cd "$(dirname "$0")" && pwd)
data=${WOW_PG_DIR:-/tmp/wow-parse-pg}
pgbin=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)
[ -f "$here/parse-server.pid" ] && kill "$(cat "$here/parse-server.pid")" 2> /dev/null && rm -f "$here/parse-server.pid"
runuser -u postgres -- "$pgbin/pg_ctl" -D "$data" -m fast stop > /dev/null 2>&1 || true
