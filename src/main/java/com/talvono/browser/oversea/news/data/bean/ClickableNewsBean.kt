package com.talvono.browser.oversea.news.data.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Adds nothing to NewsItemBean except redeclaring the four constructor properties as overrides,
 * and being Parcelable, as a tapped item travels in the "news_click" result bundle.
 */
open class ClickableNewsBean(
    override val id: String,
    override val url: String,
    override val displayType: BaseBean.DisplayType,
    override var clicked: Boolean = false
): NewsItemBean(id, url, displayType, clicked), Parcelable {

    override fun describeContents() = 0

    /** The four properties; a feed item read back is a plain ClickableNewsBean. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(url)
        dest.writeString(displayType.name)
        dest.writeInt(if (clicked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClickableNewsBean> = object : Parcelable.Creator<ClickableNewsBean> {
            override fun createFromParcel(parcel: Parcel) = ClickableNewsBean(
                parcel.readString()!!,
                parcel.readString()!!,
                BaseBean.DisplayType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<ClickableNewsBean?> = arrayOfNulls(size)
        }
    }
}
