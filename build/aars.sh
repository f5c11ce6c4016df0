#!/usr/bin/env bash
# Unpacks the app's Android libraries (AARs) for Maven and aapt, then has aapt write R and the
# resources file that Robolectric reads. Run from the project root before Maven (README).
# aapt refuses asset names that are not ASCII, such as the app's data file, so Python adds
# the assets to that file, with the zip flag that marks their names as UTF-8.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/aars
repo=$(mvn -B -q help:evaluate -Dexpression=settings.localRepository -DforceStdout | sed 's/\x1b\[[0-9;]*m//g')
if [ ! -f $out/done ]; then
  rm -rf $out && mkdir -p $out
  mvn -q -f build/aars.xml dependency:copy-dependencies -DincludeTypes=aar -Dmdep.useRepositoryLayout=true -DoutputDirectory=$PWD/$out/repo
  # Each AAR's classes.jar goes into the local repository as the jar of the same coordinates,
  # marked as installed here; its res/ and manifest go where aapt reads them.
  for aar in $(find $out/repo -name '*.aar'); do
    rel=${aar#$out/repo/}; dir=$out/unpacked/$(dirname "$rel" | tr / _)
    mkdir -p "$dir" && { unzip -qo "$aar" classes.jar 'res/*' AndroidManifest.xml -d "$dir" > /dev/null 2>&1 || true; }
    jar=$repo/${rel%.aar}.jar
    cp "$dir/classes.jar" "$jar"
    grep -qxF "$(basename "$jar")>=" "$(dirname "$jar")/_remote.repositories" ||
      echo "$(basename "$jar")>=" >> "$(dirname "$jar")/_remote.repositories"
  done
  # aapt reads aapt2's resources only after three rewrites.
  find $out/unpacked -path '*/res/values*' -name '*.xml' -exec sed -i -E 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g; /<declare-styleable/,/<\/declare-styleable>/ s/(<attr name="android:[^"]*") format="[^"]*"/\1/g; s/<attr format="[^"]*" (name="android:)/<attr \1/g' {} +
  find $out/unpacked -path '*/res/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  touch $out/done
fi
res=() pkgs=com.torravia.camera.photo
for dir in $out/unpacked/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
done
mkdir -p target/generated-sources/r
aapt package -f -m -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
  --extra-packages "$pkgs" -F target/resources.ap_
python3 - <<'PY'
import os, zipfile
with zipfile.ZipFile('target/resources.ap_', 'a') as apk:
    for folder, _, files in os.walk('src/main/assets'):
        for name in files:
            path = os.path.join(folder, name)
            apk.write(path, os.path.relpath(path, 'src/main'))
PY
