package app.picker

/** An entry of the key-shortcut picker: one digit key and the package it opens. */
typealias AppSelectEntry = config.KeyEventItem
