#!/usr/bin/env bash
# Builds the JNI stand-in stubs/native/*.c into target/native/libscafflib.so for this machine's
# architecture (x86-64 or Arm) with gcc and the JDK's JNI headers.
set -euo pipefail
target=$1
javahome=$2
cd "$(dirname "$0")/.."
# java.home is the JDK root on Java 17; on older layouts it is its jre/ folder.
inc=$javahome/include
[ -d "$inc" ] || inc=$javahome/../include
mkdir -p "$target/native"
out=$target/native/libscafflib.so
if [ ! -f "$out" ] || [ -n "$(find stubs/native -name '*.c' -newer "$out")" ]; then
    gcc -shared -fPIC -O2 -I"$inc" -I"$inc/linux" -o "$out" stubs/native/*.c
fi
