package app.appmanager.helpers

/** The no-argument callback the group and dialog helpers pass around. */
typealias Action = () -> Any?
