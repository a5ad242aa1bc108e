#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar (their classes go to target/classes) and makes
# R (target/r) and the resource apk (target/app.apk) with Debian's aapt.
set -e
cd "$(dirname "$0")/target"
rm -rf aarx r && mkdir -p aarx r classes
S=(-S ../src/main/res) P=
for f in aar/*.aar; do
  d=aarx/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  if [ -d "$d/res" ]; then
    grep -rl '<id name=' "$d/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
    S+=(-S "$d/res")
    P+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F app.apk --extra-packages "${P#:}"
