#!/usr/bin/env bash
# Android resource step of the Maven build (generate-sources).
# Unpacks the AARs that maven-dependency-plugin copied to <target>/aar/{main,test}: their classes
# go to <target>/classes (main) or <target>/test-classes (test), their res/ into one aapt run that
# writes R.java for the app and for every library package with resources, and the resource apk
# that Robolectric loads through test_config.properties. The assets of the jars on the runtime
# classpath (such as the 2D map's ap2d.data) go into that apk, as an Android build packs them.
set -euo pipefail
java_home="$1"
target="$2"
classpath="$3"
base="$(cd "$(dirname "$0")/.." && pwd)"
exploded="$target/aar-exploded"

unpack() { # archive dir [files...]
    local archive="$1" dir="$2"; shift 2
    mkdir -p "$dir"
    if command -v unzip >/dev/null; then
        unzip -qo "$archive" "$@" -d "$dir" 2>/dev/null || [ $? -eq 11 ]
    else
        (cd "$dir" && "$java_home/bin/jar" xf "$archive" "$@")
    fi
}

res_args=()
packages=()
for scope in main test; do
    classes="$target/classes"; [ "$scope" = test ] && classes="$target/test-classes"
    for aar in "$target/aar/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$exploded/$scope/$(basename "$aar" .aar)"
        unpack "$aar" "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unpack "$jar" "$classes" -x 'META-INF/*'
        done
        if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done

mkdir -p "$target/generated-sources/r"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
for jar in ${classpath//:/ }; do
    [[ "$jar" == *.jar ]] && unpack "$jar" "$exploded/jars" 'assets/*'
done
[ -d "$exploded/jars/assets" ] && assets+=(-A "$exploded/jars/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.calvolor.cvs
EOF
