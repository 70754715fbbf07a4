/*
 * The current time and its timestamp text, as the paywall names its billing log files with them.
 */
package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    fun now(): Long = System.currentTimeMillis()

    /** For example 2026-12-18_06-05-39. */
    fun format(millis: Long): String = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(Date(millis))
}
