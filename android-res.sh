#!/usr/bin/env bash
# Build step (exec-maven-plugin, generate-sources): the parts of an Android build that Maven lacks.
#  1. copies src/main/java and stubs/ to target/included-sources, less the paths in build-exclude.txt;
#  2. unpacks the AARs that maven-dependency-plugin copied to target/aar-files, their jars into target/classes;
#  3. runs Debian's aapt over src/main/res and the AARs' res: R.java for the app and the libraries, and target/resources.ap_;
#  4. writes the test_config.properties that Robolectric reads.
# Usage: android-res.sh /usr/share/android-framework-res/framework-res.apk [build directory, default target]
set -euo pipefail
cd "$(dirname "$0")"
android_jar=${1:-/usr/share/android-framework-res/framework-res.apk}
base=$(pwd)
t=${2:-target}; mkdir -p "$t"; t=$(cd "$t" && pwd)

# 1. sources, less the exclusion list (a path per line, a folder ends with /; # starts a comment)
rm -rf "$t/included-sources"; mkdir -p "$t/included-sources"
patterns=$(sed -e 's/#.*//' -e 's/[[:space:]]*$//' "${EXCLUDE_FILE:-build-exclude.txt}" | grep -v '^$' || true)
for root in src/main/java stubs; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') |
  awk -v pats="$patterns" 'BEGIN { n = split(pats, p, "\n") }
    { for (i = 1; i <= n; i++) { q = p[i]; if ($0 == q || (substr(q, length(q)) == "/" && index($0, q) == 1)) next } print }' |
  (cd "$root" && xargs -r cp --parents -t "$t/included-sources")
done

# 2. AARs
mkdir -p "$t/classes" "$t/aar"
res_args=(); packages=()
for f in "$t"/aar-files/*.aar; do
  name=$(basename "$f" .aar); dir="$t/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; unzip -qo "$f" -d "$dir"
    if [ -d "$dir/res" ]; then   # aapt2 syntax that aapt v1 rejects
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's|<id name="([^"]+)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
    fi
  fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || true
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || true; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  case "$name" in com.android.support.*) continue;; esac   # old support library: classes only (its attrs clash with AndroidX's)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ] && [ -n "$pkg" ]; then packages+=("$pkg"); fi
done

# 3. aapt
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$android_jar" \
  -S src/main/res "${res_args[@]}" "${assets[@]}" -J "$t/generated-sources/r" \
  --extra-packages "$extra" -F "$t/resources.ap_"

# 4. Robolectric's test config
mkdir -p "$t/generated-test-resources/android/com/android/tools"
cat > "$t/generated-test-resources/android/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.alsanex
EOF
