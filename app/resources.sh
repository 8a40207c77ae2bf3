#!/usr/bin/env bash
# Links the app's resources with every library's (Debian's aapt v1) into target/resources.apk and
# writes the R classes of the app, its alias packages and each library into target/generated-sources/r.
set -euo pipefail
app="$(cd "$(dirname "$0")" && pwd)"
root="$(dirname "$app")"
target="$app/target"
framework=/usr/share/android-framework-res/framework-res.apk
unpacked="$root/aars/target/unpacked"
rm -rf "$target/lib-res" "$target/generated-sources/r" "$target/rtxt"
mkdir -p "$target/lib-res" "$target/generated-sources/r" "$target/rtxt"
python3 "$app/merge_res.py" copy "$unpacked" "$target/lib-res" "$framework"
args=(-S "$root/src/main/res")
[ -d "$root/src/main/assets" ] && args+=(-A "$root/src/main/assets")
for lib in "$target"/lib-res/*; do args+=(-S "$lib"); done
aapt package -f --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  -I "$framework" "${args[@]}" \
  --output-text-symbols "$target/rtxt" -J "$target/rtxt" -F "$target/resources.apk"
python3 "$app/merge_res.py" rclasses "$target/rtxt/R.txt" "$unpacked" "$target/generated-sources/r" \
  com.torberio.scoop com.torberio.scoop.presentation app.resource res resources uikit design
