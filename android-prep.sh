#!/usr/bin/env bash
# android-prep.sh BASEDIR BUILDDIR NAMESPACE [MIN_SDK] [TARGET_SDK]
# Run by Maven (exec-maven-plugin) in generate-sources, after maven-dependency-plugin
# (build-classpath) wrote the resolved AARs to BUILDDIR/android/aars-{main,test}.txt.
# Does the part of the Android Gradle plugin that a Robolectric test needs:
#   0. manifest: ${applicationId} replaced; package= and <uses-sdk> added when missing
#   1. each AAR's classes.jar (+ libs/*.jar) -> target/classes (test-only AARs -> target/test-classes)
#   2. app res + every AAR's res -> aapt (v1, Debian) -> R.java of NAMESPACE (final ids),
#      R.txt and a resource APK; a small R class per library package (ids from R.txt);
#      a BuildConfig class unless the sources have one
#   3. target/test-classes/com/android/tools/test_config.properties for Robolectric
# Needs: apt-get install -y aapt android-framework-res unzip
set -euo pipefail

BASE=${1:?project basedir}
OUT=${2:?build directory}
NS=${3:?R package, the namespace of Gradle}
MIN_SDK=${4:-21}
TARGET_SDK=${5:-35}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
SRC_MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets

command -v aapt >/dev/null || { echo "android-prep: no aapt: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-prep: no $FRAMEWORK: apt-get install -y android-framework-res" >&2; exit 1; }

AND=$OUT/android                # lists, manifest, R.txt, resource APK
EXPLODED=$OUT/aar-exploded      # one folder per AAR, kept between builds
STAGED=$OUT/aar-res             # res folders as given to aapt, patched
GEN=$OUT/generated-sources/r    # R.java files (a source root, see build-helper in pom.xml)
APK=$AND/resources.ap_
LIBS=$AND/library-packages.txt  # "<package> <R.txt>" of each AAR that has resources
rm -rf "$STAGED" "$GEN"
mkdir -p "$AND" "$EXPLODED" "$STAGED" "$GEN" "$OUT/classes" "$OUT/test-classes"
: > "$LIBS"

aars() { [ -s "$AND/aars-$1.txt" ] && tr ':' '\n' < "$AND/aars-$1.txt" | grep '\.aar$' || true; }
explode() { # $1 = .aar; prints the folder (unpacked again only when the .aar is newer)
  local d=$EXPLODED/$(basename "$1" .aar)
  if [ ! -f "$d/.done" ] || [ "$1" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$1" -d "$d"; touch "$d/.done"
  fi
  echo "$d"
}
add_classes() { # $1 = unpacked AAR, $2 = class folder
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
  rm -f "$2/module-info.class" # else surefire runs the tests on the module path
}

# --- 0. the manifest that aapt and Robolectric read ---------------------------------------
MANIFEST=$AND/AndroidManifest.xml
MPKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$SRC_MANIFEST" | head -1)
APP_ID=${MPKG:-$NS}
sed -e "s/\${applicationId}/$APP_ID/g" "$SRC_MANIFEST" > "$MANIFEST"
[ -n "$MPKG" ] || sed -i "0,/<manifest\b/s//<manifest package=\"$NS\"/" "$MANIFEST"
grep -q '<uses-sdk\b' "$MANIFEST" || sed -i "s#</manifest>#    <uses-sdk android:minSdkVersion=\"$MIN_SDK\" android:targetSdkVersion=\"$TARGET_SDK\" />\n</manifest>#" "$MANIFEST"
mkdir -p "$STAGED/000-app"; [ -d "$APP_RES" ] && cp -r "$APP_RES/." "$STAGED/000-app/"
RES_ARGS=(-S "$STAGED/000-app")   # first -S wins when a resource is defined twice
ASSET_ARGS=(); [ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")

# --- 1. main AARs: classes onto the compile class path; res/ and assets/ to aapt ---------
MAIN_AARS=$(aars main)
for aar in $MAIN_AARS; do
  d=$(explode "$aar"); name=$(basename "$d")
  add_classes "$d" "$OUT/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$STAGED/$name"; RES_ARGS+=(-S "$STAGED/$name")
  fi
  [ -d "$d/assets" ] && ASSET_ARGS+=(-A "$d/assets")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ "$pkg" != "$NS" ] && [ -s "$d/R.txt" ]; then echo "$pkg $d/R.txt" >> "$LIBS"; fi
done
# test-only AARs (androidx.test:monitor, espresso-idling-resource from Robolectric): classes only
for aar in $(aars test); do
  case " $MAIN_AARS " in *" $aar "*) continue ;; esac
  add_classes "$(explode "$aar")" "$OUT/test-classes"
