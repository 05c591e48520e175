package app.config

/** Owner of an app picker; set on the dialog that shows it. */
interface AppSelectListener
