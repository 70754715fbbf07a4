/*
 * Holds a nullable name; @Keep preserves the class and its field names when the code is shrunk.
 */
package com.calridor.core.data.model.billing

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MetaData(
    val name: String?
) : Parcelable
