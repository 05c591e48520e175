package app.core

import ansh0.ehgo4.ex1k8.MainApplication

/** The application, for Java callers that read it as a field; set when the application attaches. */
object AppHolder {
    @JvmField
    var application: MainApplication? = null
}
