#!/usr/bin/env bash
# Starts the game's local backend, as root: PostgreSQL on 127.0.0.1:5433 (data in $WOW_PG_DIR) and
# the Parse Server on http://localhost:1337/parse, in the background; returns once it answers.
# Log: stubs/parse-server/parse-server.log. Stop: stubs/parse-server/stop.sh
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
data=${WOW_PG_DIR:-/tmp/wow-parse-pg}
pgbin=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)

if [ ! -s "$data/PG_VERSION" ]; then
  install -d -o postgres -g postgres -m 700 "$data"
  runuser -u postgres -- "$pgbin/initdb" -D "$data" -U postgres -A trust > /dev/null
fi
if ! runuser -u postgres -- "$pgbin/pg_ctl" -D "$data" status > /dev/null 2>&1; then
  runuser -u postgres -- "$pgbin/pg_ctl" -D "$data" -l "$data/log" -w \
    -o "-p 5433 -k $data -c listen_addresses=127.0.0.1" start > /dev/null
fi
if ! psql -h 127.0.0.1 -p 5433 -U postgres -tAc "select 1 from pg_database where datname = 'wow'" | grep -q 1; then
  psql -h 127.0.0.1 -p 5433 -U postgres -qc "create database wow"
fi

cd "$here"
[ -d node_modules ] || npm ci --no-audit --no-fund
if ! curl -sf http://localhost:1337/parse/health > /dev/null; then
  nohup node_modules/.bin/parse-server config.json > parse-server.log 2>&1 &
  echo $! > parse-server.pid
  for _ in $(seq 1 120); do
    curl -sf http://localhost:1337/parse/health > /dev/null && break
    sleep 0.5
  done
fi
curl -sf http://localhost:1337/parse/health > /dev/null || { tail -n 30 parse-server.log; exit 1; }
echo "Parse Server: http://localhost:1337/parse"
