/*
 * Converts between epoch milliseconds, Date objects and strings through SimpleDateFormat fields
 * that are built once when the object initializes and are shared by every caller. Each formatter
 * takes a BaseCommonConstant pattern and the default locale. The day checks such as isBeforeToday,
 * and also addDaysToDate, format a value with formatYearMonthDay and parse it back, so their
 * results keep only the fields that pattern holds. Calendar work runs in the default time zone,
 * which sets the day boundaries.
 */
package com.bm.live2.baselib.utils

import android.annotation.SuppressLint
import com.chad.library.adapter.base.constant.BaseCommonConstant
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The formatters capture Locale.getDefault() once, when the object initializes, so a later locale
 * change does not reach them. The annotation silences the lint warning about that.
 */
@SuppressLint("ConstantLocale")
object TimeUtils {
    /**
     * Java callers reach this object as TimeUtils.instance and TimeUtils.Companion as well as
     * TimeUtils.INSTANCE.
     */
    @JvmField
    val instance: TimeUtils = this

    @JvmField
    val Companion: TimeUtils = this



    /**
     * 获取Calendar对象
     */
    private fun getCalendar(date: Date): Calendar {
        return Calendar.getInstance().apply {
            time = date
        }
    }

    /**
     * 格式化日期为年月日格式
     */
    @JvmStatic
    fun formatDate(date: Date): String {
        return formatDay(date.time)
    }

    /**
     * 将时间戳转换为Date对象
     */
    private fun toDate(millisecond: Long): Date {
        return Date(millisecond)
    }

    private val formatYearMonthDay =
        SimpleDateFormat(BaseCommonConstant.PATTERN_YYYY_MM_DD, Locale.getDefault())

    /**
     * Throws ParseException when the string does not fit the pattern of formatYearMonthDay, which
     * is the same formatter formatDay writes with.
     */
    @JvmStatic
    fun parseDate(date: String): Date = formatYearMonthDay.parse(date)!!


    @JvmStatic
    fun addDaysToDate(time: Date, daysToAdd: Int): Date {
        // Going through a string drops whatever fields the pattern lacks. With a day-only pattern,
        // 15:30 on the 10th plus 2 days returns the start of the 12th.
        return parseDate(addDaysToString(time.time, daysToAdd))
    }


    @JvmStatic
    fun isBeforeToday(time: Long): Boolean {
        // Formatting now and parsing it back cuts the current instant down to what
        // formatYearMonthDay's pattern keeps, so the test is against that value, not the exact
        // current time.
        val date1 = parseDate(formatDate(Date(System.currentTimeMillis())))
        val date2 = Date(time)
        return date2.before(date1)
    }

    @JvmStatic
    fun isBeforeTodayPlusDays(time: Long, daysToPlus: Long): Boolean {
        // Holds milliseconds: 2 days gives 172,800,000. Adding them makes the result true only
        // when time lies more than daysToPlus days before the truncated today value.
        val secondsToPlus = TimeUnit.DAYS.toMillis(daysToPlus)
        return isBeforeToday(time + secondsToPlus)
    }

    @JvmStatic
    fun isAfterTodayMinusDays(time: Long, daysToPlus: Long): Boolean {
        val secondsToPlus = TimeUnit.DAYS.toMillis(daysToPlus)
        // True only when time is more than daysToPlus days after the truncated today value. A
        // negative count shifts the test the other way.
        return isAfterToday(time - secondsToPlus)
    }

    @JvmStatic
    fun isAfterToday(time: Long): Boolean {
        val date1 = parseDate(formatDate(Date(System.currentTimeMillis())))
        val date2 = Date(time)
        return date1.before(date2)
    }