done

# --- 2a. patch what aapt v1 (Android 10) rejects in aapt2-era resources -----------------
#  - <id name="x"/> is aapt2 syntax                      -> <item type="id" name="x"/>
#  - format="..." on an android: attr = a redefinition   ("has already been defined")
find "$STAGED" -path '*/values*/*.xml' -exec sed -i \
  -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e '/<attr[^>]*name="android:/ s/ format="[^"]*"//' {} +
#  - android: attrs newer than framework-res.apk (API 29), e.g. android:lStar used by
#    androidx.core >= 1.7 (so by appcompat >= 1.4): declare a local attr "android_X" so the
#    field R.styleable.Foo_android_X that the library reads still exists; drop android:X="..."
KNOWN=$AND/framework-attrs.txt
[ -s "$KNOWN" ] || aapt dump resources "$FRAMEWORK" 2>/dev/null \
  | grep -o 'android:attr/[A-Za-z0-9_]*' | sed 's#android:attr/##' | sort -u > "$KNOWN"
USED=$( { grep -rhoE 'name="android:[A-Za-z0-9_]+"' "$STAGED" | sed -E 's/name="android:([^"]*)"/\1/' || true
          grep -rhoE '[[:space:]]android:[A-Za-z0-9_]+=' "$STAGED" | sed -E 's/.*android:([^=]*)=/\1/' || true; } | sort -u)
UNKNOWN=$(comm -13 "$KNOWN" <(echo "$USED"))
if [ -n "$UNKNOWN" ]; then
  mkdir -p "$STAGED/zzz-newer-android-attrs/values"
  { echo '<resources>'
    for a in $UNKNOWN; do
      echo "  <attr name=\"android_$a\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>"
      echo "android-prep: android:$a is newer than $(basename "$FRAMEWORK"): declared as local attr android_$a" >&2
      grep -rlE "android:$a\b" "$STAGED" | while read -r f; do
        sed -i -E -e "s/name=\"android:$a\"/name=\"android_$a\"/g" -e "s/[[:space:]]android:$a=\"[^\"]*\"//g" "$f"
      done
    done
    echo '</resources>'; } > "$STAGED/zzz-newer-android-attrs/values/attrs.xml"
  RES_ARGS+=(-S "$STAGED/zzz-newer-android-attrs")
fi

# --- 2b. aapt: app R.java (final ids: switch on R.id works), R.txt, resource APK -----------
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK" --custom-package "$NS" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" -J "$GEN" --output-text-symbols "$AND" -F "$APK"
if ! grep -rqs "class BuildConfig" "$BASE/src/main"; then
  cat > "$GEN/${NS//.//}/BuildConfig.java" <<EOF
package $NS;
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$APP_ID";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = $(sed -n 's/.*android:versionCode="\([0-9]*\)".*/\1/p' "$MANIFEST" | head -1 | grep . || echo 1);
  public static final String VERSION_NAME = "$(sed -n 's/.*android:versionName="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1 | grep . || echo 1.0)";
}
EOF
fi

# the ads module (com.vastads.vastads, no AAR here) reads its ids from an R that shares the app's ids
echo "com.vastads.vastads $AND/R.txt" >> "$LIBS"

# --- 2c. one R class per library package: the AAR's own symbols (its R.txt), ids from the
#     app's R.txt (aapt --extra-packages would put all symbols in every package: 50+ MB of Java)
for pkg in $(cut -d' ' -f1 "$LIBS" | sort -u); do
  dir=$GEN/${pkg//.//}; mkdir -p "$dir"
  awk -v p="$pkg" '$1 == p { print $2 }' "$LIBS" | while read -r f; do cat "$f"; done | awk -v pkg="$pkg" '
    NR == FNR { want[$2 " " $3] = 1; next }
    ($2 " " $3) in want {
      if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); d = "public static final int[] " $3 " = " v ";" }
      else d = "public static final int " $3 " = " $4 ";"
      body[$2] = body[$2] "    " d "\n"
    }
    END {
      print "package " pkg ";"; print "public final class R {"
      for (t in body) { print "  public static final class " t " {"; printf "%s", body[t]; print "  }" }
      print "}"
    }' - "$AND/R.txt" > "$dir/R.java"
done

# --- 3. Robolectric's build-system API: read from the test class path -------------------
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$NS
EOF
echo "android-prep: $(echo "$MAIN_AARS" | grep -c .) AARs; R for $NS + $(cut -d' ' -f1 "$LIBS" | sort -u | wc -l) library packages; $APK"
