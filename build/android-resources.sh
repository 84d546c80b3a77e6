#!/usr/bin/env bash
# Called by pom.xml in generate-sources: unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class path, links the app's and their resources with aapt, writes the
# libraries' R classes and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
gen=$target/generated-sources/aapt
rm -rf "$target/aar" "$gen"
mkdir -p "$target/aar" "$gen" "$target/classes" "$target/assets" "$target/test-classes/com/android/tools"

libraries=()
for aar in "$target"/aars/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
    if [ -d "$dir/res" ]; then
        # aapt1 reads neither <id name="x"/> in values nor a format on an android: attr of a styleable.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' {} +
        libraries+=("$dir")
    fi
done

resources=()
for dir in "${libraries[@]}"; do resources+=(-S "$dir/res"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resources[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
    --output-text-symbols "$target" -F "$target/resources.ap_"
# The committed R.java is the app's R.
rm -f "$gen/com/solvavex/voicefy/R.java"

# Each library's R: the names of its R.txt with the ids that aapt gave them.
for dir in "${libraries[@]}"; do
    [ -s "$dir/R.txt" ] || continue
    package=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -f "$gen/${package//.//}/R.java" ] && continue
    mkdir -p "$gen/${package//.//}"
    awk -v package="$package" '
        FNR == NR { names[$2 " " $3]; next }
        ($2 " " $3) in names {
            value = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", value)
            fields[$2] = fields[$2] "    public static " $1 " " $3 " = " value ";\n"
        }
        END {
            printf "package %s;\n\npublic final class R {\n", package
            for (type in fields) printf "  public static final class %s {\n%s  }\n", type, fields[type]
            print "}"
        }' "$dir/R.txt" "$target/R.txt" > "$gen/${package//.//}/R.java"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$target/assets
android_custom_package=com.solvavex.voicefy
EOF
