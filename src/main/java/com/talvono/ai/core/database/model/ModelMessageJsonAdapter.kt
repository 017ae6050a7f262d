/*
 * Converts ModelMessage to and from a JSON object, handing each property to a child adapter that
 * is obtained once from the supplied Moshi instance. Reading matches names against a fixed options
 * table and keeps the last value seen for each property. It also keeps a bit mask of which
 * optional properties appeared. If all of them appeared, it calls the constructor directly;
 * otherwise it calls the Kotlin default-arguments constructor, found by reflection and cached.
 * Writing emits all nine names in a fixed order.
 */
package com.talvono.ai.core.database.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ModelMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ModelMessage>() {
    /**
     * selectName returns a name's position in this list, and the when branches and mask bits in
     * fromJson depend on that order: 0 is text, 1 is type, and so on up to 8 for errorCode.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "text", "type", "imageList", "instructionInfo", "searchResult", "weatherLocations",
            "weatherInfo", "suggestions", "errorCode",
        )

    /**
     * Non-null String adapter shared by text and type, so an explicit JSON null for either one is
     * rejected rather than stored.
     */
    private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    private val imageListAdapter: JsonAdapter<List<MediaFile>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MediaFile::class.java),
            emptySet(),
            "imageList",
        )

    private val instructionInfoAdapter: JsonAdapter<InstructionInfo?> =
        moshi.adapter(InstructionInfo::class.java, emptySet(), "instructionInfo")

    private val searchResultAdapter: JsonAdapter<SearchResult?> =
        moshi.adapter(SearchResult::class.java, emptySet(), "searchResult")

    private val weatherLocationsAdapter: JsonAdapter<WeatherLocations?> =
        moshi.adapter(WeatherLocations::class.java, emptySet(), "weatherLocations")

    private val weatherInfoAdapter: JsonAdapter<WeatherInfo?> =
        moshi.adapter(WeatherInfo::class.java, emptySet(), "weatherInfo")

    private val suggestionsAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "suggestions")

    private val errorCodeAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorCode")

    /**
     * Reflective constructor, looked up the first time the default-arguments path runs and reused
     * after that; Volatile makes a value written by one thread visible to the others.
     */
    @Volatile
    private var constructorCache: Constructor<ModelMessage>? = null

    override fun fromJson(reader: JsonReader): ModelMessage {
        var text: String? = null
        var type: String? = null
        var imageList: List<MediaFile>? = null
        var instructionInfo: InstructionInfo? = null
        var searchResult: SearchResult? = null
        var weatherLocations: WeatherLocations? = null
        var weatherInfo: WeatherInfo? = null
        var suggestions: List<String>? = null
        var errorCode: String? = null

        // All bits start set, and reading optional property n clears bit n, so any bit still set
        // at the end marks a parameter that should take its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are skipped together with their values, so extra JSON
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                // A present but null text fails here at once; an absent text fails only after the
                // whole object has been read.
                0 -> text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)

                1 -> type = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> {
                    imageList = imageListAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, because presence, not
                    // content, decides whether the default applies.
                    mask = mask and 0x0004.inv()
                }

                3 -> {
                    instructionInfo = instructionInfoAdapter.fromJson(reader)
                    mask = mask and 0x0008.inv()
                }

                4 -> {
                    searchResult = searchResultAdapter.fromJson(reader)
                    mask = mask and 0x0010.inv()
                }

                5 -> {
                    weatherLocations = weatherLocationsAdapter.fromJson(reader)
                    mask = mask and 0x0020.inv()
                }

                6 -> {
                    weatherInfo = weatherInfoAdapter.fromJson(reader)
                    mask = mask and 0x0040.inv()
                }

                7 -> {
                    suggestions = suggestionsAdapter.fromJson(reader)
                    mask = mask and 0x0080.inv()
                }

                8 -> {
                    errorCode = errorCodeAdapter.fromJson(reader)
                    mask = mask and 0x0100.inv()
                }
            }
        }
        reader.endObject()
        // -509 is the mask with bits 2 to 8 cleared and all other bits still set, which means all
        // seven optional properties appeared and no defaults are needed.
        if (mask == -509) {
            @Suppress("UNCHECKED_CAST")
            return ModelMessage(
                text = text ?: throw Util.missingProperty("text", "text", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                imageList = imageList,
                instructionInfo = instructionInfo,
                searchResult = searchResult,
                weatherLocations = weatherLocations,
                weatherInfo = weatherInfo,
                suggestions = suggestions,
                errorCode = errorCode,
            )
        }

        // Example: an object holding only text, type and errorCode clears just 0x100, leaving
        // -257, so this path runs and the six absent optional parameters get their declared
        // defaults. The signature is the nine property types, then the int mask, then the Kotlin
        // marker type.
        val localConstructor: Constructor<ModelMessage> =
            this.constructorCache ?: ModelMessage::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                InstructionInfo::class.java,
                SearchResult::class.java,
                WeatherLocations::class.java,
                WeatherInfo::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorCache = it }
        // Text and type are still checked for absence here; the final null fills the marker
        // parameter.
        return localConstructor.newInstance(
            text ?: throw Util.missingProperty("text", "text", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            imageList,
            instructionInfo,
            searchResult,
            weatherLocations,
            weatherInfo,
            suggestions,
            errorCode,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: ModelMessage?) {
        // The adapter is non-null, so a nullable message must be wrapped with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null optional values are passed to their adapters, and whether a null pair appears in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value.text)
        writer.name("type")
        textAdapter.toJson(writer, value.type)
        writer.name("imageList")
        imageListAdapter.toJson(writer, value.imageList)
        writer.name("instructionInfo")
        instructionInfoAdapter.toJson(writer, value.instructionInfo)
        writer.name("searchResult")
        searchResultAdapter.toJson(writer, value.searchResult)
        writer.name("weatherLocations")
        weatherLocationsAdapter.toJson(writer, value.weatherLocations)
        writer.name("weatherInfo")
        weatherInfoAdapter.toJson(writer, value.weatherInfo)
        writer.name("suggestions")
        suggestionsAdapter.toJson(writer, value.suggestions)
        writer.name("errorCode")
        errorCodeAdapter.toJson(writer, value.errorCode)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 34 is exactly the result's length: 21 characters of prefix, 12 for ModelMessage
        // and 1 for the parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("ModelMessage").append(')')
        }
    }
}
