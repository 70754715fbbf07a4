/*
 * One committed brush stroke of the remove-object mask: the stroke's path in bitmap coordinates
 * and the paint it was drawn with, so undo and redo can draw it again the same way.
 */
package mask

import android.graphics.Paint
import android.graphics.Path

class MaskStroke(val path: Path, val paint: Paint)
