#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes into
# target/classes and runs Debian's aapt over the app's and the libraries' resources: R.java for
# the app and each library package, and target/resources.ap_ (resources and assets) for Robolectric.
set -e
cd "$(dirname "$0")/target"
mkdir -p classes generated-sources/r
for a in aar/*.aar; do
    d=aar-unpacked/$(basename "$a" .aar)
    mkdir -p "$d"
    unzip -qo "$a" -d "$d"
done
for j in aar-unpacked/*/classes.jar aar-unpacked/*/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d classes; fi
done
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar-unpacked/*/AndroidManifest.xml | sort -u | paste -sd:)
res=()
for r in aar-unpacked/*/res; do res+=(-S "$r"); done
aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" -J generated-sources/r \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" -A ../src/main/assets \
    -I "$1" -F resources.ap_
