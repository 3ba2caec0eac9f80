#!/usr/bin/env bash
# The start command: builds, starts the backend stand-in on 127.0.0.1 and the app in its host
# (Robolectric), prints the texts on the screen and writes target/screen.png.
#   bash stubs/run-app.sh [ActivityName]   e.g. AboutActivity, ProductModuleFragment (a fragment opens in
#   FragmentHostActivity), or a fully qualified class name
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile
mvn -q -B surefire:test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dcondial.activity="${1:-}" -DtrimStackTrace=false -Dsurefire.useFile=false
