# Unpacks the AARs onto the class path and links the resources with Debian's aapt into R classes
# and the APK that Robolectric loads. Run by Maven (exec-maven-plugin) in generate-sources.
set -e
T=target
rm -rf $T/aars
mkdir -p $T/aars $T/classes $T/test-classes $T/generated-sources/r
RES="-S src/main/res"; PKGS=""
for scope in main test; do
  if [ $scope = main ]; then CP=$T/classes; else CP=$T/test-classes; fi
  for aar in $T/aar/$scope/*.aar; do
    [ -f "$aar" ] || continue
    d=$T/aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d $CP; fi
    done
    if [ -d "$d/res" ]; then
      # aapt 1 does not know the <id name=".."/> shorthand that aapt2-built AARs use
      find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g; s#</id>#</item>#g' {} +
      RES="$RES -S $d/res"
    fi
    PKGS="$PKGS:$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"
  done
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml $RES \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${PKGS#:}" \
  -J $T/generated-sources/r -F $T/app.ap_
