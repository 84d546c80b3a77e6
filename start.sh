#!/usr/bin/env bash
# Starts the web API's stand-in on 127.0.0.1, then the app from its launcher in Robolectric, its
# host here, pointed at the stand-in; prints the screen that the app reaches after sign-in.
set -euo pipefail
cd "$(dirname "$0")"
coproc API { exec python3 stubs/api_server.py 0 2> /dev/null; }
trap 'kill $API_PID' EXIT
read -r line <&"${API[0]}"
url=${line#listening on }
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Dvoicefy.api.base="$url" -Dvoicefy.audio.base="$url/audio" 2> /dev/null
