/*
 * Decodes one chat message with Moshi, mapping JSON keys like name, chat and replyTo to clearer
 * properties, and derives author checks and URL lists on each read.
 */
package com.talvono.ai.core.network.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@Keep
@JsonClass(generateAdapter = true)
data class MessageResponse(
    val owner: String,
    @Json(name = "name")
    val messageId: String,
    val createdTime: Date,
    val organization: String,
    @Json(name = "user")
    val userId: String,
    @Json(name = "chat")
    val conversationId: String,
    @Json(name = "replyTo")
    val replyToMessageId: String,
    val author: String,
    val text: String,
    val errorText: String,
    val imageUrls: String,
    @Json(name = "textUrls")
    val documentUrls: String,
    val application: String,
    val searchResult: String,
    val weatherLocations: String,
    val weatherInfo: String,
    val choiceExtra: String,
    val suggestions: List<Suggestion>?,
) {

    /**
     * Case-sensitive match on the exact author value "AI".
     */
    val isModelMessage: Boolean
        get() = author == "AI"

    /**
     * A message with errorText but a non-model author is not an error.
     */
    val isErrorMessage: Boolean
        get() = isModelMessage && errorText.isNotBlank()

    val imageFileUrls: List<String>
        get() {
            return try {
                // Splits on commas and drops blanks: "a,,b" gives [a, b], and an empty string
                // gives [].
                imageUrls.split(",").filter { it.isNotBlank() }
            } catch (e: Throwable) {
                emptyList()
            }
        }

    val documentFileUrls: List<String>
        get() {
            return try {
                // Same splitting, applied to the JSON textUrls field.
                documentUrls.split(",").filter { it.isNotBlank() }
            } catch (e: Throwable) {
                emptyList()
            }
        }

}
