package app.picker

/** ItemClickHandler kind 12: an entry of AppSelectDialog's key list. */
typealias AppSelectEntry = config.KeyEventItem
