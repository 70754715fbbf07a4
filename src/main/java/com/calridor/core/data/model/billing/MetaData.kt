/*
 * Holds a nullable name; @Keep preserves the class and its field names when the code is shrunk.
 */
package com.calridor.core.data.model.billing

import androidx.annotation.Keep

@Keep
data class MetaData(
    val name: String?
)
