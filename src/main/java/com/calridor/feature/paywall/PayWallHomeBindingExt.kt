/*
 * PayWallHomeBindingKt's binding steps in the extension form the paywall screen calls them in.
 */
package com.calridor.feature.paywall

import android.content.Context
import androidx.activity.ComponentActivity
import app.paywall.PayWallHomeUiModel
import app.paywall.PayWallHomeUiRadioGroup
import app.paywall.binding.PayWallHomeBinding
import com.calridor.feature.paywall.viewmodel.PayWallHomeViewModel

/**
 * The receiver becomes the static call's first argument, and the others keep their order; the
 * return type is inferred from PayWallHomeBindingKt, so changing that method changes this one.
 */
fun PayWallHomeBinding.bindViewModel(viewModel: PayWallHomeViewModel, context: Context) =
    PayWallHomeBindingKt.bindViewModel(this, viewModel, context)

/**
 * The activity goes right after the binding, before the view model and UI model.
 */
fun PayWallHomeBinding.bindUiState(activity: ComponentActivity, viewModel: PayWallHomeViewModel, uiModel: PayWallHomeUiModel) =
    PayWallHomeBindingKt.bindUiState(this, activity, viewModel, uiModel)

/**
 * Needs only the radio group model, with no view model or context.
 */
fun PayWallHomeBinding.bindRadioUiModel(radioUiModel: PayWallHomeUiRadioGroup) =
    PayWallHomeBindingKt.bindRadioUiModel(this, radioUiModel)
