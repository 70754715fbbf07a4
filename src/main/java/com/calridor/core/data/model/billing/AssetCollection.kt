/*
 * Describes a named collection of asset items in one category and lets it pass through an Android
 * Parcel. writeToParcel and CREATOR must handle the same fields in the same order, because a
 * Parcel carries no field names: the strings, a flagged total, a premium int, then a count and
 * each AssetItem in turn.
 */
package com.calridor.core.data.model.billing

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.calridor.core.data.utils.Enums
import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

@Keep
data class AssetCollection(
    val id: String,
    @SerializedName("name")
    val title: String,
    val category: Enums.AssetsCategory,
    val total: Int? = 0,
    val thumbnail: String? = null,
    val isPremium: Boolean = false,
    @SerializedName("assets")
    val assetList: ArrayList<AssetItem>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        // The enum is written as its constant name and read back with valueOf, so renaming a
        // constant breaks reading parcels written under the old name.
        out.writeString(category.name)
        // Presence flag, followed by the value when present
        total?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: run { out.writeInt(0) }
        out.writeString(thumbnail)
        out.writeInt(if (isPremium) 1 else 0)
        // The count comes first so the reader knows how many AssetItem records follow, and each
        // item writes itself into the same parcel.
        out.writeInt(assetList.size)
        for (asset in assetList) {
            asset.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetCollection> =
            object : Parcelable.Creator<AssetCollection> {
                override fun createFromParcel(parcel: Parcel): AssetCollection {
                    val id = parcel.readString()!!
                    val title = parcel.readString()!!
                    val category = Enums.AssetsCategory.valueOf(parcel.readString()!!)
                    // This mirrors the flagged write: a total of 7 is written as 1 then 7, so the
                    // first readInt gives 1 and the second gives 7, while a null total is written
                    // as a single 0 and nothing more is read.
                    val total = if (parcel.readInt() == 0) null else parcel.readInt()
                    val cover = parcel.readString()
                    val isPremium = parcel.readInt() != 0
                    val assetListSize = parcel.readInt()
                    val assetList = ArrayList<AssetItem>(assetListSize)
                    for (i in 0 until assetListSize) {
                        assetList.add(parcelableCreator<AssetItem>().createFromParcel(parcel))
                    }
                    return AssetCollection(
                        id,
                        title,
                        category,
                        total,
                        cover,
                        isPremium,
                        assetList
                    )
                }

                override fun newArray(size: Int): Array<AssetCollection?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
