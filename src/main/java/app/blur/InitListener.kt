package app.blur

/**
 * Passed to NlTextClockView.setIInit, which restarts the clock; the listener itself is not kept.
 */
interface InitListener
