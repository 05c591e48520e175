package ui

import config.KeyEventItem

/** The digit-key shortcuts; [expanded] flips to re-emit an otherwise equal state. */
data class KeyEventState(val keys: List<KeyEventItem>, val expanded: Boolean)
