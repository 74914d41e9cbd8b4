#!/usr/bin/env bash
# Android step of the plain-Maven build; exec-maven-plugin runs it in generate-sources:
#
#   android-prep.sh <basedir> <build-dir>
#
# In : <build-dir>/aar-files{,-test}/*.aar    (maven-dependency-plugin copy-dependencies)
#      <basedir>/src/main/{AndroidManifest.xml,res,assets}
# Out: <build-dir>/classes, test-classes      <- each AAR's classes.jar and libs/*.jar
#      <build-dir>/aar/<group.artifact-version>/  unzipped AAR (res/ patched for aapt v1)
#      <build-dir>/generated-sources/aapt/**/R.java   app package + every AAR package
#      <build-dir>/android/resources.ap_      resources.arsc + compiled res + binary manifest
#      <build-dir>/generated-sources/viewbinding  binding classes of the app's layouts (tools/viewbinding.py)
# Needs: Debian packages aapt, android-framework-res, unzip, python3.
set -euo pipefail

BASEDIR=$1
OUT=$2
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
AARS=$OUT/aar
GEN=$OUT/generated-sources/aapt

for tool in "$AAPT" unzip python3; do
  command -v "$tool" >/dev/null || { echo "android-prep.sh: $tool not found (apt-get install aapt unzip python3)" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep.sh: no $FRAMEWORK_RES (apt-get install android-framework-res)" >&2; exit 1; }

rm -rf "$AARS" "$GEN" "$OUT/android" "$OUT/generated-sources/viewbinding"
mkdir -p "$AARS" "$GEN" "$OUT/android" "$OUT/classes" "$OUT/test-classes"

# jetify <jar> <dir>: extract <jar> into <dir>, rewriting its classes' android/support/* references
# to AndroidX as Gradle's Jetifier does (SmartRefreshLayout 2.x on Maven Central was built against
# the support library). Only the names those AARs use are mapped; any other one fails the build.
jetify() {
  python3 - "$1" "$2" <<'PY'
import re, struct, sys, zipfile, os
MAP = {'annotation/': 'androidx/annotation/',
       'design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
       'design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
       'v4/app/Fragment': 'androidx/fragment/app/Fragment',   # also FragmentActivity, -Manager
       'v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
       'v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
       'v4/view/': 'androidx/core/view/',
       'v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
       'v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView'}
keys = sorted(MAP, key=len, reverse=True)
pat = re.compile(rb'android([/.])support[/.](' + b'|'.join(re.escape(k.encode()).replace(b'/', b'[/.]') for k in keys) + rb')')
def fix(m):
    return MAP[m.group(2).decode().replace('.', '/')].replace('/', m.group(1).decode()).encode()
SIZE = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}
def rewrite(d):                      # constant pool: only its Utf8 entries change
    n, i, k, out = struct.unpack('>H', d[8:10])[0], 10, 1, [d[:10]]
    while k < n:
        if d[i] == 1:
            l = struct.unpack('>H', d[i+1:i+3])[0]; s = pat.sub(fix, d[i+3:i+3+l]); i += 3 + l
            if b'android/support/' in s:
                sys.exit('android-prep.sh: jetify: no AndroidX name for ' + s.decode())
            out.append(b'\x01' + struct.pack('>H', len(s)) + s)
        else:
            out.append(d[i:i+SIZE[d[i]]]); k += d[i] in (5, 6); i += SIZE[d[i]]
        k += 1
    return b''.join(out) + d[i:]
with zipfile.ZipFile(sys.argv[1]) as z:
    for e in z.infolist():
        if e.is_dir(): continue
        data = z.read(e)
        dest = os.path.join(sys.argv[2], e.filename)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        open(dest, 'wb').write(rewrite(data) if e.filename.endswith('.class') else data)
PY
}

