/*
 * Builds an InputMerger by loading the named class and calling its no-argument constructor. It
 * returns null, after a debug log, when loading, construction or the cast fails.
 */
package work.inputmerge

import androidx.work.InputMerger
import androidx.work.Logger

@Suppress("LocalVariableName")
object InputMergerFactory {
    private val TAG: String = Logger.tagWithPrefix("InputMerger")

    @JvmStatic
    fun createInputMerger(className: String): InputMerger? {
        var `object`: Any
        return try {
            val constructor = Class.forName(className)
                .getDeclaredConstructor()
            `object` = constructor.newInstance()
            // A class that loads but does not implement InputMerger throws ClassCastException
            // here, which the catch below handles.
            `object` as InputMerger
        } catch (exception: Exception) {
            Logger.get().d(TAG, "Trouble instantiating $className", exception)
            null
        }
    }
}
