/*
 * Parcelable news article whose fields Gson fills from the snake_case keys named in each
 * SerializedName; createdAt is a non-null Long, unlike the nullable strings.
 */
package com.lanlatix.driver.data.news.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewsModel(
    @SerializedName("id")
    var id: String?,

    @SerializedName("title")
    var title: String?,

    @SerializedName("content")
    var content: String?,

    @SerializedName("photo_url")
    var photoUrl: String?,

    @SerializedName("created_at")
    var createdAt: Long
) : Parcelable
