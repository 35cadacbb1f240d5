#!/usr/bin/env bash
# Build step run by Maven (antrun): unpacks the AARs' classes, makes R with aapt from the app's and the AARs'
# resources, packs the resource package that Robolectric reads, and writes Robolectric's test_config.properties.
# Arguments: framework-res.apk, the folder of AARs, the folder of test AARs.
set -euo pipefail
framework=$1 aars=$2 testaars=$3
out=target
mkdir -p $out/classes $out/test-classes $out/aar-x $out/generated-sources/r src/main/assets
res=(-S src/main/res)
pkgs=com.lzy.okgo:com.renbenex:com.pelvolix.dianchuang.tworecyclerview
for f in "$aars"/*.aar; do
  d=$out/aar-x/$(basename "$f" .aar)
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $out/classes -x 'META-INF/*'; fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then pkgs=$pkgs:$p; fi
done
for f in "$testaars"/*.aar; do
  unzip -p "$f" classes.jar > $out/test-aar.jar
  unzip -qo $out/test-aar.jar -d $out/test-classes -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" -M src/main/AndroidManifest.xml "${res[@]}" \
  -A src/main/assets -I "$framework" -J $out/generated-sources/r -F $out/app.ap_
mkdir -p $out/test-classes/com/android/tools
here=$(pwd)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.org.lovemoney_android\n' \
  "$here/$out/app.ap_" "$here/src/main/AndroidManifest.xml" "$here/src/main/assets" > $out/test-classes/com/android/tools/test_config.properties
