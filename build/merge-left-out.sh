#!/bin/bash
# git merge driver for sources-left-out.txt: the list only shrinks, so a merge keeps the files
# that both sides still leave out. Args: %O %A %B
comm -12 <(sort -u "$2") <(sort -u "$3") > "$2.merged" && mv "$2.merged" "$2"
