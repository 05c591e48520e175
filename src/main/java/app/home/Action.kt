package app.home

/** A clickable action (MultiClickListener kind 4): onAction runs on click. */
class Action(val onAction: () -> Any?)
