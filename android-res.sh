#!/bin/sh
# Called by the build after Maven copies the AARs to target/aar: puts each AAR's classes on the class
# path (androidx.test's on the test class path only) and has aapt make R and the resource table
# (target/resources.ap_) from src/main/res, every AAR's res and src/main/assets.
set -e
cd target
res= packages=
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    case $aar in aar/androidx.test.*) classes=test-classes ;; *) classes=classes ;; esac
    unzip -qo "$dir/classes.jar" -d $classes
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    [ -s "$dir/R.txt" ] && packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res \
    -A ../src/main/assets --extra-packages "${packages#:}" -J generated-sources/r -F resources.ap_
