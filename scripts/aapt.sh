#!/usr/bin/env bash
# Makes R for the app and every library, and the resource package Robolectric reads, with Debian's
# aapt; puts the libraries' classes beside the app's. Run by Maven (generate-sources) after the
# AARs are copied to target/aars.
set -euo pipefail
T=target
rm -rf "$T/aar" "$T/res-libs" "$T/generated-sources/r"
mkdir -p "$T/aar"
for f in "$T"/aars/*.aar; do
    unzip -qo "$f" -d "$T/aar/$(basename "$f" .aar)"
done
mkdir -p "$T/res-libs" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
args=()
pkgs=()
for d in "$T"/aar/*/; do
    name=$(basename "$d")
    for jar in "$d"classes.jar "$d"libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        cp -r "$d/res" "$T/res-libs/$name"
        # aapt 10 refuses three forms in these libraries' values.xml.
        find "$T/res-libs/$name" -name 'values*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
            -e 's#<attr name="android:lStar"/>##g' {} +
        args+=(-S "$T/res-libs/$name")
        pkgs+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    --auto-add-overlay --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$T/app.ap_"
# core's ColorStateListInflaterCompat reads the android:lStar index that aapt could not make.
grep -rl 'ColorStateListItem_lStar' "$T/generated-sources/r" | xargs -r sed -i -E \
    's/^(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);/&\n\1public static \2int ColorStateListItem_android_lStar = \3;/'
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.calvolix.rose_matka
PROPS
