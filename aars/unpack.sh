#!/usr/bin/env bash
# Unpacks every AAR in $1/aars into $1/unpacked/<group>__<artifact>/ (classes, jars, resources, manifest).
set -euo pipefail
target="$1"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  out="$target/unpacked/$name"
  [ -d "$out" ] && [ "$out" -nt "$aar" ] && continue
  rm -rf "$out"; mkdir -p "$out"
  unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'R.txt' 'AndroidManifest.xml' 'assets/*' -d "$out" 2>/dev/null || [ $? -eq 11 ]
done
