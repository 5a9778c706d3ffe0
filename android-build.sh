#!/usr/bin/env bash
# Run by Maven (pom.xml, generate-sources) once copy-dependencies has put the AARs in target/aars.
# Maven puts no AAR on a class path: each AAR's classes.jar is unpacked into target/classes (into
# target/test-classes for the test-only androidx.test ones), and aapt links the AARs' res with the
# app's own into target/resources.apk (read by Robolectric through test_config.properties) and the
# R classes in target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar generated-sources/r && mkdir -p aar classes test-classes generated-sources/r
res=()
for aar in aars/*.aar; do
    dir=aar/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    case "$aar" in
        aars/androidx.test.*) unzip -q -o "$dir/classes.jar" -d test-classes ;;
        *) unzip -q -o "$dir/classes.jar" -d classes
           if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then res+=(-S "$dir/res"); fi ;;
    esac
done
aapt package -f -m -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" --auto-add-overlay \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.apk
