/*
 * Gives shared date-format patterns and Calendar helpers for parsing, financial-year bounds,
 * day-range bounds and the device time-zone offset. The helpers are stateless, and each call
 * builds fresh Calendar instances.
 */
package com.support.utils

import com.support.extensions.toDate
import com.support.extensions.toDateTime
import com.support.extensions.toTime
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object CalendarUtils {

    const val USER_BIRTH_DATE_FORMAT = "dd-MMM-yyyy"
    const val DOCUMENT_CREATED_DATE_FORMAT = "MM-dd-yyyy"
    const val TIME_FORMAT = "hh:mm a"
    const val DATE_TIME_FORMAT = "dd-MM-yyyy hh:mm a"
    const val DATE_FORMAT = "MM-dd-yyyy"
    const val DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd"
    const val DATE_FORMAT_DD_MMM_YYYY = "dd MMM, yyyy"
    const val DATE_FORMAT_DD_MMMM_YYYY_HH_MM = "dd MMMM, yyyy HH:mm"
    const val DATE_FORMAT_MM_DD_YYYY = "MM/dd/yyyy"
    const val DATE_FORMAT_DD_MM_YYYY = "dd/MM/yyyy"
    const val DATE_FORMAT_DD_MMM_YYYY_HH_MM = "dd-MMM-yyyy hh:mm a"
    const val DATE_FORMAT_DD_MM_YYYY_HH_MM_A = "dd-MM-yyyy hh:mm a"
    const val DATE_FORMAT_MM_DD_YYYY_HH_MM_A = "MM/dd/yyyy hh:mm a"
    const val DATE_FORMAT_YYYY_MM_DD_HH_MM_SS_SSS = "yyyy-MM-dd HH:mm:ss.SSS"

    /**
     * These values select the parser used in getCalendarInstance.
     */
    const val TIME = 2
    const val DATE = 1
    const val DATE_TIME = 3

    @Throws(ParseException::class)
    fun getCalendarInstance(inputDate: String? = null, type: Int): Calendar {
        val calendar = Calendar.getInstance()
        if (inputDate?.isNotBlank() == true) {
            val date = when (type) {
                DATE_TIME -> inputDate.toDateTime()
                TIME -> inputDate.toTime()
                DATE -> inputDate.toDate()
                else -> inputDate.toDate()
            }
            calendar.time = date
        }
        return calendar
    }


    /**
     * Returns the financial year that runs from 1 July 00:00:00.000 to 30 June 23:59:59.999. For
     * example, in March the start falls in the previous year's July and the end in this year's
     * June; in September the start is this July and the end is next year's June.
     */
    fun getCurrentFinancialYear(): Pair<Calendar, Calendar> {
        val calender = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val currentMonth = calender.get(Calendar.MONTH)
        // The clone keeps the current year, and only the month, day and time fields are then
        // overwritten.
        val calenderStart = calender.clone() as Calendar
        calenderStart.apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.MONTH, Calendar.JULY)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // This end calendar uses the device default zone, while the start uses UTC.
        val calenderEnd = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 30)
            set(Calendar.MONTH, Calendar.JUNE)
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }
        // Months before July belong to the year that began the previous July.
        if (currentMonth < Calendar.JULY)
            calenderStart.add(Calendar.YEAR, -1) else
            calenderEnd.add(Calendar.YEAR, 1)

        return Pair(calenderStart, calenderEnd)
    }

    /**
     * Widens the range to whole days: the start moves to midnight and the end to the last
     * millisecond of its day. The start's day is computed in UTC and the end's in the device
     * default zone.
     */
    fun manageStartEndDate(startDate: Long, endDate: Long): Pair<Calendar, Calendar> {
        val startCalender = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val endCalender = Calendar.getInstance()

        startCalender.apply {
            timeInMillis = startDate
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        endCalender.apply {
            timeInMillis = endDate
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }

        return Pair(startCalender, endCalender)
    }

    /**
     * Returns the device's offset as "+HH:MM". SimpleDateFormat formats in its own default zone,
     * so the GMT calendar only supplies the instant. For example, "Z" yields "+0530", which splits
     * into "+05" and "30" to give "+05:30". Any exception returns null.
     */
    fun getTimeZoneOffSet(): String? {
        return try {
            val tz = TimeZone.getTimeZone("GMT")
            val c = Calendar.getInstance(tz, Locale.getDefault())
            val sdf = SimpleDateFormat("Z", Locale.getDefault())
            val str = sdf.format(c.time)
            val hours = str.substring(0, 3)
            val minutes = str.substring(3, 5)
            "$hours:$minutes"
        }catch (e:Exception){
            e.printStackTrace()
            null
        }
    }

}
