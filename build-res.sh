#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt, as Maven's generate-sources step (pom.xml):
# each aar's classes go into target/classes (test-only aars into target/test-classes), its res/
# is compiled beside the app's, aapt writes R for the app and for each aar's package, and
# Robolectric finds the compiled resources through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
base=$(pwd)
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$t/aar-x" "$t/merged-assets" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/merged-assets" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"

res_args=(-S "$base/src/main/res")
packages=()
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar-x/$name
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes"
    done
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$t/merged-assets/"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 takes ids declared in values only in the <item type="id"> form.
        find "$dir/res" -path '*values*' -name '*.xml' -exec \
            sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

for aar in "$t"/test-aars/*.aar; do
    [ -f "$t/aars/$(basename "$aar")" ] && continue
    dir=$t/aar-x/test-$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$t/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$t/merged-assets" \
    -I "$framework" -J "$t/generated-sources/r" --extra-packages "$extra" \
    -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$t/merged-assets
android_custom_package=com.peldavex.ruralhill
EOF
