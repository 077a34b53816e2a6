#!/usr/bin/env bash
# What Android's build tools would do, run by Maven in generate-sources: puts the AARs' classes on
# the class paths, makes R and the resource APK with Debian's aapt, and tells Robolectric where
# they are (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
top=$PWD/target
for kind in main test; do
    out=$top/classes
    [ $kind = test ] && out=$top/test-classes
    mkdir -p "$out"
    for aar in "$top"/aar-$kind/*.aar; do
        dir=$top/aar/$(basename "$aar" .aar)
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then (cd "$out" && jar xf "$jar"); fi
        done
    done
done
mkdir -p "$top/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$top/generated-sources/r" -F "$top/resources.ap_" -S src/main/res -A src/main/assets \
    -S "$(ls -d "$top"/aar/appcompat-v7-*/res)" --extra-packages android.support.v7.appcompat
mkdir -p "$top/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$top/resources.ap_" com.yahoo.bastrakov.coba_biology \
    > "$top/test-classes/com/android/tools/test_config.properties"
