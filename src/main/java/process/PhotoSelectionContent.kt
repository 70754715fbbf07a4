/*
 * Renders the body of a constraint layout for choosing photos: a header row with a hint and the
 * photo count, the photo grid, and a bottom panel. Each invocation resets the scope, creates three
 * references and constrains each child with its matching constraint object. The grid's constraints
 * are built from the other two references, which places it between them. The helpers hash code is
 * read before the reset and compared at the end, so the caller is told when this composition
 * changed the layout's helpers.
 */
package process

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.project.Project
import theme.AppColors
import app.ui.safeclick.PluralsKt.pluralize

/**
 * Content of the constraint layout holding the header row, the photo grid and the bottom panel.
 *
 * @property state The state whose value is handed to the photo grid.
 */
class PhotoSelectionContent(
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val projects: List<Project>,
    val viewModel: PostProcessViewModel,
    val onSelect: (Project) -> Unit,
    val state: State<Any?>
) {
    @Composable
    operator fun invoke() {
        val previousHelpersHashCode = scope.helpersHashCode
        // Clearing the scope means the references created below start fresh on each recomposition
        // instead of piling up.
        scope.reset()

        // Destructuring order matters: the first reference goes to the grid, the second to the
        // bottom panel and the third to the header.
        val (photoGridRef, bottomPanelRef, headerRef) = scope.createRefs()

        // Header row with the hint and the number of photos.
        Row(
            modifier = with(scope) { Modifier.constrainAs(headerRef, HeaderRowConstraints) },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "Tap individual photos to fine tune",
                color = Color(0xFF8A8A8E),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal
            )
            // The count and the word share one size; for example, with three projects this shows
            // "3 " followed by what pluralize returns for "photo" and 3.
            Text(
                "${projects.size} ${pluralize("photo", projects.size, null)}",
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal
            )
        }

        // The grid sits between the header and the bottom panel.
        val photoRowConstraints = remember(bottomPanelRef, headerRef) {
            // Argument order places the grid above the bottom panel and below the header. Because
            // it is keyed on both references, a new instance is built only when either one
            // changes.
            PhotoRowConstraints(bottomPanelRef, headerRef)
        }
        PhotoGrid(
            with(scope) { Modifier.constrainAs(photoGridRef, photoRowConstraints) },
            state.value,
            projects,
            viewModel,
            onSelect
        )
        // projects.first() throws NoSuchElementException on an empty list, so callers must pass at
        // least one project.
        BottomPanel(
            viewModel,
            with(scope) { Modifier.constrainAs(bottomPanelRef, BottomRowConstraints) }
                .background(AppColors.panelBackground),
            projects.first()
        )

        // Let the layout know when its helpers changed during this composition.
        if (scope.helpersHashCode != previousHelpersHashCode) {
            onHelpersChanged()
        }
    }
}
