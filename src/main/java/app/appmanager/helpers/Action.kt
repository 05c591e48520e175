package app.appmanager.helpers

/** The no-argument callback the group and dialog helpers pass around. */
typealias Action = () -> Any?

/** A tile holder's callback, called with the holder when the list changes while it is selected. */
typealias Callback = (Any?) -> Any?
