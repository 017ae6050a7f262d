/*
 * Describes a news tab by title, placement name and two flags, and can be read from JSON through
 * Moshi or passed between Android components as a Parcelable. Equality and hash code use the title
 * alone, so two tabs with the same title but different placements collapse into one entry in a set
 * or as one map key.
 */
package com.talvono.browser.oversea.news.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TabBean(
    val title: String,
    val placementName: String,
    val supportVideo: Boolean = true,
    val top: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Tabs are identified by their title alone.
    override fun equals(other: Any?): Boolean {
        return (other is TabBean) && title == other.title
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TabBean> = object : Parcelable.Creator<TabBean> {
            // Reads the four values in the order writeToParcel writes them: two strings, then two
            // ints where any nonzero int becomes true. Changing either order on its own misaligns
            // every later field.
            override fun createFromParcel(parcel: Parcel): TabBean {
                return TabBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<TabBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(placementName)
        dest.writeInt(if (supportVideo) 1 else 0)
        dest.writeInt(if (top) 1 else 0)
    }
}
