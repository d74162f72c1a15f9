#!/usr/bin/env bash
# Unpacks the AARs onto the class path and runs Debian's aapt (v1) to make R.java for the app and
# its libraries, and the resource apk that Robolectric loads.
# Usage: aapt.sh <basedir> <target dir> <framework-res.apk>
set -euo pipefail
base=$1; target=$2; framework=$3
work=$target/aapt-work
gen=$target/generated-sources/r
mkdir -p "$target/aars" "$target/test-aars" "$target/classes" "$target/test-classes" "$gen" "$target/robolectric"
rm -rf "$work"; mkdir -p "$work/types/values"

# 1. Unpack each AAR (reused unless the .aar is newer) and put its jars' classes on the class path.
unpack() { # <aar dir> <unpack root> <classes dir>
  local aar dir jarfile
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$2/$(basename "$aar" .aar)
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      (cd "$dir" && jar xf "$aar")
      # aapt v1 fixes for aapt2-era resources
      if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      fi
      touch "$dir"
    fi
    for jarfile in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jarfile" ] || continue
      (cd "$3" && jar xf "$jarfile")
    done
  done
  rm -f "$3/META-INF/MANIFEST.MF"
}
unpack "$target/aar-files/main" "$target/aars" "$target/classes"
unpack "$target/aar-files/test" "$target/test-aars" "$target/test-classes"

# 2. The library resource dirs and packages (cardview keeps its checked-in R).
libres=(); packages=()
for dir in "$target"/aars/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then libres+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ "$pkg" = androidx.cardview ] || packages+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")

# 3. Pass 1: the app's res without public.xml, to learn one resource name of each type.
mkdir -p "$work/appres"
cp -r "$base/src/main/res/." "$work/appres/"
rm -f "$work/appres/values/public.xml"
aapt package -f --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -F "$work/pass1.ap_" -S "$work/appres" "${libres[@]}"
aapt dump resources "$work/pass1.ap_" > "$work/pass1.txt"

# Pin every type that public.xml does not pin to a type id of 2 or more: aapt v1 aborts unless type 1 is attr or empty.
python3 - "$base/src/main/res/values/public.xml" "$work/pass1.txt" "$work/types/values/public-types.xml" <<'EOF'
import re, sys
public, dump, out = sys.argv[1:]
pinned = {}
for t, i in re.findall(r'<public type="(\w+)"[^>]*id="0x7f(\w\w)', open(public).read()):
    pinned[t] = int(i, 16)
names = {}
for t, n in re.findall(r'spec resource 0x7f\w+ com\.valrinia:(\w+)/(\S+):', open(dump).read()):
    names.setdefault(t, n)
used = set(pinned.values())
next_id = 2
lines = []
for t in sorted(names):
    if t in pinned:
        continue
    while next_id in used:
        next_id += 1
    used.add(next_id)
    lines.append('  <public type="%s" name="%s" id="0x7f%02x0000"/>' % (t, names[t], next_id))
open(out, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n')
EOF

# 4. Pass 2: the real run.
cmd=(aapt package -f --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework"
  -m -J "$gen" -F "$target/robolectric/resources.ap_"
  -S "$base/src/main/res" -S "$work/types" "${libres[@]}" --extra-packages "$extra")
printf '%q ' "${cmd[@]}" > "$work/aapt-command.txt"
"${cmd[@]}"
rm -rf "$gen/androidx/cardview"
