/*
 * Hosts the view-based EditorView inside Compose. It registers a back handler that forwards to
 * onBackPressed, then creates the view through AndroidView with a factory that binds the view
 * model's current project. Finally it registers a restart lambda so Compose can rerun this
 * function with the same arguments. The changed mask holds three bits per parameter, and the
 * function uses it to skip the body when all inputs are reported as unchanged.
 */
package app.editor;

import android.content.Context;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import app.project.Project;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import viewmodel.ProjectViewModel;

public final class EditorScreenKt {

    public static final void EditorScreen(final ProjectViewModel projectViewModel, final Function0<Unit> onBackPressed, final Function0<Unit> onDoneClicked, Composer parentComposer, final int changed) {
        Intrinsics.checkNotNullParameter(projectViewModel, "projectViewModel");
        Intrinsics.checkNotNullParameter(onBackPressed, "onBackPressed");
        Intrinsics.checkNotNullParameter(onDoneClicked, "onDoneClicked");
        Composer composer = parentComposer.startRestartGroup(789903901);
        int dirty = changed;
        // Mask 14 covers bits 1 to 3, the group for projectViewModel. When the caller left them
        // empty, the result of the check writes 4 or 2 into that group.
        if ((changed & 14) == 0) {
            dirty |= composer.changed(projectViewModel) ? 4 : 2;
        }
        // In the same way, mask 112 is the onBackPressed group, filled with 32 or 16, and mask 896
        // is the onDoneClicked group, filled with 256 or 128.
        if ((changed & 112) == 0) {
            dirty |= composer.changedInstance(onBackPressed) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= composer.changedInstance(onDoneClicked) ? 256 : 128;
        }
        // Skipping needs dirty & 731 to equal exactly 146, meaning each group holds the 2, 16 and
        // 128 results and bits 0, 3, 6 and 9 are clear, and composer.getSkipping() must also be true. For
        // example, dirty 146 can skip. Dirty 148 (first group 4) masks to 144, so the body runs.
        if (((dirty & 731) ^ 146) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(789903901, dirty, -1, "com.calridor.removebg.ui.editor.EditorScreen (EditorScreen.kt:14)");
            }
            composer.startReplaceableGroup(1157296644);
            boolean invalid = composer.changed(onBackPressed);
            Object remembered = composer.rememberedValue();
            // The back lambda is rebuilt only when onBackPressed differs or nothing is stored yet,
            // so later recompositions reuse the same instance.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                final class OnBackLambda extends Lambda implements Function0 {
                    OnBackLambda() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        onBackPressed.invoke();
                        return Unit.INSTANCE;
                    }
                }
                Object value = new OnBackLambda();
                composer.updateRememberedValue(value);
                remembered = value;
            }
            composer.endReplaceableGroup();
            // Back handling stays enabled for as long as this screen is in the composition.
            BackHandlerKt.BackHandler(true, (Function0) remembered, composer, 6, 0);
            // The factory reads the project once, when the view is created. If getCurrentProject returns
            // null, the view is returned without bind, so no listeners or controls are set up, and
            // nothing in this function binds it later.
            final class ViewFactory extends Lambda<EditorView> implements Function1<Context, EditorView> {
                ViewFactory() {
                    super(1);
                }

                @Override
                public final EditorView invoke(Context context) {
                    Intrinsics.checkNotNullParameter(context, "context");
                    EditorView view = new EditorView(context);
                    Project project = projectViewModel.getCurrentProject();
                    if (project != null) {
                        view.bind(project, onBackPressed, onDoneClicked);
                    }
                    return view;
                }
            }
            AndroidView_androidKt.AndroidView(new ViewFactory(), SizeKt.fillMaxSize(Modifier.Companion, 1.0f), null, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart lambda reruns EditorScreen with the captured arguments. It passes the
        // original changed value with bit 0 set, through updateChangedFlags.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final class RestartLambda extends Lambda implements Function2 {
                RestartLambda() {
                    super(2);
                }

                @Override
                public Object invoke(Object composerArg, Object flags) {
                    invoke((Composer) composerArg, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer restartComposer, int flags) {
                    EditorScreenKt.EditorScreen(projectViewModel, onBackPressed, onDoneClicked, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }
            }
            scope.updateScope(new RestartLambda());
        }
    }
}
