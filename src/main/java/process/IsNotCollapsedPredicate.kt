/*
 * Predicate that is true for every bottom sheet value except Collapsed, for example Expanded.
 */
package process

import androidx.compose.material.BottomSheetValue

internal object IsNotCollapsedPredicate : (BottomSheetValue) -> Boolean {
    override fun invoke(it: BottomSheetValue) = it != BottomSheetValue.Collapsed
}
