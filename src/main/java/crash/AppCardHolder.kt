package crash

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context

/** Posted when the app crashes: asks the system to start the launcher again three seconds later. */
class AppCardHolder(private val handler: CrashHandler) : Runnable {
    override fun run() {
        val context = handler.context
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        val pending = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
            .set(AlarmManager.RTC, System.currentTimeMillis() + 3000, pending)
    }
}
