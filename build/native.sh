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
# The coloring screen loads the flood-fill library; its fill runs in Java (stubs/com/sec), so the
# library it loads holds nothing.
flood=$target/native/libBitmapFloodFill.so
[ -f "$flood" ] || echo 'void bitmap_flood_fill_stand_in(void) {}' | gcc -shared -fPIC -x c -o "$flood" -
