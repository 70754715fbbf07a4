/*
 * A function object that forwards each call to the view model's header-select handler.
 */
package app.photopicker

class HeaderSelectAction(
    private val viewModel: PhotoViewModel,
) : () -> Unit {

    fun invokeHeaderSelect() = viewModel.onHeaderSelectClicked()

    override fun invoke() = invokeHeaderSelect()
}
