#!/usr/bin/env bash
# Build step (run by the pom in generate-sources): puts each unpacked AAR's classes on the class path,
# makes R.java for the app and every AAR package and the binary resource table with aapt, and writes
# the class-path file through which Robolectric finds them.
set -euo pipefail
framework_res="$1"
top=$(pwd)
target="$top/target"
mkdir -p "$target/classes/com/android/tools" "$target/generated-sources/r"

res_args=()
packages=()
for file in "$target"/aars/*.aar; do
  aar="${file%.aar}"
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && (cd "$target/classes" && unzip -qo "$aar/classes.jar")
  for lib in "$aar"/libs/*.jar; do
    [ -f "$lib" ] && (cd "$target/classes" && unzip -qo "$lib")
  done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -J "$target/generated-sources/r" \
  -M "$top/src/main/AndroidManifest.xml" \
  -S "$top/src/main/res" "${res_args[@]}" \
  --extra-packages "$extra" \
  -I "$framework_res" \
  -F "$target/resources.ap_"

cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.dalvovik.android
EOF
