#!/usr/bin/env bash
# Unpacks the support-library AARs that Maven copied to target/aars (classes into target/classes,
# test AARs into target/test-classes), makes R and target/resources.ap_ with aapt, and writes the
# config through which Robolectric finds the app's manifest and resources.
set -euo pipefail
framework_res="$1"
target=target
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_args=()
packages="com.quaravia.libs.notify.manage:com.quaravia.libs.locker"
for aar in "$target"/aars/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
done
for aar in "$target"/test-aars/*.aar; do
    [ -e "$aar" ] || continue
    unzip -q -o -p "$aar" classes.jar > "$target/test-aars/$(basename "$aar" .aar).jar"
    unzip -q -o "$target/test-aars/$(basename "$aar" .aar).jar" -d "$target/test-classes" -x 'META-INF/*'
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I "$framework_res" --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.math.kidsgame.counting.multiplicationtables
PROPS
