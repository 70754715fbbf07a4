/*
 * Draws the gallery button's label: the selected album's name in size 17 text with 8 of horizontal
 * padding, followed by an icon with an empty description. The album is read from the photos state
 * through getSelectedAlbum on every composition, so the label follows whichever album is current.
 */
package app.photopicker

import b2.y_2

import g0.s0_2
import g0.x1_2

import h2.i_2

import i2.s_2

import kotlin.jvm.internal.Lambda

import l0.f3_2
import l0.l_2
import l0.n_2

import app.photo.model.Album

import v.d0_2

import w0.g_2

internal class GalleryButtonContent(
    private val photos: f3_2<Album?>
) : Lambda<Unit>(3), (d0_2, l_2, Int) -> Unit {

    fun galleryButtonLabel(button: d0_2, composer: l_2, flags: Int) {
        // The mask 0x51 keeps bits 1, 16 and 64. When exactly 16 remains, for example with flags
        // 16, and composer.t() is true, the label is skipped.
        if ((flags and 0x51) == 16 && composer.t()) {
            composer.B()
        } else {
            if (n_2.K()) {
                n_2.V(
                    -1994583015, flags, -1,
                    "com.example.image.picker.ui.photoScreen.GalleryPhotos.<anonymous>.<anonymous> (PhotoScreen.kt:400)"
                )
            }
            val modifier = androidx.compose.foundation.layout.l_2.k(g_2.b_5, i2.g_2.o(8f), 0f, 2, null)
            val album = getSelectedAlbum(photos)
            // Falls back to "All" when no album is selected or it has no name
            val label = album?.name ?: "All"
            val textAlign = i_2.b.a()
            x1_2.b(
                label, modifier, 0L, s_2.c(17), null, y_2.r.d(), null, 0L, null, i_2.g(textAlign), 0L, 0, false, 0, 0,
                null, null, composer, 199728, 0, 130516
            )
            s0_2.b(j0.a_2.a(h0.a_2.b_2.a), "", null, 0L, composer, 48, 12)
            if (n_2.K()) {
                n_2.U()
            }
        }
    }

    override fun invoke(p1: d0_2, p2: l_2, p3: Int) = galleryButtonLabel(p1, p2, p3)

}
