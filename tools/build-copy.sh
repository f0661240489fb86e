#!/bin/bash
# aapt.sh skips every AAR whose path holds "/res/" (find -not -path '*/res/*'), and this worktree is
# /work/wt/res: build a copy under /tmp/cwb instead.
set -e
mkdir -p /tmp/cwb
rm -rf /tmp/cwb/src /tmp/cwb/stubs /tmp/cwb/pom.xml
cp -a /work/wt/res/src /work/wt/res/pom.xml /tmp/cwb/
[ -d /work/wt/res/stubs ] && cp -a /work/wt/res/stubs /tmp/cwb/
[ -d /tmp/cwb/target ] || cp -a /work/wt/res/target /tmp/cwb/target
# the unpacked AARs keep their dirs; force the res list to be rebuilt
cd /tmp/cwb && mvn -B -q -o generate-sources 2>&1 | grep -v "caution:" | grep -v '^\s*at \|^\[ERROR\] *$\|Help 1\|re-run Maven\|full stack\|For more information\|MojoExecution' || true
