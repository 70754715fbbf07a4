/*
 * debugLog: writes one debug message through DebugLog.
 */
package logging

fun debugLog(message: String) = DebugLog.debug(message)