# unpack <aar> <dir-for-classes>: unzip the AAR, then its classes.jar and libs/*.jar into <dir>
unpack() {
  local aar=$1 classes=$2 dir jar
  dir=$AARS/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/AndroidManifest.xml" ] || { echo "android-prep.sh: $aar has no AndroidManifest.xml" >&2; exit 1; }
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    case $(basename "$aar") in
      androidx.*|com.google.android.material.*) unzip -q -o "$jar" -d "$classes" ;;
      *) if unzip -p "$jar" | grep -ca 'android/support/' >/dev/null; then jetify "$jar" "$classes"
         else unzip -q -o "$jar" -d "$classes"; fi ;;
    esac
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
}
shopt -s nullglob
for aar in "$OUT"/aar-files-test/*.aar; do unpack "$aar" "$OUT/test-classes"; done
rm -rf "$AARS"                                    # test AARs: classes only, no resources
mkdir -p "$AARS"
for aar in "$OUT"/aar-files/*.aar; do unpack "$aar" "$OUT/classes"; done

# expand_macros <aar-dir>: AAPT2's <macro name="x">v</macro> (one a line) is unknown to aapt v1.
# A sed script s#@macro/x\b#v#g per macro, applied to the macro values until none is left in them
# (macros may use macros), then to every file that uses one; the <macro> lines are deleted.
expand_macros() {
  local res=$1/res script=$1/macros.sed list i
  list=$(sed -n 's#^[[:space:]]*<macro name="\([^"]*\)">\([^<]*\)</macro>[[:space:]]*$#\1 \2#p' "$res"/values*/*.xml)
  [ -n "$list" ] || return 0
  for i in 1 2 3 4 5 6 7 8; do
    printf '%s\n' "$list" | sed -e 's/[\\&#]/\\&/g' -e 's|^\([^ ]*\) \(.*\)$|s#@macro/\1\\b#\2#g|' > "$script"
    grep -q '@macro/' <<<"$list" || break
    list=$(printf '%s\n' "$list" | sed -f "$script")
  done
  { grep -rl --include='*.xml' '@macro/' "$res" || true; } | xargs -r sed -i -f "$script"
  find "$res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i '/^[[:space:]]*<macro name=/d'
  rm -f "$script"
}

manifest_package() { sed -n 's/\(^\|.*[[:space:]]\)package="\([^"]*\)".*/\2/p' "$1" | head -n1; }
app_pkg=$(manifest_package "$MANIFEST")
res_args=(-S "$APP_RES")
asset_args=()
[ -d "$APP_ASSETS" ] && asset_args+=(-A "$APP_ASSETS")
pkgs=()

# Sorted, so the build is deterministic. aapt v1 lets the first -S win when two directories
# define the same resource; the app's res/ comes first.
while IFS= read -r dir; do
  pkg=$(manifest_package "$dir/AndroidManifest.xml")
  [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && pkgs+=("$pkg")
  [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
  [ -d "$dir/res" ] || continue
  # aapt v1 (Android 10) cannot read a few things that AAPT2-built AARs contain:
  #  (1) <id name="x"/> in values                       -> <item type="id" name="x"/>
  #  (2) <attr format=".." name="android:x"/>: framework attribute re-declared with a
  #      format (twice in constraintlayout 2.1.0)       -> drop the format
  find "$dir/res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
  #  (3) "@id/x" before any "@+id/x" (material 1.4.0 layouts) -> "@+id/x"
  find "$dir/res" -type f -name '*.xml' ! -path '*/values*/*' ! -path '*/raw*/*' -print0 \
    | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  #  (4) -v30+ qualified dirs (material 1.13.0: color-v31, values-v31/34/35) use API 31+ framework
  #      resources (@android:color/system_accent1_600, android:lStar) that API-29 framework-res
  #      lacks; nothing outside them refers to what they alone define         -> delete them
  find "$dir/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\|[1-9][0-9][0-9]\)' \
    -exec rm -rf {} +
  #  (5) <macro name="x">v</macro> (519 in material 1.13.0): every @macro/x -> v, macros dropped
  expand_macros "$dir"
  #  (6) <dimen name="x">30%</dimen>: no % in aapt v1 dimens   -> the fraction AAPT2 makes of it
  #  (7) <attr name="android:lStar"/> (API 31) in core's ColorStateListItem -> dropped (R fixed below)
  find "$dir/res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
    -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    -e '/<attr name="android:lStar"\/>/d'
  res_args+=(-S "$dir/res")
done < <(find "$AARS" -mindepth 1 -maxdepth 1 -type d | LC_ALL=C sort)

extra=$(printf '%s\n' "${pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)

"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  ${extra:+--extra-packages "$extra"} \
  -J "$GEN" \
  -F "$OUT/android/resources.ap_"

# (7) took android:lStar out of ColorStateListItem, but androidx.core's ColorStateListInflaterCompat
# still reads R.styleable.ColorStateListItem_android_lStar (NoSuchFieldError when any color selector
# is inflated): give every R that has ColorStateListItem_lStar that field too, with the same index.
find "$GEN" -name R.java -print0 | xargs -0 -r sed -i -E \
  's#^([[:space:]]*public static final int ColorStateListItem)_lStar = ([0-9]+);#&\n\1_android_lStar = \2;#'

echo "android-prep.sh: $(( ${#res_args[@]} / 2 - 1 )) AAR res dirs; R.java for $app_pkg + $(printf '%s\n' "${pkgs[@]}" | sort -u | wc -l) library packages"

python3 "$(dirname "$0")/viewbinding.py" "$APP_RES" "$app_pkg" "$OUT/generated-sources/viewbinding"
