/*
 * Holds one row of the home_shortcuts table, keyed by the string id, and makes it Parcelable. The
 * writer and ShortcutsEntityCreator share one field order: id, url, title, imageUrl, isUserAdded
 * as 0 or 1, then position behind a presence int.
 */
package com.talvono.browser.oversea.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(
    tableName = "home_shortcuts"
)
data class ShortcutsEntity(
    @PrimaryKey
    val id: String,
    val url: String,
    var title: String? = null,
    var imageUrl: String? = null,
    val isUserAdded: Boolean = false,
    val position: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * title and imageUrl may be null, and writeString carries that null through, so readString
     * returns null for them on the other side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeString(url)
            writeString(title)
            writeString(imageUrl)
            writeInt(if (isUserAdded) 1 else 0)
            // A presence flag precedes the nullable position
            if (position == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(position)
            }
        }
    }

    class ShortcutsEntityCreator : Parcelable.Creator<ShortcutsEntity> {
        /**
         * id and url are read with !!, so either arriving as null throws; position 3 comes back
         * from the ints 1 and 3, while a single 0 yields null.
         */
        override fun createFromParcel(source: Parcel): ShortcutsEntity = source.run {
            ShortcutsEntity(
                id = readString()!!,
                url = readString()!!,
                title = readString(),
                imageUrl = readString(),
                isUserAdded = readInt() != 0,
                position = if (readInt() != 0)  readInt() else null
            )
        }

        override fun newArray(size: Int): Array<ShortcutsEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = ShortcutsEntityCreator()
    }
}
