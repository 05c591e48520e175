/*
 * Gives the Chinese lunar month and day of a moment: setCalendar copies the instant into a held
 * ChineseCalendar, which starts at the current time, and toString builds the text from its month,
 * day and leap flag.
 */
package app.launch.intent

import android.icu.util.ChineseCalendar
import java.util.Calendar

/**
 * Chinese lunar date of a calendar's day, e.g. "腊月初五"; written from NlTextClockView, its only
 * caller (setCalendar, then toString).
 */
class LunarUtils {

    private val chinese = ChineseCalendar()

    fun setCalendar(calendar: Calendar) {
        chinese.timeInMillis = calendar.timeInMillis
    }

    override fun toString(): String {
        val month = chinese.get(ChineseCalendar.MONTH)
        val day = chinese.get(ChineseCalendar.DAY_OF_MONTH)
        val leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1
        return (if (leap) "闰" else "") + MONTHS[month] + "月" + dayName(day)
    }

    /**
     * Round days get fixed names because the empty units digit would leave them bare; 20 would
     * come out as "廿", while 21 gives "廿" plus "一".
     */
    private fun dayName(day: Int): String = when (day) {
        10 -> "初十"
        20 -> "二十"
        30 -> "三十"
        else -> DAY_TENS[day / 10] + DIGITS[day % 10]
    }

    companion object {
        private val MONTHS = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
        private val DAY_TENS = arrayOf("初", "十", "廿", "三")
        private val DIGITS = arrayOf("", "一", "二", "三", "四", "五", "六", "七", "八", "九")
    }
}
