#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar (their classes into target/classes), then runs
# Debian's aapt over src/main/res and the AARs' res: com.tb.education.R, the AARs' own R classes and
# the binary resource package that Robolectric loads (named in test_config.properties).
# Usage: sh build-resources.sh FRAMEWORK_RES_APK
set -e
T=target
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=''
pkgs=''
for a in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  # support-v4's classes.jar is empty: unzip then exits 11.
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*' || [ $? = 11 ]; fi
  if [ -d "$d/res" ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I "$1" -J $T/generated-sources/r --extra-packages "${pkgs#:}" -F $T/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.tb.education\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
