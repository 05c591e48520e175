package app.network.call

/** The in-flight retrofit call a cancellation hook cancels. */
typealias Request = retrofit2.Call<*>
