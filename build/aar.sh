#!/usr/bin/env bash
# Run by Maven (no Gradle here): unpacks each AAR copied to target/aar, puts its classes beside the
# app's and links its res/ with the app's through Debian's aapt into R.java and a resource apk.
set -e
cd target
rm -rf aar/x && mkdir -p classes generated-sources/r
res=(); pkgs=()
for a in aar/*.aar; do
  d=aar/x/$(basename "$a" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "../../../$a")
  (cd classes && jar xf "../$d/classes.jar")
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=($(grep -o -m1 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  -J generated-sources/r -F resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
