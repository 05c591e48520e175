package app.dialog

/** A dialog button (MultiClickListener kind 16): onClick runs on click; without one the click is ignored. */
class DialogButton(val onClick: (() -> Any?)?)
