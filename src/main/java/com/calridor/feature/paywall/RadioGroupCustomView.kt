/*
 * Shows paywall plans as rows of a RadioGroup, each an inflated PayWallPlanItemBinding kept in
 * bindings and keyed by an Int tag on its root view. Call setCheckable before calling bind once
 * per plan, because a repeated id restyles the existing row instead of inflating another. Clicks
 * are only reported to SelectionListener with the row's id, and the view never changes the
 * selection itself.
 */
package com.calridor.feature.paywall

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import app.paywall.binding.PayWallPlanItemBinding
import app.auth2.Drawables
import app.auth2.RadioAccessibilityHelper

class RadioGroupCustomView(context: Context?, attrs: AttributeSet?) : RadioGroup(context, attrs) {
    interface SelectionListener {
        fun onSelected(radioId: Int)
    }

    private var selectionListener: SelectionListener? = null
    private val bindings = ArrayList<PayWallPlanItemBinding>()
    /**
     * This is read on every bind, so changing it later does not restyle rows that are already
     * bound.
     */
    private var checkable: Boolean = true

    /**
     * view is always a row root, since only roots get this listener, and the tag is always an Int
     * because findOrCreateBinding sets it.
     */
    private fun onItemClicked(view: View) {
        bindings.find { view.tag == it.root.tag }?.also {
            selectionListener?.onSelected(it.root.tag as Int)
        }
    }

    private fun updateCheckIcon(radioButton: RadioButton, isChecked: Boolean) {
        if (isChecked) {
            val iconId = Drawables.checkIcon
            val icon = ContextCompat.getDrawable(radioButton.context, iconId)
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
        } else {
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    // Items are keyed by the tag stored on their root view.
    private fun findOrCreateBinding(radioId: Int) =
        bindings.find { it.root.tag == radioId } ?: PayWallPlanItemBinding
            .inflate(LayoutInflater.from(context), this, true)
            .also {
                it.root.tag = radioId
                bindings += it
            }

    private fun updateButtonDrawable(radioButton: RadioButton, isChecked: Boolean) {
        if (isChecked) {
            // A drawable that is already present is left alone, so the padding is reset only when
            // the drawable is first added.
            if (radioButton.buttonDrawable == null) {
                radioButton.setPadding(0, 0, 0, 0)
                radioButton.setButtonDrawable(Drawables.radioButtonDrawable)
            }
        } else {
            radioButton.setButtonDrawable(null)
            // setPadding takes pixels, so this inset does not scale with screen density.
            val padding = 48
            radioButton.setPadding(padding, 0, padding, 0)
        }
    }

    private fun setPriceVisibility(binding: PayWallPlanItemBinding, isChecked: Boolean) {
        binding.labelView.visibility = if (isChecked) View.VISIBLE else View.GONE
    }

    fun bind(info: CustomRadioInfo, isChecked: Boolean, radioId: Int?) {
        // A null id falls back to the current count, so after two rows the next row gets tag 2. If
        // an earlier row is already tagged 2, that row is reused instead.
        val binding = findOrCreateBinding(radioId ?: bindings.size)
        binding.setHighlighted(checkable)
        binding.setSelected(isChecked)

        val rb = binding.radioButton
        if (checkable) {
            updateCheckIcon(rb, false)
            rb.setBackgroundColor(Color.TRANSPARENT)
            rb.isEnabled = true
            updateButtonDrawable(rb, true)
            setPriceVisibility(binding, isChecked)
            // The plan block shows only when originalPrice and promoLabel are both non-null.
            val planVisibility = if (info.originalPrice != null &&
                info.promoLabel != null) { View.VISIBLE } else { View.GONE }
            binding.planRoot.visibility = planVisibility
        } else {
            updateCheckIcon(rb, isChecked)
            // Setting the current color back as a single color keeps the text from taking a
            // disabled-state color.
            val textColor = rb.currentTextColor
            rb.isEnabled = false
            rb.setTextColor(textColor)
            updateButtonDrawable(rb, isChecked = false)
            if (isChecked) {
                rb.setBackgroundColor(Color.parseColor("#333333"))
            } else {
                rb.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        binding.setPriceLabel(info.title)
        info.price?.also { price ->
            RadioAccessibilityHelper.applyAccessibility(binding.radioButton, price, info.title)
        }
        binding.setOriginalPrice(info.description)
        binding.setPeriodText(info.originalPrice)
        binding.setSubtitle(info.promoLabel)

        binding.root.setOnClickListener(this::onItemClicked)
    }

    fun setCheckable(checkable: Boolean) {
        this.checkable = checkable
    }

    fun setOnSelectionChangedListener(listener: SelectionListener?) {
        selectionListener = listener
    }
}
