#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources). Maven puts no AAR on a class path: this unpacks the AARs
# copied to target/aars, puts their classes on the class paths, makes R.java and the resource apk with
# Debian's aapt, and writes the config through which Robolectric finds the manifest and resources.
set -euo pipefail
app_package=$1
target=target
rm -rf "$target/aar"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=()
packages=(com.support.library org.cocos2dx.lib)
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    unzip -q -o "$aar" -d "$dir"
    # androidx.test:monitor comes with Robolectric and serves the tests alone.
    classes="$target/classes"
    [[ $name == monitor-* ]] && classes="$target/test-classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 does not know the <id name="..."/> shorthand.
        if [ -f "$dir/res/values/values.xml" ]; then
            sed -i 's|<id name=\("[^"]*"\)/>|<item type="id" name=\1/>|g' "$dir/res/values/values.xml"
        fi
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_args[@]}" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=$app_package
PROPERTIES