    /**
     * Time of day is ignored; only the calendar day counts. Example: Dec 31 of a non-leap year to
     * Jan 1 gives 365 + (1 - 365) = 1. When d1's year is after d2's, the result is negative.
     */
    @JvmStatic
    fun daysBetween(d1: Date, d2: Date): Int {
        val c1 = Calendar.getInstance()
        val c2 = Calendar.getInstance()
        c1.time = d1
        c2.time = d2

        val day1 = c1.get(Calendar.DAY_OF_YEAR)
        val day2 = c2.get(Calendar.DAY_OF_YEAR)
        val year1 = c1.get(Calendar.YEAR)
        val year2 = c2.get(Calendar.YEAR)

        return if (year1 != year2) { // 不同年
            var timeDistance = 0
            for (i in year1 until year2) {
                timeDistance += if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) { // 闰年
                    366
                } else { // 不是闰年
                    365
                }
            }
            // Runs only when year1 is after year2, and it subtracts each whole year between them.
            // For d1 = 1 Jan 2021 and d2 = 31 Dec 2020 this gives -366 + (366 - 1) = -1.
            for (i in year2 until year1) timeDistance -= if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) 366 else 365
            timeDistance + (day2 - day1)
        } else { // 同年
            day2 - day1
        }
    }

    fun getDayOfMonth(date: Date): Int {
        return getCalendar(date).get(Calendar.DAY_OF_MONTH)
    }

    /**
     * 获取某年某月最后一天
     */
    fun getLastDayOfMonth(year: Int, month: Int): String {
        val cal: Calendar = Calendar.getInstance()
        //设置年份
        cal.set(Calendar.YEAR, year)
        //设置月份
        cal.set(Calendar.MONTH, month)
        //日期设为0，即上一个月的最后一天
        val lastDay: Int = cal.getMinimum(Calendar.DAY_OF_MONTH) - 1
        // month is the zero-based Calendar month, and the lenient Calendar rolls day 0 back, so a
        // one-based month number yields that month's last day. For example, year 2024 with month 2
        // sets March, and day 0 becomes 29 February 2024.
        cal.set(Calendar.DAY_OF_MONTH, lastDay)
        //格式化日期
        val lastDayOfMonth: String = SimpleDateFormat(BaseCommonConstant.PATTERN_YYYY_MM_DD).format(cal.time)
        return lastDayOfMonth
    }


    @JvmStatic
    fun formatTime(millisecond: Long, dateFormat: SimpleDateFormat): String {
        return dateFormat.format(toDate(millisecond))
    }

    fun getDayOfWeek(time: Long): Int {
        val calendar = getCalendar(toDate(time))
        val day = calendar.get(Calendar.DAY_OF_WEEK)
        // Turns Calendar's Sunday 1 … Saturday 7 into Monday 1 … Sunday 7, so Monday (2) gives 1
        // and Sunday (1) gives 7. getChineseWeekday handles 7 in its else branch.
        return if (day == Calendar.SUNDAY) 7 else day - 1
    }


    @JvmStatic
    fun getChineseWeekday(
        time: Long
    ): String {
        return when (getDayOfWeek(time)) {
            1 -> {
                "星期一"
            }

            2 -> {
                "星期二"
            }

            3 -> {
                "星期三"
            }

            4 -> {
                "星期四"
            }

            5 -> {
                "星期五"
            }

            6 -> {
                "星期六"
            }

            else -> {
                "星期日"
            }
        }

    }

    fun getMonth(date: Date): Int {
        return getCalendar(date).get(Calendar.MONTH) + 1
    }


    @JvmStatic
    fun formatMonthDayHourMinute(time: Long): String {
        return formatMDHM.format(toDate(time))
    }

    fun formatDuration(time: Long): String {

        // The input is taken as a total number of seconds, so 125 gives "02:05". Negative input
        // becomes "00:00", and minutes never fold into hours, so 6000 gives "100:00".
        var minute = time
        if (minute < 0) minute = 0

        val seconds = minute % 60
        minute /= 60

        return "${if (minute < 10) "0$minute" else "$minute"}:${if (seconds < 10) "0$seconds" else "$seconds"}"
    }


    @JvmStatic
    fun formatMonthDay(time: Long): String {
        return formatMonthDayDefault3.format(toDate(time))
    }

    @JvmStatic
    fun formatMonthDayAlt(time: Long): String {
        return formatMonthDay_.format(toDate(time))
    }

    @JvmStatic
    fun getCurrentDate(): String {
        return formatDay(System.currentTimeMillis())
    }

    @JvmStatic
    fun formatDay(time: Long): String {
        return formatYearMonthDay.format(toDate(time))
    }

    private val formatYearMonthDayAlt =
        SimpleDateFormat(BaseCommonConstant.PATTERN_YYYY_MM_DD_SLASH, Locale.getDefault())

    private val formatDateTime = SimpleDateFormat(BaseCommonConstant.PATTERN_YYYY_MM_DD_HH_MM_SS, Locale.getDefault())

    private val formatTimeAlt =
        SimpleDateFormat(BaseCommonConstant.PATTERN_HH_MM_SS, Locale.getDefault())

    private val formatDayTime =
        SimpleDateFormat(BaseCommonConstant.PATTERN_MM_DD, Locale.getDefault())


    @JvmField
    val formatTimeMillis =
        SimpleDateFormat(BaseCommonConstant.PATTERN_YYYY_MM_DD_HH_MM_SS_SSS, Locale.getDefault())

    private val formatMonthDayDefault3 =
        SimpleDateFormat(BaseCommonConstant.PATTERN_MM_DD_CN, Locale.getDefault())

    private val formatMonthDay_ =
        SimpleDateFormat(BaseCommonConstant.PATTERN_MM_DD, Locale.getDefault())

    private val formatMonthDayHourMinuteFormat: SimpleDateFormat =
        SimpleDateFormat(BaseCommonConstant.PATTERN_MM_DD_HH_MM, Locale.getDefault())


    private val formatYearMonthDayHourMinute: SimpleDateFormat =
        SimpleDateFormat(BaseCommonConstant.PATTERN_YYYY_MM_DD_HH_MM, Locale.getDefault())

    private val formatYyMmDd_hhmm: SimpleDateFormat =
        SimpleDateFormat(BaseCommonConstant.PATTERN_YY_MM_DD_HH_MM, Locale.getDefault())

    private val formatTimeParser: SimpleDateFormat =
        SimpleDateFormat(BaseCommonConstant.k, Locale.getDefault())

    private val formatMonthDayHourMinuteAlt: SimpleDateFormat =
        SimpleDateFormat(BaseCommonConstant.PATTERN_MM_DD_HH_MM_CN, Locale.getDefault())

    private val formatMDHM =
        SimpleDateFormat(BaseCommonConstant.PATTERN_MM_DD_HH_MM_SLASH, Locale.getDefault())

    fun parseToMillis(dateStr: String): Long {
        var dateMillis = 0L
        try {
            // A string that fails to parse yields 0. Only ParseException is caught, so any other
            // exception reaches the caller.
            dateMillis = formatTimeParser.parse(dateStr).getTime()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return dateMillis
    }

    fun formatYyMmDdHhmmString(dateMillis: Long): String {
        return formatYyMmDd_hhmm.format(toDate(dateMillis))
    }

    fun addDaysToString(
        millisecond: Long, daysToAdd: Int
    ): String {
        val calendar = getCalendar(Date(millisecond))
        // Calendar.add carries across month and year ends, so 31 January plus 1 gives 1 February.
        // A negative count moves backwards.
        calendar.add(Calendar.DATE, daysToAdd)
        return formatYearMonthDay.format(calendar.time)
    }

}
