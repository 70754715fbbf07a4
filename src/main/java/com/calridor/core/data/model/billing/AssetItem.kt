/*
 * Holds one asset's listing data plus local state that is set after construction, and is
 * Parcelable so it can be passed in Bundles.
 */
package com.calridor.core.data.model.billing

import android.os.Parcelable
import androidx.annotation.Keep
import com.calridor.core.data.utils.Enums.AssetLicenseType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class AssetItem(

    val id: String,
    val metaData: @RawValue MetaData,
    val type: AssetLicenseType,
    val isPublished: Boolean,
    val extension: String,
    @SerializedName(value = "premium")
    val isPremium: Boolean,
    val thumbnail: String?,
    val thumbnailSmall: String,
    val thumbnailMedium: String,
    val thumbnailLarge: String,
    val keywords: ArrayList<String>,
    var path: String? = null,
    var isCompleted: Boolean = false,
    var collectionId: String? = null,
    var collectionName: String? = null

) : Parcelable
