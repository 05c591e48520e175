#!/bin/bash
# git merge driver for sources-left-out.txt (args %O %A %B). A first-commit file leaves the list
# when either side brought it into the build; a file either side added since the base (a new file
# still waiting on others) stays.
base=$(sort -u "$1"); ours=$(sort -u "$2"); theirs=$(sort -u "$3")
{
  comm -12 <(echo "$ours") <(echo "$theirs")
  comm -13 <(echo "$base") <(echo "$ours")
  comm -13 <(echo "$base") <(echo "$theirs")
} | grep -v '^$' | sort -u > "$2.merged" && mv "$2.merged" "$2"
