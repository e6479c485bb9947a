#!/usr/bin/env bash
# Android resource step of the Maven build: unpacks the AAR dependencies (their classes go on the
# class path, their res/ into aapt), then runs Debian's aapt to write the R classes and the
# resource package that Robolectric loads (binary resources).
set -euo pipefail
T=$1            # target directory
FRAMEWORK=$2    # framework-res.apk (API 29)
ROOT=$(cd "$(dirname "$0")/.." && pwd)
# Packages whose R the first commit already holds with fixed values.
KEEP_R=" androidx.lifecycle.runtime androidx.lifecycle.viewmodel.savedstate "
APP_PACKAGES="com.yl.calculator:com.ralrelix.calendar:com.dordadex.click"

rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res_args=()
packages=$APP_PACKAGES
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  unzip -q -o "$aar" -d "$dir"
  # Robolectric's own AARs belong to the tests only.
  dest="$T/classes"; case $name in monitor-*|espresso-*) dest="$T/test-classes";; esac
  [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 refuses two forms that newer AARs use: a format on an android: attr and <id name=...>.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#(<attr name="android:[A-Za-z]+") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[A-Za-z]+")#<attr \1#g' \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ "${KEEP_R/ $pkg /}" = "$KEEP_R" ] && [ -d "$dir/res" ]; then
    packages="$packages:$pkg"
  fi
done

assets=(); [ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$ROOT/src/main/AndroidManifest.xml" \
  -S "$ROOT/src/main/res" "${res_args[@]}" \
  ${assets[@]+"${assets[@]}"} \
  -I "$FRAMEWORK" \
  --custom-package com.yl.frame \
  --extra-packages "$packages" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"

# Robolectric's binary-resource configuration.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.yl.frame
PROPS
