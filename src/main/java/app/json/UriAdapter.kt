package app.json

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Uris travel as their string form.
 */
class UriAdapter {
    @ToJson
    fun toJson(value: Uri): String = value.toString()

    @FromJson
    fun fromJson(value: String): Uri = Uri.parse(value)
}
