#!/usr/bin/env bash
# The start command: builds the app and its host, then runs stub.host.Start, which starts the
# backend stand-in on 127.0.0.1 and launches the app under Robolectric. Actions are read from stdin
# (see stubs/host/stub/host/Start.java), e.g.  printf 'swipe\nswipe\ntap 立即体验\n' | bash build/start.sh
set -euo pipefail
cd "$(dirname "$0")/.."
target="$(realpath -m "${BUILD_DIR:-target}")"
mvn -B -ntp -q test-compile dependency:build-classpath -Dbuild.dir="$target" \
    -Dmdep.includeScope=test -Dmdep.outputFile="$target/start.classpath" >&2 </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false \
    -cp "$target/test-classes:$target/classes:$(cat "$target/start.classpath")" stub.host.Start
