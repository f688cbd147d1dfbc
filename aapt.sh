#!/usr/bin/env bash
# Build step (called by pom.xml): unpacks the AARs that Maven copied, puts their classes on the
# class path and lets Debian's aapt make R and the resource package.
# Arguments: target folder, framework-res.apk, folder for R, resource package to write.
set -euo pipefail
cd "$(dirname "$0")"
target=$1 framework=$2 rdir=$3 apk=$4
res=() packages=()
for pair in aars:classes test-aars:test-classes; do
  from=$target/${pair%%:*} into=$target/${pair##*:}
  mkdir -p "$into"
  for aar in "$from"/*.aar; do
    [ -e "$aar" ] || continue
    out=${aar%.aar}
    rm -rf "$out" && mkdir -p "$out" && unzip -qo "$aar" -d "$out"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$into"
    done
    [ "$into" = "$target/classes" ] || continue
    packages+=("$(grep -o 'package="[^"]*"' "$out/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    if [ -n "$(ls -A "$out/res" 2>/dev/null)" ]; then
      # aapt v1 reads no <id name=".."/> in values files.
      find "$out/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
      res+=(-S "$out/res")
    fi
  done
done
mkdir -p "$rdir"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$framework" -J "$rdir" -F "$apk" --extra-packages "$(IFS=:; echo "${packages[*]}")"
