#!/bin/bash
# Links the app's resources with those of the AARs it uses: R.java for every package, the resource
# APK that Robolectric loads, and each AAR's classes onto the class path.
set -e
t=$(realpath -m "${1:-target}")
mkdir -p $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
res=() pk=()
for f in $t/aar/*.aar; do
  a=${f%.aar}; rm -rf $a; mkdir -p $a; (cd $a && jar xf ../$(basename $f))
  [ -f $a/classes.jar ] && (cd $t/classes && jar xf $a/classes.jar)
  [ -d $a/res ] && res+=(-S $a/res) && pk+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $a/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pk[*]}")" \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
