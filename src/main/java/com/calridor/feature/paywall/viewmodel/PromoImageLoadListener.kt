/*
 * Hides the progressBar of the given PayWallHomeBinding whichever of the two e_2 callbacks runs,
 * and ignores all of their other arguments.
 */
package com.calridor.feature.paywall.viewmodel

import android.graphics.drawable.Drawable
import android.view.View
import databinding.PayWallHomeBinding
import i6.e_2
import j6.h_2
import o5.a_2
import r5.q_2

class PromoImageLoadListener(
    private val binding: PayWallHomeBinding
) : e_2<Drawable> {
    /**
     * This callback receives a q_2 instead of a Drawable, and it only hides the spinner.
     */
    override fun b(
        e: q_2?,
        model: Any?,
        target: h_2<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        binding.progressBar.visibility = View.GONE
        return false
    }

    /**
     * The loaded resource is not used here, and it returns false just like the other callback.
     */
    override fun a(
        resource: Drawable?,
        model: Any?,
        target: h_2<Drawable>?,
        dataSource: a_2?,
        isFirstResource: Boolean
    ): Boolean {
        binding.progressBar.visibility = View.GONE
        return false
    }
}
