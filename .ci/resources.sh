#!/usr/bin/env bash
# Run by the pom in generate-sources: unpacks the AARs that maven-dependency-plugin copied,
# mends the resource forms Debian's aapt 1 rejects, and runs aapt for the app's and each library's R,
# the resource apk and Robolectric's test_config.properties.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
x=$target/aar/x
mkdir -p "$x" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # $1 = aar folder, $2 = classes folder
    for aar in "$target/aar/$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$x/$(basename "$aar" .aar)
        [ -d "$dir" ] && continue
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$2"
        done
        [ -d "$dir/res" ] && fix_res "$dir/res"
        [ "$1" = test ] && touch "$dir/.test"
    done
    return 0
}

fix_res() {
    find "$1" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
        s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        s{(<attr name="android:[^"]+")\s+format="[^"]*"}{$1}g;
        s{<attr format="[^"]*" (name="android:[^"]+")}{<attr $1}g;
        s{<dimen name="([^"]+)">([0-9.]+)%</dimen>}{<item type="fraction" name="$1">$2%</item>}g;
        s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;
        s{\s+android:lStar="[^"]*"}{}g;
        s{"\@id/}{"\@+id/}g if $ARGV =~ m{/layout[^/]*/};
    '
    # a percentage dimen became a fraction: its references follow.
    for name in $(grep -rhoP '<item type="fraction" name="\K[^"]+' "$1"); do
        grep -rlZ "@dimen/$name\b" "$1" | xargs -0 -r perl -pi -e "s{\@dimen/$name\b}{\@fraction/$name}g"
    done
    for d in "$1"/*-v31 "$1"/*-v34; do
        [ -d "$d" ] && find "$d" -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's{\@android:color/system_[a-z0-9_]+}{#FF808080}g'
    done
    # material 1.9+: inline each macro, then drop the macro definitions.
    if grep -rqs '<macro ' "$1"; then
        perl -e '
            my %m; my @files = @ARGV;
            for my $f (@files) { local $/; open my $h, "<", $f; my $t = <$h>;
                while ($t =~ m{<macro name="([^"]+)">([^<]*)</macro>}g) { $m{$1} = $2 } }
            for my $f (@files) { local $/; open my $h, "<", $f; my $t = <$h>; close $h;
                my $o = $t; $t =~ s{\s*<macro name="[^"]+">[^<]*</macro>}{}g;
                $t =~ s{\@macro/([A-Za-z0-9_]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge;
                if ($t ne $o) { open $h, ">", $f; print $h $t } }
        ' $(find "$1" -name '*.xml')
    fi
}

unpack main "$target/classes"
unpack test "$target/test-classes"

res_args=(-S "$base/src/main/res")
packages=()
for dir in "$x"/*/; do
    [ -e "$dir/.test" ] && continue
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")")
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    "${res_args[@]}" -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle
PROPS
