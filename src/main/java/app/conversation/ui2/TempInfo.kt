/*
 * Immutable value that holds a temperature reading with its time zone.
 */
package app.conversation.ui2

import java.util.TimeZone

data class TempInfo(
    val type : Int,
    val time : Long,
    val temp : String,
    val weatherType : Int,
    val timeZone : TimeZone
)
