#!/bin/bash
# Puts every file that fails to compile back into sources-left-out.txt, until the build compiles.
cd "$(dirname "$0")/.."
for i in $(seq 1 30); do
  mvn -o -q compile > target/stage-check.log 2>&1 && { echo "compiles"; exit 0; }
  files=$(grep -E '^\[ERROR\] /' target/stage-check.log | grep -oE 'staged-src/[^:]+\.(kt|java)' | sed 's#staged-src/##' | sort -u)
  [ -z "$files" ] && { grep ERROR target/stage-check.log | head -20; exit 1; }
  echo "$files" >> sources-left-out.txt
  sort -u -o sources-left-out.txt sources-left-out.txt
done
exit 1
