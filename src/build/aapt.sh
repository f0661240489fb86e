#!/bin/bash
# Called from Maven (exec-maven-plugin, phase generate-sources) as:
#   bash src/build/aapt.sh <basedir> <build-dir>
# 1. puts the classes of every unpacked AAR (target/aars/**, made by
#    maven-dependency-plugin:copy-dependencies to target/aar-files) into target/classes,
# 2. compiles src/main/res + the AARs' res with Debian's aapt (v1) into
#    target/generated-sources/aapt (R.java for the app and the libraries)
#    and target/resources.ap_ (binary resource apk for Robolectric),
# 3. writes com/android/tools/test_config.properties for Robolectric,
# 4. lays out the compile set in target/compile-set: every source under src/main/java
#    except the first-commit files listed in src/build/kept-out.txt (not yet in the build).
set -euo pipefail
BASE=${1:?basedir}; BUILD=${2:?build dir}
APP_PKG=com.leeyee.cwbl
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# R packages the sources already hold as classes: do not generate them.
SKIP_PKGS=" androidx.lifecycle.runtime androidx.lifecycle.ktx androidx.lifecycle.viewmodel.savedstate com.talrera.compose com.talrera.voicebroadcast $APP_PKG "

AARS=$BUILD/aars
GEN=$BUILD/generated-sources/aapt
CLASSES=$BUILD/classes
mkdir -p "$GEN" "$CLASSES" "$BUILD/test-classes/com/android/tools"

# the compile set (hard links, made anew on each build)
CS=$BUILD/compile-set
rm -rf "$CS"; mkdir -p "$CS"
(cd "$BASE/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' \
  | { grep -vxF -f <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$BASE/src/build/kept-out.txt") || true; } \
  | xargs -r -d '\n' cp -l --parents -t "$CS")
echo "[compile-set] $(find "$CS" -type f | wc -l) source files"

# unzip each AAR copied by maven-dependency-plugin:copy-dependencies
while IFS= read -r f; do
  rel=${f#$BUILD/aar-files/}; d="$AARS/${rel%.aar}"
  if [ ! -f "$d/AndroidManifest.xml" ] || [ "$f" -nt "$d/AndroidManifest.xml" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    if [ -d "$d/res" ]; then
      # aapt v1 does not know aapt2's <id name="x"/> shorthand
      { grep -rlZ --include="*.xml" "<id " "$d/res" || true; } | xargs -0 -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
      # aapt v1 takes <attr name="android:x" format="..."/> in a declare-styleable as a redefinition
      { grep -rlZ --include="*.xml" 'name="android:' "$d/res" || true; } | xargs -0 -r sed -i -E '/<attr [^>]*name="android:/ s/ format="[^"]*"//'
      # aapt v1 wants an id to exist before "@id/x" refers to it (aapt2 does not): make each "@id/" a "@+id/"
      find "$d/res" -path '*/values*' -prune -o -name '*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
    fi
    touch "$d/AndroidManifest.xml"
  fi
done < <(find "$BUILD/aar-files" -name '*.aar' 2>/dev/null | sort)

STAMP=$CLASSES/.aar-classes-stamp   # deleting target/classes makes every AAR's classes come back
res_args=(); pkgs=(); asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args+=(-A "$BASE/src/main/assets")
# every unpacked AAR is a directory holding AndroidManifest.xml
while IFS= read -r man; do
  d=$(dirname "$man")
  # the AAR's classes (and libs/*.jar) go into target/classes, once per unpack; keep META-INF/*.kotlin_module
  # (Kotlin needs them for top-level functions/extensions such as lifecycleScope)
  if [ ! -f "$STAMP" ] || [ ! -f "$d/.classes-done" ] || [ "$d/AndroidManifest.xml" -nt "$d/.classes-done" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && { unzip -qq -o "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$CLASSES" || [ $? -eq 11 ]; } >/dev/null
    done
    touch "$d/.classes-done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then asset_args+=(-A "$d/assets"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$man" | head -1)
  if [ -n "$p" ] && [[ "$SKIP_PKGS" != *" $p "* ]] && [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ]; then pkgs+=("$p"); fi
done < <(find "$AARS" -name AndroidManifest.xml -not -path "$AARS/*/res/*" | sort)

touch "$STAMP"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
echo "[aapt] ${#res_args[@]} res args; extra packages: $extra"
rm -f "$BUILD/resources.ap_"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" "${res_args[@]}" "${asset_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$GEN" -F "$BUILD/resources.ap_"

cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$BUILD/resources.ap_
android_custom_package=$APP_PKG
PROPS
