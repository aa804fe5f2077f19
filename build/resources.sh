#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt 1 into target/resources.ap_, which Robolectric
# loads, and writes the R classes of the libraries that have resources. Maven puts no AAR on the
# class path, so the classes of each AAR go into target/classes (test AARs: target/test-classes).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/tmp
res=(-S src/main/res)
pkgs=()
for aar in $t/aars/main/*/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*'
  for jar in "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes -x 'META-INF/*'; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 does not know the <id name="x"/> short form.
    find "$d/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in $t/aars/test/*/*.aar; do
  [ -e "$t/aars/main/$(basename "$(dirname "$aar")")" ] && continue
  unzip -p "$aar" classes.jar > $t/tmp/test-aar.jar
  unzip -qo $t/tmp/test-aar.jar -d $t/test-classes -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -J $t/generated-sources/r \
  -F $t/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# The app's own ids are the R$ classes in src/main/java.
rm -f $t/generated-sources/r/alan/angp/gtp/R.java
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=alan.angp.gtp
PROPS
