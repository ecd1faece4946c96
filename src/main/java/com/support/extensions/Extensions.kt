package com.support.extensions

import android.view.View
import com.support.utils.CalendarUtils
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A JSON object's text, indented by [indent] spaces a level.
 */
fun String.formatJson(indent: Int): String = JSONObject(this).toString(indent)

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Parse with CalendarUtils' formats; text that does not fit throws ParseException.
 */
@Throws(ParseException::class)
fun String.toDate(): Date = parseWith(CalendarUtils.DATE_FORMAT)

@Throws(ParseException::class)
fun String.toTime(): Date = parseWith(CalendarUtils.TIME_FORMAT)

@Throws(ParseException::class)
fun String.toDateTime(): Date = parseWith(CalendarUtils.DATE_TIME_FORMAT)

private fun String.parseWith(format: String): Date = SimpleDateFormat(format, Locale.getDefault()).parse(this)!!
