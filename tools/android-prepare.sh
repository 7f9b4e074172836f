#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here (run by pom.xml in generate-sources):
# unpacks the AARs onto the class paths, jetifies the libraries that still use android.support,
# runs Debian's aapt to make R and the resource apk, and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
T=$base/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# R packages that the code imports (the app's modules, once separate Gradle modules)
R_PACKAGES="com.galravio.module_base com.galravio.module_bd_map com.galravio.module_comment com.galravio.module_douyin
 com.galravio.module_fact com.galravio.module_home com.galravio.module_integral com.galravio.module_mine
 com.galravio.module_net_ask_politics com.galravio.module_pae_number com.galravio.module_practice_center
 com.galravio.module_live com.galravio.module_login com.galravio.module_news com.galravio.module_service
 com.galravio.module_video com.fentato.module_live_event com.fentato.module_broadcast
 com.shuyu.gsyvideoplayer"
JETIFY='^(arouter-api|refresh-)'

mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/aar/x" "$T/generated-sources/r" "$T/arouter" "$T/host-bin" "$T/tools"


# build tools' class path (jetifier, ARouter compiler)
if [ ! -s "$T/tools/tools.cp" ]; then
  mvn -q -f tools/pom.xml dependency:build-classpath -Dmdep.outputFile="$T/tools/tools.cp" >&2
fi
toolcp=$(cat "$T/tools/tools.cp")

# unpack each AAR; jetify what needs it
jobs=()
for aar in "$T"/aar/main/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar/x/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    if [[ $name =~ $JETIFY ]] && [ -f "$dir/classes.jar" ]; then
      mv "$dir/classes.jar" "$dir/classes-support.jar"; jobs+=("$dir/classes-support.jar" "$dir/classes.jar")
    fi
  fi
done
compiler=$(tr ':' '\n' <<<"$toolcp" | grep '/arouter-compiler-')
if [ ! -f "$T/tools/arouter-compiler.jar" ]; then jobs+=("$compiler" "$T/tools/arouter-compiler.jar"); fi
if [ ${#jobs[@]} -gt 0 ]; then java -cp "$toolcp" tools/Jetify.java "${jobs[@]}" >&2; fi

for dir in "$T"/aar/x/*/; do
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$T/classes"; fi
  for j in "$dir"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi; done
done
for aar in "$T"/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  unzip -q -o -p "$aar" classes.jar > "$T/aar/test-$(basename "$aar" .aar).jar"
  unzip -q -o "$T/aar/test-$(basename "$aar" .aar).jar" -d "$T/test-classes"
done

# ARouter: only the route and interceptor processors run (the Autowired injectors are in the sources)
procpath=$T/tools/arouter-compiler.jar:$(tr ':' '\n' <<<"$toolcp" | grep -v '/arouter-compiler-' | paste -sd:)
echo "arouter.processorpath=$procpath" > "$T/arouter/processor.properties"

# resources: the app's, then each library's (aapt v1 wants <item type="id"> for aapt2's <id>)
resargs=(-S src/main/res); pkgs=""
for dir in "$T"/aar/x/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    if [ ! -f "$dir/.res-fixed" ]; then
      { grep -rl "<id name=" "$dir/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
      # aapt v1 also wants "@+id" where an id is used before it is declared, and no attr twice in a styleable
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
        's{<attr format="[^"]*" name="android:}{<attr name="android:}g; s{(<declare-styleable\b.*?</declare-styleable>)}{my $b=$1; my %s; $b=~s/(<attr name="([^"]+)"\s*\/>)/$s{$2}++ ? "" : $1/ge; $b}gse' {} +
      touch "$dir/.res-fixed"
    fi
    resargs+=(-S "$dir/res")
  fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
extra=$(echo $R_PACKAGES | tr ' ' ':')$pkgs
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  "${resargs[@]}" -A src/main/assets -I "$FRAMEWORK" --extra-packages "$extra" -F "$T/resources.ap_" >&2

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.galravio.aymedia
PROPS
