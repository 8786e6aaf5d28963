#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# (target/classes) and makes R for the app and for every library package with Debian's aapt,
# packing target/resources.ap_ for Robolectric.
set -euo pipefail
T=target
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/aar"
res=()
pkgs=()
for aar in "$T"/aars/*.aar; do
    d="$T/aar/$(basename "$aar" .aar)"
    if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
        rm -rf "$d"
        unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes" -x "META-INF/*" || [ $? -eq 11 ]; fi
        done
        touch "$d/.done"
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
stamp="$T/resources.ap_"
if [ ! -f "$stamp" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml build $([ -d src/main/assets ] && echo src/main/assets) -newer "$stamp" 2>/dev/null | head -n 1)" ]; then
    rm -rf "$T/generated-sources/r"
    mkdir -p "$T/generated-sources/r"
    aapt package -f -m --auto-add-overlay \
        -M src/main/AndroidManifest.xml \
        -I /usr/share/android-framework-res/framework-res.apk \
        -S src/main/res "${res[@]}" "${assets[@]}" \
        --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
        -J "$T/generated-sources/r" -F "$stamp"
    # The app's Manifest class is kept in the sources (src/main/java/rt/sngschool/Manifest.java).
    rm -f "$T/generated-sources/r/rt/sngschool/Manifest.java"
fi
