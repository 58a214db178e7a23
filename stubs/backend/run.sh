#!/usr/bin/env bash
# Stand-in for the app's REST backend (not available here): runs it alone. Usage: stubs/backend/run.sh [port]   (default 8089)
set -euo pipefail
cd "$(dirname "$0")/../.."
GSON="$HOME/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar"
[ -f "$GSON" ] || mvn -q dependency:get -Dartifact=com.google.code.gson:gson:2.8.5
OUT=target/backend-standalone
mkdir -p "$OUT"
javac -nowarn -encoding UTF-8 -d "$OUT" -cp "$GSON" stubs/backend/*.java
exec java -Dalsanex.backend.seed=stubs/backend/seed.json -cp "$OUT:$GSON" backend.BackendServer "${1:-8089}"
