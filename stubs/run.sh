#!/usr/bin/env bash
# The start command: builds the project, then runs the Lua console stand-in (stubs/test/stubs/LuaConsole.java)
# on standard input.
set -e
cd "$(dirname "$0")/.."
mvn -q -B -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >&2
exec java -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" stubs.LuaConsole
