/*
 * Holds one row of the input_history table and makes it Parcelable. writeToParcel and
 * InputHistoryEntityCreator.createFromParcel must handle the same fields in the same order: id
 * behind a presence int, isUrl as 0 or 1, content, title, then ts.
 */
package com.talvono.browser.oversea.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(
    tableName = "input_history"
)
data class InputHistoryEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,

    @ColumnInfo(name = "isUrl")
    val isUrl: Boolean,

    @ColumnInfo(name = "content")
    val content: String,

    @ColumnInfo(name = "title", defaultValue = "NULL")
    val title: String? = null,

    @ColumnInfo(name = "ts")
    val ts: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Example: id = 7 writes the ints 1 then the long 7, while id = null writes only 0, so the
     * reader takes a long only after a non-zero int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // A presence flag precedes the nullable id
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(id)
            }
            writeInt(if (isUrl) 1 else 0)
            writeString(content)
            writeString(title)
            writeLong(ts)
        }
    }

    class InputHistoryEntityCreator : Parcelable.Creator<InputHistoryEntity> {
        /**
         * content is read with !!, so a parcel carrying a null content string throws instead of
         * producing an entity.
         */
        override fun createFromParcel(source: Parcel): InputHistoryEntity = source.run {
            InputHistoryEntity(
                id = if (readInt() == 0) null else readLong(),
                isUrl = readInt() != 0,
                content = readString()!!,
                title = readString(),
                ts = readLong()
            )
        }

        override fun newArray(size: Int): Array<InputHistoryEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = InputHistoryEntityCreator()
    }
}
