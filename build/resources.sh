#!/bin/bash
# Unpacks every AAR of the build (arguments), puts its classes on target/classes, and compiles the
# app's resources with the AARs' by Debian's aapt into R classes and the resource APK that
# Robolectric reads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
# target/classes starts empty each build, so no class of an earlier build can stand in for a
# source file that is left out now
rm -rf $T/classes
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
pkgs=()
resdirs=()
for aar in "$@"; do
  name=$(basename "$aar" .aar)
  d=$T/aar/$name
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    if [ -d "$d/res" ]; then
      # aapt1 does not read aapt2-only syntax
      grep -rl '<id name=' "$d/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g' || true
      find "$d/res" -name '*.xml' -path '*values*' | xargs -r perl -pi -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr $1/g; s/(<attr name="android:[^"]*") format="[^"]*"/$1/g'
    fi
    touch "$d/.done"
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    # exit code 11: an excluded name was not in the jar
    if [ -f "$j" ]; then unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' 'module-info.class' -d $T/classes || [ $? -eq 11 ]; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resdirs+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# the product's own modules share the app's resources: their R classes are the app's R
pkgs+=(com.tv.base com.tv.libflow com.lib.skin com.base.utils com.hx.bluramination)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=ansh0.ehgo4.ex1k8
P
