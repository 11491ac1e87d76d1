#!/usr/bin/env bash
# Puts the AARs that Maven copied into target/aar on the class path and builds the app's
# resources with Debian's aapt: R classes for the app and each library, the resource apk, and the
# test_config.properties through which Robolectric finds them.
# Usage: android-resources.sh <project dir> <target dir> <framework-res.apk>
set -euo pipefail
base=$1 target=$2 framework=$3
main_classes=$target/classes test_classes=$target/test-classes
gen=$target/generated-sources/r
mkdir -p "$main_classes" "$test_classes" "$gen" "$target/aar-unpacked"

res_args=() packages=()
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar-unpacked/$name
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    # Test-only AARs (androidx.test, from Robolectric) go where only the tests see them.
    classes=$main_classes
    case "$name" in androidx.test*) classes=$test_classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    [ "$classes" = "$test_classes" ] && continue
    has_res=false
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        has_res=true
    fi
    if $has_res || [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        case " ${packages[*]:-} " in *" $pkg "*) ;; *) packages+=("$pkg") ;; esac
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" \
    -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"

config=$test_classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.zenvivik.eventnotecn
PROPS
