/*
 * Holds one model reply, read by Moshi. Its type string decides which actions are offered and how
 * format expands the raw text payload into a typed field. format returns a copy and leaves the
 * receiver unchanged, so callers must use its result. Parse failures leave the typed field null
 * rather than throwing.
 */
package com.talvono.ai.core.database.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
@Keep
data class ModelMessage(
    val text: String,
    val type: String,
    val imageList: List<MediaFile>? = null,
    val instructionInfo: InstructionInfo? = null,
    val searchResult: SearchResult? = null,
    val weatherLocations: WeatherLocations? = null,
    val weatherInfo: WeatherInfo? = null,
    val suggestions: List<String>? = null,
    val errorCode: String? = null
) {

    /**
     * Copy is allowed for search and text only, while image replies may still be shared and
     * re-answered.
     */
    fun allowCopy(): Boolean =
        type == "search" || type == "text"

    fun allowShare(): Boolean =
        type == "image" || type == "search" || type == "text"

    fun allowReAnswer(): Boolean =
        type == "image" || type == "search" || type == "text"

    /**
     * Application replies count as text-only alongside plain text.
     */
    fun onlyText(): Boolean =
        type == "text" || type == "application"

    /**
     * Unknown types, including plain text, come back unchanged as the same instance.
     */
    fun format(moshi: Moshi): ModelMessage {
        return when (type) {
            "image" -> { // "text":"网络url"
                // The text becomes the second constructor argument of a single MediaFile, so
                // imageFileContent can show it.
                copy(imageList = listOf(MediaFile("", text)))
            }

            "application" -> {
                // The text is parsed as InstructionInfo JSON; on success its tip replaces the
                // text, but if parsing throws or tip is null the raw text is kept.
                val instructionInfo =
                    try {
                        moshi.adapter(InstructionInfo::class.java)
                            .fromJson(text)
                    } catch (e: Throwable) {
                        null
                    }
                copy(
                    text = instructionInfo?.tip ?: text,
                    instructionInfo = instructionInfo
                )
            }

            "search" -> {
                // Text is cleared even when parsing fails, so a malformed payload leaves both text
                // empty and searchResult null.
                val searchResult =
                    try {
                        moshi.adapter(SearchResult::class.java)
                            .fromJson(text)
                    } catch (e: Throwable) {
                        null
                    }
                copy(
                    text = "",
                    searchResult = searchResult
                )
            }


            "weather_information" -> {
                // Same pattern as search: text is always emptied and weatherInfo is null on any
                // parse error.
                val weatherInfo =
                    try {
                        moshi.adapter(WeatherInfo::class.java)
                            .fromJson(text)
                    } catch (e: Throwable) {
                        null
                    }
                copy(
                    text = "",
                    weatherInfo = weatherInfo
                )
            }

            "weather_locations" -> {
                // Likewise, weatherLocations is null on failure and the raw text is dropped
                // regardless.
                val weatherLocations =
                    try {
                        moshi.adapter(WeatherLocations::class.java)
                            .fromJson(text)
                    } catch (e: Throwable) {
                        null
                    }
                copy(
                    text = "",
                    weatherLocations = weatherLocations
                )
            }

            else -> this
        }
    }
}
