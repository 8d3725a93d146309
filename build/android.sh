#!/usr/bin/env bash
# Build steps Maven has no plugin for: unpack the AARs and make R with Debian's aapt.
# Called by pom.xml: "unpack" at initialize, "aapt" at generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
case "$1" in
unpack)
  mkdir -p $t/classes
  for a in $t/aar/*.aar; do
    d=${a%.aar}
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -x "META-INF/*" -d $t/classes 2>/dev/null || true
  done ;;
aapt)
  res=(-S src/main/res); pkgs=()
  for d in $t/aar/*/; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
  assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
  mkdir -p $t/generated-sources/r $t/classes/com/android/tools
  aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J $t/generated-sources/r "${res[@]}" "${assets[@]}" -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
  cat > $t/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ralvabex.obd
P
  ;;
esac
