#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <build dir>/aars (classes into the class output, res/ beside them)
# and runs Debian's aapt: R classes for the app and appcompat, and the resource APK Robolectric loads.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=${1:-$root/target}
mkdir -p "$t/classes" "$t/test-classes" "$t/aar" "$t/generated-sources/r" "$t/classes/com/android/tools"
for a in "$t"/aars/*.aar; do
  n=$(basename "$a" .aar)
  rm -rf "$t/aar/$n" && mkdir -p "$t/aar/$n"
  (cd "$t/aar/$n" && jar xf "$a" classes.jar res)
  case "$n" in monitor|espresso-*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  if [ -f "$t/aar/$n/classes.jar" ]; then (cd "$out" && jar xf "$t/aar/$n/classes.jar" && rm -rf META-INF); fi
done
aapt package -f -m --auto-add-overlay --extra-packages android.support.v7.appcompat \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" -S "$t/aar/appcompat-v7/res" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.welbebex
PROPS
