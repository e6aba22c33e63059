#!/bin/bash
# Puts the classes of every AAR on the class paths (test-only AARs on the test one) and links the
# app's, the stand-ins' and the libraries' resources with aapt into R classes and the resource apk
# that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/../.."
T=$PWD/target
mkdir -p "$T/aar/x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=()
pkgs=(com.karumi.dexter)
for aar in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dest=$T/classes
    if [[ $aar == */test/* ]]; then
        [[ -e $T/aar/main/$name.aar ]] && continue
        dest=$T/test-classes
    fi
    x=$T/aar/x/$name
    rm -rf "$x" && mkdir -p "$x" && unzip -qo "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
        [[ -f $jar ]] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null
    done
    if [[ -d $x/res && $dest == "$T/classes" ]]; then
        # aapt v1 wants ids in values files written as items.
        find "$x/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        res+=(-S "$x/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)
    [[ -n $pkg && $dest == "$T/classes" ]] && pkgs+=("$pkg")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res -S stubs/res "${res[@]}" --extra-packages "$extra" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=sweet.snapface.face.filter
PROPS
