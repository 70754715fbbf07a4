/*
 * The image shown in the remove-object editor paired with the mask painted over it, at the same
 * size, as the editor hands them to the inpainting step.
 */
package mask

import android.graphics.Bitmap

class MaskResult(val image: Bitmap, val mask: Bitmap)
