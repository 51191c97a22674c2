/*
 * A parcelable data class for one small video. anchorUid is another name for uid and holds no
 * value of its own.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.bean

import android.os.Parcel
import android.os.Parcelable

data class SmallVideoInfo(
    val url: String?,
    val uid: Long,
    val title: String?,
    val coverUrl: String?,
    val vid: String?,
    val videoDpi: String?
) : Parcelable {

    /** The uploader of the video. */
    val anchorUid: Long
        get() = uid

    /**
     * Reads the fields in the order writeToParcel writes them: url, uid, title, coverUrl, vid,
     * videoDpi. Changing the order on one side only would mix up the fields.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readLong(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeLong(uid)
        parcel.writeString(title)
        parcel.writeString(coverUrl)
        parcel.writeString(vid)
        parcel.writeString(videoDpi)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion object is named CREATOR so that Android finds it as the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<SmallVideoInfo> {
        override fun createFromParcel(parcel: Parcel): SmallVideoInfo = SmallVideoInfo(parcel)

        /**
         * The new array's elements start as null until they are filled.
         */
        override fun newArray(size: Int): Array<SmallVideoInfo?> = arrayOfNulls(size)
    }
}
