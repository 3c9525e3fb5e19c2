#!/usr/bin/env bash
# Puts the classes of the libraries that Maven copied to target/libs (and of the test AARs in
# target/test-libs) on the class path, and makes R for the app and each library and the resources
# package that Robolectric loads, with aapt.
set -euo pipefail
framework=$1
t=target
rm -rf $t/aar-x $t/shim $t/generated-sources/r
mkdir -p $t/aar-x $t/shim/res/values $t/generated-sources/r $t/classes $t/test-classes
res=() packages=()
for jar in $t/libs/*.jar; do unzip -qo "$jar" -d $t/classes; done
for aar in $t/libs/*.aar $t/test-libs/*.aar; do
  dir=$t/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  case $aar in $t/test-libs/*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $out; fi
  done
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    # Two rewrites of the same meaning that aapt v1 needs to read these resources.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    res+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
  fi
done
# androidx.core names android:lStar (API 31), which framework-res lacks: a build-only declaration.
echo '<manifest package="android"/>' > $t/shim/AndroidManifest.xml
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' \
  > $t/shim/res/values/attrs.xml
aapt package -f -x -M $t/shim/AndroidManifest.xml -S $t/shim/res -F $t/shim/shim.apk
if ! log=$(aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I "$framework" -I $t/shim/shim.apk --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J $t/generated-sources/r -F $t/resources.ap_ 2>&1); then
  echo "$log" >&2
  exit 1
fi
