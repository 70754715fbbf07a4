/*
 * Copies a folder of the app's assets, with its subfolders, into a folder on disk, where it keeps
 * its name: copyAssets(filesDir, assets, "sample") fills filesDir/sample.
 */
package nj

import android.content.res.AssetManager
import java.io.File

object AssetCopier {
    fun copyAssets(destDir: File, assets: AssetManager, assetDir: String) {
        val children = assets.list(assetDir).orEmpty()
        val target = File(destDir, assetDir)
        // An asset path with no children is a file. Android lists a folder's direct children,
        // Robolectric its files with their paths below it; either way each file lands here.
        if (children.isEmpty()) {
            target.parentFile?.mkdirs()
            assets.open(assetDir).use { input -> target.outputStream().use { input.copyTo(it) } }
            return
        }
        children.forEach { copyAssets(destDir, assets, "$assetDir/$it") }
    }
}
