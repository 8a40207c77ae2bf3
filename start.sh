#!/usr/bin/env bash
# The start command (README, "Start"): runs the app under Robolectric from the launcher activity that
# the manifest names, against the backend stand-in started on this machine, and writes what the
# screen shows to a file (the view tree, and a PNG beside it). Same Maven build as the tests, offline.
#   ./start.sh [--out FILE] [--link URL] [--email E --password P] [--step STEP]...
#   STEP: tap:<view id name or text> | type:<view id name>=<text> | back | wait:<ms>
set -euo pipefail
top="$(cd "$(dirname "$0")" && pwd)"
out="$top/start-screen.txt"
args=()
while [ $# -gt 0 ]; do
  case "$1" in
    --out) mkdir -p "$(dirname "$2")"; out="$(cd "$(dirname "$2")" && pwd)/$(basename "$2")"; shift 2 ;;
    *) args+=("$1"); shift ;;
  esac
done
mkdir -p "$top/app/target"; rm -f "$out"
printf '%s\n' --out "$out" "${args[@]}" > "$top/app/target/start-args.txt"
modules=(); [ -d "$top/aars/target/unpacked" ] && modules=(-pl app)
cd "$top"
mvn -B -o test "${modules[@]}" -Dkotlin.compiler.daemon=false -Dtest=StartRunner \
  -Dsurefire.failIfNoSpecifiedTests=false -Dstart.args="$top/app/target/start-args.txt" \
  ${SCOOP_API_BASE_URL:+-Dscoop.api.baseUrl=$SCOOP_API_BASE_URL} | grep -E '^start:|ERROR|FAIL' || true
[ -f "$out" ] && echo "screen: $out" || { echo "start failed (see app/target/surefire-reports)"; exit 1; }
