#!/usr/bin/env bash
# Unpacks each AAR that Maven copied (its classes into target/classes, on the class path), then links
# src/main/res with every AAR's res/ through Debian's aapt against its API-29 framework:
# R.java for the app and for each library package that has resources (target/generated-sources/r) and the
# resource apk that Robolectric reads (target/resources.ap_). Usage: aapt.sh <aar dir> <target dir>
set -euo pipefail
aars=$1 target=$2
root=$(cd "$(dirname "$0")/.." && pwd)
res_args=(-S "$root/src/main/res") packages=()
for aar in "$aars"/*.aar; do
  [ -d "${aar%.aar}" ] || { mkdir -p "${aar%.aar}" && unzip -qo "$aar" -d "${aar%.aar}"; }
  [ -f "${aar%.aar}/classes.jar" ] && unzip -qo "${aar%.aar}/classes.jar" -d "$target/classes"
done
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  # aapt rejects <id name="x"/> in values files; write it as an id item.
  grep -rl '<id name=' "$dir/res" 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' || true
  res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
