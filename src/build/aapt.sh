#!/bin/bash
# aapt.sh TARGET_DIR [EXTRA_PKG...]   run from the project root by exec-maven-plugin (generate-sources)
# 1. unzips each AAR copied by dependency:copy-dependencies; its classes.jar and libs/*.jar go
#    into target/classes (test-scope AARs: target/test-classes) so javac and surefire see them;
# 2. aapt v1 merges src/main/res with every AAR's res/ (app first: aapt treats the 2nd..nth -S
#    as overlays), writes R.java for the app + every library package whose R.txt is non-empty
#    + EXTRA_PKGs, and the resource table TARGET/resources.ap_ (read by Robolectric through
#    TARGET/test-classes/com/android/tools/test_config.properties, written here).
set -euo pipefail
T=$(cd "$1" && pwd); shift
FW=/usr/share/android-framework-res/framework-res.apk
x() { if command -v unzip >/dev/null; then mkdir -p "$2" && unzip -qo "$1" -d "$2"; else (mkdir -p "$2" && cd "$2" && jar xf "$1"); fi; }
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  mkdir -p "$out"; rm -rf "$T/aar/$scope"
  for f in "$T/aar-files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d=$T/aar/$scope/$(basename "$f" .aar); x "$f" "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -e "$j" ] && x "$j" "$out"; done
  done
done
GEN=$T/generated-sources/aapt
rm -rf "$GEN"; mkdir -p "$GEN"
res=(-S src/main/res); pkgs=("$@")
for d in "$T"/aar/main/*/; do
  # aapt v1 does not know aapt2's <id name="x"/> shorthand
  [ -d "$d/res" ] && res+=(-S "$d/res") && find "$d/res" -path '*/values*/*.xml' -exec \
    sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -I "$FW" \
  -J "$GEN" -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
mkdir -p "$T/test-classes/com/android/tools"
# the merged manifest too, so that Robolectric reads its targetSdkVersion (from the .ap_ alone it reads 24)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > "$T/test-classes/com/android/tools/test_config.properties"
