#!/usr/bin/env bash
# Compile check for work in progress, outside Maven's target/classes: runs aapt over src/main/res with the
# libraries' resources (unpacked by the last Maven build), then javac over src/main/java, stubs/ and the R
# classes into /tmp/check-<name>. Prints aapt's and javac's errors. Usage: bash build/check.sh <name> [javac args]
set -u
name=${1:-check}; shift || true
top=$(cd "$(dirname "$0")/.." && pwd)
out=/tmp/check-$name
rm -rf "$out"; mkdir -p "$out/gen" "$out/classes"
cd "$top"
args=(package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml
      -I /usr/share/android-framework-res/framework-res.apk -J "$out/gen")
[ -d src/main/res ] && args+=(-S src/main/res)
while read -r d; do [ "$d" != "$top/src/main/res" ] && args+=(-S "$d"); done < target/aar/res-dirs.txt
echo "== aapt"
aapt "${args[@]}" 2>&1 | grep -v '^ *$' | head -200
cp -r target/generated-sources/r/. "$out/gen-libs" 2>/dev/null
rm -rf "$out/gen-libs/com/garnonex"
find src/main/java stubs -name '*.java' 2>/dev/null > "$out/sources.txt"
find "$out/gen" "$out/gen-libs" -name '*.java' >> "$out/sources.txt"
aa=~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar
cp="target/aar/lib-classes:target/classes:$aa:$(cat target/jar-compile.txt)"
echo "== javac ($(wc -l < "$out/sources.txt") files)"
javac --release 8 -encoding UTF-8 -nowarn -Xmaxerrs 100000 -proc:none -d "$out/classes" -cp "$cp" "$@" @"$out/sources.txt" 2>&1 | grep -v '^Note:'
