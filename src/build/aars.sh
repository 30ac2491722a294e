#!/bin/sh
# Unpacks each aar's jars onto the classpath, then aapt: R for the app and each aar package, and the
# resource apk (app res first, aars' res as overlay).   usage: aars.sh <target> <R dir> <resource apk>
set -e
t=$1; S=; P=
mkdir -p $t/classes $t/test-classes $2 $(dirname $3)
for a in $t/aar/*/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  case ${a#$t/aar/} in test/*) out=$t/test-classes;; *) out=$t/classes;; esac
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out; done
  if [ $out = $t/classes ] && [ -n "$(ls -A $d/res 2>/dev/null)" ]; then
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S --extra-packages ${P#:} \
  -I ${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk} -J $2 -F $3
