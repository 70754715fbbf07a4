/*
 * One row of new_tag: a "new" badge of one module, whether it shows, and the time (epoch seconds)
 * until which it shows.
 */
package com.calridor.core.data.database.entity

data class NewTag(
    val id: String,
    val isVisible: Boolean,
    val module: String,
    val duration: Long
)
