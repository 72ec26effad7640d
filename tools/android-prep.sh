#!/usr/bin/env bash
# Run by Maven at generate-sources: puts the AARs' classes on the class paths and makes R and BuildConfig
# with Debian's aapt (aapt1), as ../shared/GUIDE.md describes.
set -euo pipefail
B="$1"
cd "$(dirname "$0")/.."
FW=/usr/share/android-framework-res/framework-res.apk
W="$B/aar"
GEN="$B/generated-sources/r"
mkdir -p "$W" "$B/classes" "$B/test-classes" "$GEN"

res_args=()
pkgs=()

# unpack AAR-LIST-FILE DEST WITH-RES
unpack() {
  local list aar name d
  list=$(tr ':' ' ' < "$1")
  for aar in $list; do
    name=$(basename "$aar" .aar)
    d="$W/$name"
    if [ ! -f "$d/.done" ]; then
      rm -rf "$d"
      unzip -q -o "$aar" -d "$d"
      if [ -d "$d/res" ]; then
        # aapt1 wants <item type="id"> and no format on android: attrs inside declare-styleable
        find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
          's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g' {} +
      fi
      touch "$d/.done"
    fi
    if [ ! -f "$2/.aar-$name" ]; then
      for jar in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
      done
      touch "$2/.aar-$name"
    fi
    if [ "$3" = res ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res_args+=(-S "$d/res")
      pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
}

unpack "$B/aar-compile.txt" "$B/classes" res
# test-only AARs (Robolectric brings androidx.test:monitor as one)
comm -23 <(tr ':' '\n' < "$B/aar-test.txt" | sort) <(tr ':' '\n' < "$B/aar-compile.txt" | sort) | paste -sd: > "$B/aar-test-only.txt"
unpack "$B/aar-test-only.txt" "$B/test-classes" none

extra=$(IFS=:; echo "${pkgs[*]}"):com.mivivel.smart.base:com.mivivel.smart.retrofit:me.alnerix.imaging
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FW" --extra-packages "$extra" "${assets[@]}" -J "$GEN" -F "$B/resources.ap_"

mkdir -p "$GEN/com/mivivel/smart/heatpump"
cat > "$GEN/com/mivivel/smart/heatpump/BuildConfig.java" <<EOF
package com.mivivel.smart.heatpump;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.mivivel.smart.heatpump";
  public static final String BUILD_TYPE = "debug";
  public static final String API_BASE_URL = "${API_BASE_URL}";
  public static final String GATEWAY_URL = "${GATEWAY_URL}";
  public static final String WS_URL = "${WS_URL}";
  public static final String DEVICE_AP_HOST = "${DEVICE_AP_HOST}";
  public static final int DEVICE_AP_PORT = ${DEVICE_AP_PORT};
}
EOF
