/*
 * Checks CalendarUtils' parsing, financial-year bounds, whole-day widening and zone offset text,
 * under a US default locale so that AM and PM parse as English.
 */
package com.support.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.text.ParseException
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class CalendarUtilsTest {
    @Before
    fun englishLocale() {
        Locale.setDefault(Locale.US)
    }

    @Test
    fun getCalendarInstanceParsesEachType() {
        // DATE reads month, then day, then year.
        val date = CalendarUtils.getCalendarInstance("03-15-2024", CalendarUtils.DATE)
        assertEquals(listOf(2024, Calendar.MARCH, 15), listOf(date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH]))
        val time = CalendarUtils.getCalendarInstance("07:30 PM", CalendarUtils.TIME)
        assertEquals(listOf(19, 30), listOf(time[Calendar.HOUR_OF_DAY], time[Calendar.MINUTE]))
        // DATE_TIME reads day first, with a 12-hour clock, so 07:30 AM gives hour 7.
        val dateTime = CalendarUtils.getCalendarInstance("15-03-2024 07:30 AM", CalendarUtils.DATE_TIME)
        assertEquals(listOf(Calendar.MARCH, 15, 7), listOf(dateTime[Calendar.MONTH], dateTime[Calendar.DAY_OF_MONTH], dateTime[Calendar.HOUR_OF_DAY]))
        // An unknown type is read as a date.
        assertEquals(date.time, CalendarUtils.getCalendarInstance("03-15-2024", 0).time)
    }

    @Test
    fun blankGivesNowAndBadTextThrows() {
        val before = System.currentTimeMillis()
        // Blank text gives the current moment, so the result is not before the instant taken
        // first.
        assertTrue(CalendarUtils.getCalendarInstance(" ", CalendarUtils.DATE).timeInMillis >= before)
        // A date does not fit the time pattern, so parsing throws ParseException.
        assertThrows(ParseException::class.java) { CalendarUtils.getCalendarInstance("15-03-2024", CalendarUtils.TIME) }
    }

    @Test
    fun financialYearRunsFromFirstJulyToThirtiethJune() {
        // The expected start year is the current year from July on and the year before until then,
        // judged in UTC.
        val now = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val (start, end) = CalendarUtils.getCurrentFinancialYear()
        val startYear = if (now[Calendar.MONTH] < Calendar.JULY) now[Calendar.YEAR] - 1 else now[Calendar.YEAR]
        assertEquals(listOf(startYear, Calendar.JULY, 1, 0, 0), fields(start))
        // The end is in the start year plus one, at 23:59.
        assertEquals(listOf(startYear + 1, Calendar.JUNE, 30, 23, 59), fields(end))
    }

    @Test
    fun manageStartEndDateWidensToWholeDays() {
        // Both ends are the same instant; the expected start is a whole multiple of 86_400_000 ms,
        // a UTC midnight, 44_400_000 ms earlier.
        val (start, end) = CalendarUtils.manageStartEndDate(1_710_505_800_000, 1_710_505_800_000)
        assertEquals(1_710_460_800_000, start.timeInMillis)
        // The end keeps its day and is pushed to its last millisecond.
        assertEquals(listOf(23, 59, 59, 999), listOf(end[Calendar.HOUR_OF_DAY], end[Calendar.MINUTE], end[Calendar.SECOND], end[Calendar.MILLISECOND]))
    }

    @Test
    fun timeZoneOffsetIsSignHoursColonMinutes() {
        val zone = TimeZone.getDefault()
        try {
            // A zone 5 h 30 min ahead of UTC gives +05:30; finally restores the JVM default for
            // the other tests.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
            assertEquals("+05:30", CalendarUtils.getTimeZoneOffSet())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    private fun fields(calendar: Calendar) = listOf(
        calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH],
        calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE]
    )
}
