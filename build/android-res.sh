#!/usr/bin/env bash
# Unpacks the AAR dependencies, puts their classes on the class path (target/classes) and links all
# resources with aapt into R.java sources and a resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
# Sources: what build/sources.txt lists (files or folders; a line starting with ! leaves one out) is built.
rm -rf $T/listed-src; mkdir -p $T/listed-src
grep -v '^\s*\(#\|$\)' "${SOURCES:-build/sources.txt}" | while read -r p; do
  drop=${p#!}
  case "$drop" in stubs/*) base=$(echo "$drop" | cut -d/ -f1-2) ;; *) base=src/main/java ;; esac
  rel=${drop#$base}; rel=${rel#/}
  if [ "$drop" != "$p" ]; then rm -rf "$T/listed-src/$rel"
  elif [ -d "$p" ]; then mkdir -p "$T/listed-src/$rel"; cp -r "$p/." "$T/listed-src/$rel/"
  else mkdir -p "$T/listed-src/$(dirname "$rel")"; cp "$p" "$T/listed-src/$rel"; fi
done
rm -rf $T/aar-unpacked $T/aar-res $T/generated-sources/r
mkdir -p $T/aar-unpacked $T/aar-res $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
S=() ; P=()
for aar in $T/aar/*.aar; do
  n=$(basename "$aar" .aar); d=$T/aar-unpacked/$n
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" $T/aar-res/$n
    S+=(-S $T/aar-res/$n)
    P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# aapt (v1) does not read three forms that newer AARs use: <id name=…/>, a format on android: attrs, and @id/ before its @+id/.
find $T/aar-res -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
find $T/aar-res -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${P[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(realpath $T)/resources.ap_
android_custom_package=com.fortuneonline.app
EOP
