#!/usr/bin/env bash
# Build step run by Maven in generate-sources (exec-maven-plugin): Maven puts no AAR on a class
# path, so this unpacks each AAR that maven-dependency-plugin copied to target/aars, puts its
# classes into target/classes, and runs Debian's aapt over our resources and the AARs' to make R
# for the app and for each library package. Last it writes the test_config.properties that
# Robolectric reads to find the compiled resources, the manifest and the assets.
set -euo pipefail

base="${1:-$(pwd)}"
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
    dir="$target/aars/unpacked/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
    fi
    if [ -f "$dir/classes.jar" ]; then
        unzip -qqo "$dir/classes.jar" -x 'META-INF/*' -d "$target/classes"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -J "$target/generated-sources/r" \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    ${extra:+--extra-packages "$extra"} \
    -I "$framework" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
EOF
