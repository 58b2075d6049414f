#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# copied every AAR (direct and transitive) to target/aar-files/<group path>/<artifact>/<version>/.
#  0. unzips each .aar into target/aar/<group>/<artifact>/<version>/
#  1. unzips each AAR's classes.jar (+ libs/*.jar) into target/classes, so kotlinc, javac and
#     surefire all see the library classes (target/classes is on all three class paths);
#  2. runs Debian's aapt once over the app's res/ plus every AAR's res/ to produce
#     target/generated-sources/r/**/R.java (app R + one R per library package) and
#     target/android/resources.ap_ (binary resources + manifest, loaded by Robolectric).
set -euo pipefail
BASEDIR=${1:?basedir}
BUILD=${2:-$BASEDIR/target}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES (apt-get install android-framework-res)" >&2; exit 1; }

AAR_ROOT=$BUILD/aar
CLASSES=$BUILD/classes
GEN=$BUILD/generated-sources/r
OUT=$BUILD/android
APP_PKG=$(tr '\n' ' ' < "$BASEDIR/src/main/AndroidManifest.xml" | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
# target/classes is rebuilt from scratch every time (nothing else has written to it yet in this phase;
# kotlinc/javac/resources fill it later), so classes of a removed/changed AAR version never linger
rm -rf "$CLASSES" "$GEN"
mkdir -p "$CLASSES" "$GEN" "$OUT" "$BUILD/tmp"   # tmp: java.io.tmpdir of the surefire JVM

unz() { # unz ZIP DEST
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}

# 0. explode the AARs (always from scratch: cheap, and never stale)
rm -rf "$AAR_ROOT"
while IFS= read -r aar; do
  rel=${aar#$BUILD/aar-files/}
  unz "$aar" "$AAR_ROOT/$(dirname "$rel")"
done < <(find "$BUILD/aar-files" -name '*.aar' 2>/dev/null | LC_ALL=C sort)

# aapt (v1) does not know AAPT2's <id name="x"/> shorthand: rewrite it as <item type="id" .../>
find "$AAR_ROOT" -path '*/res/values*' -name '*.xml' -exec grep -l '<id ' {} + 2>/dev/null |
  xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g'

res_args=()
pkgs=()
while IFS= read -r manifest; do
  dir=$(dirname "$manifest")
  # 1. library classes
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unz "$jar" "$CLASSES"
  done
  # 2. library resources and package name
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(tr '\n' ' ' < "$manifest" | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done < <(find "$AAR_ROOT" -name AndroidManifest.xml -not -path '*/aapt/*' 2>/dev/null | LC_ALL=C sort)

extra=$(printf '%s\n' "${pkgs[@]}" | grep -vxF "$APP_PKG" | LC_ALL=C sort -u | paste -sd: -)
app_res=(-S "$BASEDIR/src/main/res")
assets=(); [ -d "$BASEDIR/src/main/assets" ] && assets=(-A "$BASEDIR/src/main/assets")

n_extra=$(printf '%s' "$extra" | tr ':' '\n' | grep -c . || true)
echo "[android-res] aapt: app res + $(( ${#res_args[@]} / 2 )) AAR res dirs, $n_extra library R packages" >&2
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  "${app_res[@]}" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  ${extra:+--extra-packages "$extra"} \
  -J "$GEN" -F "$OUT/resources.ap_"

# R$mipmap.java and R$plurals.java in src/main/java are this app's mipmap and plurals tables: drop
# aapt's nested classes of the same binary names from the app's R.java.
APP_R="$GEN/$(echo "$APP_PKG" | tr . /)/R.java"
perl -0pi -e 's/\n    public static final class (mipmap|plurals) \{.*?\n    \}\n/\n/gs' "$APP_R"
