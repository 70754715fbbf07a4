/*
 * One row of recent_project: a project's id, its preview, raw and mask URIs, their sizes and when
 * it was made.
 */
package com.calridor.core.data.database.entity

data class RecentProject(
    val id: String,
    val previewUri: String,
    val rawUri: String,
    val maskUri: String?,
    val previewWidth: Int,
    val previewHeight: Int,
    val rawWidth: Int,
    val rawHeight: Int,
    val createAt: Long
)
