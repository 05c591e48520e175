package app.ui.animation

/** Handed to the clock views when the system time is set; the clocks do not keep it. */
interface SysTimeListener

/** Handed to TextClockView.setIInit, which restarts the clock. */
typealias InitCallback = app.blur.InitListener
