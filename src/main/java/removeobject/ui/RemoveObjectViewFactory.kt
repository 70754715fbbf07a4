/*
 * Creates the native RemoveObjectView that AndroidView calls for once, when the view is first
 * built. It wires the view to the remove-object view model, the project list, and the back and
 * done callbacks. It then stores the view in the shared Ref so the event collector can reach it.
 */
package removeobject.ui

import android.content.Context
import com.calridor.remove_obj.ui.RemoveObjectView
import removeobj.viewmodel.RemoveObjectViewModel
import kotlin.jvm.internal.Ref
import viewmodel.ProjectViewModel

class RemoveObjectViewFactory(
    private val viewModel: RemoveObjectViewModel,
    private val projectViewModel: ProjectViewModel,
    private val  onBackPressed: () -> Unit,
    private val  onDoneClicked: () -> Unit,
    private val renderView: Ref.ObjectRef<RemoveObjectView>

): (Context) -> RemoveObjectView {
        override fun invoke(context: Context): RemoveObjectView {
            val renderView = RemoveObjectView(context)
            renderView.setup(
                viewModel,
                projectViewModel.projects.first(),
                onBackPressed,
                onDoneClicked
            )
            // The local name shadows the field, so this is needed. The store must happen before UI
            // events arrive, because RemoveObjectEventCollector reads element directly.
            this.renderView.element = renderView
            return renderView
        }
}
