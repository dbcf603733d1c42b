#!/usr/bin/env bash
# Unpacks the AAR libraries that Maven copied into target/aar, links all resources with Debian's aapt
# into R classes and target/resources.ap_, compiles the .aidl files, and tells Robolectric where the
# compiled resources are. Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")"
T="$PWD/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_R_PACKAGES="com.library.musicplay:com.sydetra.ll"
mkdir -p "$T/aar-unpacked" "$T/classes" "$T/generated-sources/r" "$T/generated-sources/aidl"
res_args=()
packages="$APP_R_PACKAGES"
for aar in "$T"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$T/aar-unpacked/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages="$packages:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$packages" \
  -F "$T/resources.ap_"
if [ -d src/main/aidl ]; then
  find src/main/aidl -name '*.aidl' | while read -r f; do
    grep -qE '^\s*parcelable\s' "$f" || aidl --lang=java -I src/main/aidl -o "$T/generated-sources/aidl" "$f"
  done
fi
mkdir -p "$T/classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > "$T/classes/com/android/tools/test_config.properties"
