#!/usr/bin/env bash
# The Android build steps that Maven has no plugin for (BUILD.md): unpack the AARs, make R and the resource
# package with aapt, run KSP2 (Room, then Dagger/Hilt), compile Kotlin, then Java. `main` or `test`.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD T=$PWD/target
src=src/main/java
kv=2.3.21
java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")

# A tool's class path, resolved by Maven from a throwaway pom of its coordinates.
tool_cp() {
  local f=$T/tools/$1.txt
  if [ ! -s "$f" ]; then
    mkdir -p "$T/tools/$1"
    { echo "<project><modelVersion>4.0.0</modelVersion><groupId>tool</groupId><artifactId>$1</artifactId><version>1</version><dependencies>"
      for d in "${@:2}"; do IFS=: read -r g a v <<<"$d"
        echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version></dependency>"; done
      echo "</dependencies></project>"; } > "$T/tools/$1/pom.xml"
    mvn -B -q -f "$T/tools/$1/pom.xml" dependency:build-classpath -Dmdep.outputFile="$f" >&2
  fi
  cat "$f"
}

kotlinc() {
  java -Xmx3g -cp "$(tool_cp kotlinc org.jetbrains.kotlin:kotlin-compiler-embeddable:$kv)" \
    org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -nowarn \
    -Xplugin="$(tool_cp compose org.jetbrains.kotlin:kotlin-compose-compiler-plugin-embeddable:$kv | tr : '\n' | grep compose-compiler)" \
    -Xplugin="$(tool_cp serialization org.jetbrains.kotlin:kotlin-serialization-compiler-plugin-embeddable:$kv | tr : '\n' | grep serialization-compiler)" \
    "$@"
}

libs=$(tr : '\n' < "$T/libraries.txt")
jars=$(grep '\.jar$' <<<"$libs" | paste -sd:)

if [ "$1" = main ]; then
  # Nothing to do while no source, resource or build file changed since the last build.
  [ -f "$T/classes.stamp" ] && [ -z "$(find src/main pom.xml build -newer "$T/classes.stamp")" ] && exit 0
  # Steps 1 and 2 are redone only when the libraries or the app's resources change.
  if [ ! -f "$T/resources.ap_" ] || [ -n "$(find pom.xml src/main/res src/main/AndroidManifest.xml -newer "$T/resources.ap_")" ]; then
    # 1. AARs: classes merged into one folder (service files joined), resources patched for Debian's aapt 1.
    rm -rf "$T/aar" "$T/aar-classes" && mkdir -p "$T/aar" "$T/aar-classes/META-INF/services"
    extra=() res=()
    for aar in $(grep '\.aar$' <<<"$libs"); do
      d=$T/aar/$(basename "$aar" .aar)
      unzip -q -o "$aar" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] || continue
        unzip -q -o "$j" -d "$T/aar-classes" -x 'META-INF/services/*' 'META-INF/MANIFEST.MF' >/dev/null 2>&1 || true
        for s in $(unzip -Z1 "$j" 'META-INF/services/*' 2>/dev/null | grep -v '/$'); do
          unzip -p "$j" "$s" >> "$T/aar-classes/$s"; echo >> "$T/aar-classes/$s"; done
      done
      if [ -d "$d/res" ]; then
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -e '/android:lStar/d' \
          -e 's#<id name="\([^"]*\)"[^/]*/>#<item name="\1" type="id"/>#g' {} +
        res+=(-S "$d/res")
      fi
      [ -s "$d/R.txt" ] && extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    done

    # 2. R for the app and each library package, and the resource package Robolectric reads.
    rm -rf "$T/r" && mkdir -p "$T/r"
    aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
      -I /usr/share/android-framework-res/framework-res.apk -J "$T/r" -F "$T/resources.ap_" \
      --extra-packages "$(IFS=:; echo "${extra[*]}")"
    cp src/main/AndroidManifest.xml "$T/AndroidManifest.xml"
  fi

  # 3. KSP2, once for Room and once for Dagger/Hilt, over the Kotlin sources less the checked-in generated code.
  cp_all=$jars:$T/aar-classes
  rm -rf "$T/gen" "$T/ksp" "$T/classes" && mkdir -p "$T/gen" "$T/classes"
  rm -rf "$T/ksp-src" && mkdir -p "$T/ksp-src"
  find $src -name "*.kt" | grep -v '_Impl\.kt$' | while read -r f; do mkdir -p "$T/ksp-src/$(dirname "$f")"; cp "$f" "$T/ksp-src/$f"; done
  kspcp=$(tool_cp ksp com.google.devtools.ksp:symbol-processing-aa-embeddable:2.3.14 \
    com.google.devtools.ksp:symbol-processing-common-deps:2.3.14 com.google.devtools.ksp:symbol-processing-api:2.3.14)
  ksp() { # name processor-class-path options
    local o=$T/ksp/$1
    java -Xmx3g -cp "$kspcp" com.google.devtools.ksp.cmdline.KSPJvmMain -jvm-target 17 -module-name app \
      -source-roots "$T/ksp-src" -java-source-roots "$T/r" -project-base-dir "$root" -output-base-dir "$o" \
      -caches-dir "$o/caches" -class-output-dir "$o/classes" -kotlin-output-dir "$o/kotlin" -java-output-dir "$o/java" \
      -resource-output-dir "$o/resources" -language-version 2.3 -api-version 2.3 -jdk-home "$java_home" \
      -libraries "$cp_all" -processor-options="$3" "$2"
  }
  ksp room "$(tool_cp room androidx.room:room-compiler:2.8.5 | tr : '\n' | grep -v -e symbol-processing-api -e kotlin-stdlib | paste -sd:)" \
    room.generateKotlin=true
  ksp hilt "$(tool_cp hilt com.google.dagger:hilt-compiler:2.60.1 com.google.dagger:dagger-compiler:2.60.1 | tr : '\n' | grep -v -e symbol-processing-api -e kotlin-stdlib | paste -sd:)" \
    dagger.fastInit=enabled
  # The checked-in generated files stand; KSP's copies of the same types are dropped.
  for f in $(cd "$T/ksp" && find . -path '*/kotlin/*.kt' -o -path '*/java/*.java'); do
    rel=${f#./*/*/}
    [ -e "$src/$rel" ] || { mkdir -p "$T/gen/ksp/$(dirname "$rel")"; cp "$T/ksp/$f" "$T/gen/ksp/$rel"; }
  done

  # 4. Kotlin, then Java.
  kotlinc -module-name app -classpath "$cp_all" -d "$T/classes" $(find $src -name "*.kt" -o -name "*.java") \
    $(find "$T/gen" "$T/r" -name '*.kt' -o -name '*.java')
  javac -nowarn -proc:none -source 17 -target 17 -encoding UTF-8 -cp "$T/classes:$cp_all" -d "$T/classes" \
    $(find $src -name "*.java") $(find "$T/gen" "$T/r" -name '*.java')
  touch "$T/classes.stamp"
else
  rm -rf "$T/test-classes" && mkdir -p "$T/test-classes/com/android/tools"
  [ -d src/test/resources ] && cp -r src/test/resources/. "$T/test-classes/"
  printf '%s\n' "android_resource_apk=$T/resources.ap_" "android_merged_manifest=$T/AndroidManifest.xml" \
    "android_merged_assets=$T/assets" "android_custom_package=mivotec.es" > "$T/test-classes/com/android/tools/test_config.properties"
  kotlinc -module-name app-test -classpath "$T/classes:$jars:$T/aar-classes" -d "$T/test-classes" \
    -Xfriend-paths="$T/classes" $(find src/test/java -name '*.kt')
fi
