#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes onto the class path, res/ for aapt) and runs aapt v1:
# R.java for the app, com.velretra.base, com.velretra.common and each library with resources, and the
# resource apk that Robolectric loads. Usage: aar-aapt.sh BASEDIR BUILDDIR FRAMEWORK_RES_APK
set -euo pipefail
base=$1; build=$2; framework=$3
cd "$base"
mkdir -p "$build/aar" "$build/aar-res" "$build/classes" "$build/test-classes" "$build/generated-sources/aapt"

unpack() { # aar-file classes-dir
  local aar=$1 classes=$2 name dir
  name=$(basename "$aar" .aar); dir="$build/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    touch "$dir/.done"
  fi
  if [ ! -f "$classes/.aar-$name" ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qq -o "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]
    done
    touch "$classes/.aar-$name"
  fi
}

for aar in "$build"/aar-files/*.aar; do unpack "$aar" "$build/classes"; done
for aar in "$build"/aar-test-files/*.aar; do [ -f "$aar" ] && unpack "$aar" "$build/test-classes"; done

# Library resources, with the fixes that aapt v1 needs (see README, Build).
packages="com.velretra.base:com.velretra.common:com.bigkoo.pickerview"
resdirs=()
# appcompat and constraintlayout first; the old support library's resources are left out (their
# attrs clash with androidx's; only its classes are used, by ARouter).
first=(androidx.appcompat.appcompat androidx.constraintlayout.constraintlayout)
order=$( (printf '%s\n' "${first[@]}"
          ls "$build/aar-files" | sed 's/\.aar$//' | grep -v -x "${first[@]/#/-e}" | grep -v -e '^com\.android\.support\.' -e '^android\.arch\.') )
for name in $order; do
  dir="$build/aar/$name"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    out="$build/aar-res/$name"
    if [ ! -f "$out/.done" ]; then
      rm -rf "$out"; mkdir -p "$out"; cp -r "$dir/res" "$out/"
      find "$out/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
        -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' \
        -e 's#<id name="([^"]+)"/>#<item type="id" name="\1"/>#g' \
        -e '/<attr [^>]*name="android:/ s# format="[^"]*"##' \
        -e 's#(<dimen name="m3_fab_corner_size">)30%#\116dp#'
      python3 src/build/inline-macros.py "$out/res"
      find "$out/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
      find "$out/res" -name '*.xml' -path '*/layout*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
      touch "$out/.done"
    fi
    resdirs+=(-S "$out/res")
  fi
  if [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done

stamp="$build/aapt.stamp"
if [ -f "$stamp" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml src/main/assets src/build -newer "$stamp" 2>/dev/null | head -1)" ] \
   && [ -f "$build/resources.ap_" ]; then
  exit 0
fi
assets=() # stored as the Android build stores them: TFLite models uncompressed, so they open as file descriptors
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$build/generated-sources/aapt"; mkdir -p "$build/generated-sources/aapt"
aapt package -f -m --auto-add-overlay --no-version-vectors -0 tflite -M src/main/AndroidManifest.xml \
  -S src/main/res "${resdirs[@]}" "${assets[@]}" \
  -I "$framework" -J "$build/generated-sources/aapt" \
  --extra-packages "$packages" -F "$build/resources.ap_"
touch "$stamp"
