/*
 * Holds one weather reading (city, temperature, type and text) that Moshi can read from JSON and
 * that can be passed through a Parcel; writeToParcel and ParcelCreator must keep the same field
 * order.
 */
package com.talvono.browser.oversea.base.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WeatherInfo(
    val cityName: String,
    val cityCode: String,
    val temperature: Int,
    val weatherType: Int,
    val weatherText: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is string, string, int, int, string, and createFromParcel reads back in exactly
     * this order, so reordering either side corrupts the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cityName)
        dest.writeString(cityCode)
        dest.writeInt(temperature)
        dest.writeInt(weatherType)
        dest.writeString(weatherText)
    }

    class ParcelCreator: Parcelable.Creator<WeatherInfo> {

        /**
         * The !! makes a null string in the parcel throw NullPointerException instead of building
         * an instance.
         */
        override fun createFromParcel(parcel: Parcel): WeatherInfo {
            return WeatherInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WeatherInfo?> {
            return arrayOfNulls(size)
        }

        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherInfo> = ParcelCreator()
    }

}
