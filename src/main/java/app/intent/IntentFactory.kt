/*
 * Turns an InstructionInfo2 into an Android Intent for the action named by its intent field,
 * filling extras from the entity map. It returns null for unknown intents, for weather below API
 * 33, and for openApp when there is no package or no launchable activity, so callers must check
 * before launching.
 */
package app.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.AlarmClock
import android.provider.CalendarContract
import android.provider.MediaStore

fun mainAppIntentForCategory(category: String) =
    Intent(Intent.ACTION_MAIN).addCategory(category)

fun Context.buildIntent(info: InstructionInfo2): Intent? {
    val entity = info.entity
    return when (info.intent) {
        "alarm" -> Intent(AlarmClock.ACTION_SET_ALARM).apply {
            // Entity values are strings, so numeric slots such as hour, minutes and length are
            // parsed with toInt. Non-numeric text such as "7am" throws NumberFormatException.
            entity?.get("hour")?.let { putExtra(AlarmClock.EXTRA_HOUR, it.toInt()) }
            entity?.get("minutes")?.let { putExtra(AlarmClock.EXTRA_MINUTES, it.toInt()) }
        }
        "calculator" -> mainAppIntentForCategory(Intent.CATEGORY_APP_CALCULATOR)
        "contacts" -> mainAppIntentForCategory(Intent.CATEGORY_APP_CONTACTS)
        "calendar" -> {
            val title = entity?.get("event_title")
            // A missing or empty event_title opens the calendar app. Otherwise an insert screen is
            // prefilled, e.g. title "Dentist" gives ACTION_INSERT on the events URI.
            if (title.isNullOrEmpty()) mainAppIntentForCategory(Intent.CATEGORY_APP_CALENDAR)
            else Intent(Intent.ACTION_INSERT).apply {
                data = CalendarContract.Events.CONTENT_URI
                putExtra(CalendarContract.Events.TITLE, title)
            }
        }
        "weather" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) mainAppIntentForCategory(
            Intent.CATEGORY_APP_WEATHER
        ) else null

        "gallery" -> mainAppIntentForCategory(Intent.CATEGORY_APP_GALLERY)
        "messaging", "phone" -> {
            // Both branches read the phone slot. When it is absent the URI is just "smsto:" or
            // "tel:", which opens the composer or dialer with no number.
            val intent = if (info.intent == "messaging") Intent(
                Intent.ACTION_SENDTO,
                Uri.parse("smsto:${entity?.get("phone") ?: ""}")
            ).apply {
                entity?.get("sms_body")?.let { putExtra("sms_body", it) }
            } else Intent(Intent.ACTION_DIAL, Uri.parse("tel:${entity?.get("phone") ?: ""}"))
            intent
        }

        "email" -> Intent(Intent.ACTION_SEND).apply {
            // The message/rfc822 type narrows handlers to mail apps. EXTRA_EMAIL expects an array,
            // so the single address is wrapped.
            type = "message/rfc822"
            entity?.get("email_address")?.let { putExtra(Intent.EXTRA_EMAIL, arrayOf(it)) }
            entity?.get("email_subject")?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
            entity?.get("email_text")?.let { putExtra(Intent.EXTRA_TEXT, it) }
        }

        "reservation" -> mainAppIntentForCategory(Intent.CATEGORY_APP_MAPS)
        "note" -> Intent("com.google.android.gms.actions.CREATE_NOTE").apply {
            entity?.get("name")?.let { putExtra("com.google.android.gms.actions.extra.NAME", it) }
            entity?.get("text")?.let { putExtra("com.google.android.gms.actions.extra.TEXT", it) }
        }

        "music" -> mainAppIntentForCategory(Intent.CATEGORY_APP_MUSIC)
        "camera" -> Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA)
        "timer" -> Intent(AlarmClock.ACTION_SET_TIMER).apply {
            // EXTRA_LENGTH is in seconds, so a length of "300" sets a five-minute timer.
            entity?.get("length")?.let { putExtra(AlarmClock.EXTRA_LENGTH, it.toInt()) }
        }

        "openApp" -> packageManager.getLaunchIntentForPackage(info.packageName ?: return null)
        else -> null
    }
}
