#!/usr/bin/env bash
# Unpacks the served AARs (classes onto the class path, res/ to aapt2), compiles and links the
# resources against Debian's framework-res.apk, writes the R classes and Robolectric's
# test_config.properties.
set -euo pipefail
target=$1
framework=$2
cd "$(dirname "$0")/.."
mkdir -p "$target/classes" "$target/aar" "$target/aapt" "$target/generated-sources/r" \
    "$target/test-classes/com/android/tools"
overlays=()
packages=com.pridelor.data:com.pridelor.login:com.pridelor.libbase:com.pridelor.appbase:com.pridelor.scafflibbase:com.pridelor.paylibrary:com.privivik.android.spen:com.qq.e
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then
            unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
        fi
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            aapt2 compile --dir "$dir/res" -o "$target/aapt/$name.zip"
        fi
        touch "$dir/.done"
    fi
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages=$packages:$pkg
    if [ -f "$target/aapt/$name.zip" ]; then
        overlays+=(-R "$target/aapt/$name.zip")
    fi
done
rm -f "$target/aapt/app.zip"
aapt2 compile --dir src/main/res -o "$target/aapt/app.zip"
overlays+=(-R "$target/aapt/app.zip")
stable=()
if [ -f build/stable-ids.txt ]; then
    stable=(--stable-ids build/stable-ids.txt)
fi
assets=()
if [ -d src/main/assets ]; then
    assets=(-A src/main/assets)
fi
rm -rf "$target/generated-sources/r"
aapt2 link -o "$target/resources.ap_" -I "$framework" --manifest src/main/AndroidManifest.xml \
    --auto-add-overlay --java "$target/generated-sources/r" --extra-packages "$packages" \
    "${stable[@]}" "${assets[@]}" "${overlays[@]}"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.privivik.pen
PROPS
