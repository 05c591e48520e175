/*
 * Holds one current-conditions weather report as strings and turns its reportTime into a localized
 * "updated N ago" label, measured against the device clock.
 */
package ansh0.ehgo4.ex1k8.weather.model

import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.R
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt

data class Lives(
    val bgImg: String,
    val humidity: String,
    val icon: String,
    val reportTime: String,
    val temperature: String,
    val weather: String,
    val windDirection: String,
    val windPower: String
) {
    val updateTimeTip: String
        get() {
            // reportTime must match yyyy-MM-dd HH:mm:ss in the default locale. A string that fails
            // to parse throws, the catch swallows it, and the label is empty.
            try {
                // 计算与当前系统时间差
                // 定义日期时间格式
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                // 将字符串转换为 Date 对象
                val date = sdf.parse(reportTime)
                val now = System.currentTimeMillis()
                // diff is in milliseconds since the report. A report at or after the current time
                // skips every branch and falls through to the empty string.
                val diff = now - date!!.time
                if (diff > 0) {
                    // The buckets are checked from smallest to largest, and the first match wins.
                    // Under one minute, the label joins the just and update strings.
                    if (diff < 1000 * 60) {
                        return MainApplication.getInstance().getString(R.string.just) +
                                MainApplication.getInstance().getString(R.string.update)
                    }
                    if (diff < 1000 * 60 * 60) {
                        // The value is rounded rather than truncated. 150000 ms is 2.5 minutes,
                        // which gives 3. A diff of 59.6 minutes is still under an hour, so it
                        // shows as 60 minutes.
                        return (diff / (1000f * 60f)).roundToInt()
                            .toString() + MainApplication.getInstance().getString(
                            R.string.minute
                        ) + MainApplication.getInstance().getString(
                            R.string.update
                        )
                    }
                    // 1000*60*60*24 is 86400000, which fits in an Int, so this bound does not
                    // overflow.
                    if (diff < 1000 * 60 * 60 * 24) {
                        return (diff / (1000f * 60f * 60f)).roundToInt()
                            .toString() + MainApplication.getInstance().getString(R.string.hour) + MainApplication.getInstance()
                            .getString(R.string.update)
                    }
                    // A day or more is shown in days. For example, 36 hours is 1.5 days, which
                    // rounds to 2.
                    return (diff / (1000f * 60f * 60f * 24f)).roundToInt()
                        .toString() + MainApplication.getInstance().getString(R.string.day) + MainApplication.getInstance()
                        .getString(R.string.update)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return ""
        }
}
