/*
 * Inflates the editor layout and connects its buttons, brush-size seek bar and DrawView to
 * mask-editing actions. The view does nothing until bind runs. bind stores the project and both
 * callbacks, hands the project to DrawView, attaches listeners, then sets the starting control
 * state. Draw mode and preview state live in this view and are pushed to DrawView on every change.
 * DrawView reports history and preview events back through its listener, which enables the history
 * buttons and shows or hides the preview image.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import logging.DebugLog;
import app.project.Project;
import app.removeobj.binding.RemoveObjBindingBase;

import com.calridor.remove_obj.ui.DrawView;
import com.calridor.removebg.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EditorView extends FrameLayout {
    /**
     * The cast requires the view_editor binding to be a RemoveObjBindingBase; any other binding
     * class throws ClassCastException here.
     */
    private RemoveObjBindingBase binding;
    /**
     * Starts as REVEAL. Only setRevealMode and setEraseMode change it, and each then calls
     * updateToolState so DrawView matches.
     */
    private DrawView.DrawType drawMode;
    /**
     * This and onDoneClicked stay null until bind runs, and the click handlers read them only when
     * clicked.
     */
    private Function0<Unit> onBackPressed;
    private Function0<Unit> onDoneClicked;
    /**
     * Starts false and flips on each press of the preview button.
     */
    private boolean reviewing;
    private Project project;
    public static final Companion Companion = new Companion(null);
    public static final int DEFAULT_PADDING = 8;

    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public EditorView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Passing this as the parent with attach set to false sizes the root for this view. The
        // root is then added explicitly below.
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_editor, this, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = (RemoveObjBindingBase) inflate;
        this.drawMode = DrawView.DrawType.REVEAL;
        addView(this.binding.getRoot());
    }

    private final void initControls() {
        updateToolState();
        RemoveObjBindingBase views = this.binding;
        // DrawView's brush size is set to 20 directly below, while the seek bar keeps its layout
        // progress until the user or resetBrushProgress moves it.
        views.tvProgress.setText(String.valueOf(views.spBrushSize.getProgress()));
        // Both history buttons start disabled. onHistoryChanged later enables them from canUndo
        // and canRedo.
        this.binding.btnUndo.setEnabled(false);
        this.binding.btnRedo.setEnabled(false);
        this.binding.drawView.setBrushSize(20);
    }

    private final void redo() {
        // Wired to btnRedo, and forwards to DrawView.redo.
        this.binding.drawView.redo();
    }

    private final void bindProject(Project project) {
        RemoveObjBindingBase views = this.binding;
        // When bind runs from the Compose factory, the view has not been laid out yet, so both
        // sizes log as 0.
        DebugLog.debug("DrawView size: " + views.drawView.getWidth() + "x" + views.drawView.getHeight());
        views.drawView.setProject(project);
    }

    private final void clearAll() {
        // Wired to btnResetAll, and forwards to DrawView.clearAll.
        this.binding.drawView.clearAll();
    }

    private final void resetBrushProgress() {
        // When the value actually changes, onProgressChanged fires, which updates the label and
        // the DrawView brush size, so all three end at 20.
        this.binding.spBrushSize.setProgress(20);
    }

    private final void setRevealMode() {
        this.drawMode = DrawView.DrawType.REVEAL;
        updateToolState();
    }

    private final void updateToolState() {
        // Exactly one tool button is activated, and it matches the mode sent to DrawView.
        this.binding.btnReveal.setActivated(this.drawMode == DrawView.DrawType.REVEAL);
        this.binding.btnErase.setActivated(this.drawMode == DrawView.DrawType.ERASE);
        this.binding.drawView.setType(this.drawMode);
    }

    private final void toggleReview() {
        // XOR with true flips the flag, so false becomes true and true becomes false.
        boolean review = this.reviewing ^ true;
        this.reviewing = review;
        this.binding.drawView.setReview(review);
        this.binding.btnPreview.setActivated(this.reviewing);
        // The label reads hide while reviewing and preview otherwise.
        this.binding.btnPreview.setText(getContext().getString(this.reviewing ? R.string.hide : R.string.preview));
    }

    private final void undo() {
        // Wired to btnUndo, and forwards to DrawView.undo.
        this.binding.drawView.undo();
    }

    private final void finishEditing() {
        // The mask is applied first so the done callback sees the project already edited.
        this.binding.drawView.applyMaskToProject();
        Function0<Unit> actionCallback = this.onDoneClicked;
        if (actionCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onDoneClicked");
            actionCallback = null;
        }
        actionCallback.invoke();
    }

    private final void setEraseMode() {
        this.drawMode = DrawView.DrawType.ERASE;
        updateToolState();
    }

    private final void bindListeners() {
        // btnBack and btnCancel both call onBackPressed, and btnDone and tvDone both call
        // finishEditing.
        this.binding.btnBack.setOnClickListener(v -> {
            Function0<Unit> actionCallback = onBackPressed;
            if (actionCallback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onBackPressed");
                actionCallback = null;
            }
            actionCallback.invoke();
        });
        this.binding.btnDone.setOnClickListener(v -> finishEditing());
        this.binding.btnUndo.setOnClickListener(v -> undo());
        this.binding.btnRedo.setOnClickListener(v -> redo());
        this.binding.btnPreview.setOnClickListener(v -> toggleReview());
        this.binding.btnReveal.setOnClickListener(v -> setRevealMode());
        this.binding.btnErase.setOnClickListener(v -> setEraseMode());
        this.binding.btnResetAll.setOnClickListener(v -> clearAll());
        this.binding.btnResetSize.setOnClickListener(v -> resetBrushProgress());
        // Every progress value, including ones set in code, is copied to the label and the brush
        // size. The brush cursor shows only between the start and the end of a drag.
        this.binding.spBrushSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.tvProgress.setText(String.valueOf(progress));
                binding.drawView.setBrushSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                binding.drawView.setShowBrushCursor(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                binding.drawView.setShowBrushCursor(false);
            }
        });
        this.binding.btnCancel.setOnClickListener(v -> {
            Function0<Unit> actionCallback = onBackPressed;
            if (actionCallback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onBackPressed");
                actionCallback = null;
            }
            actionCallback.invoke();
        });
        this.binding.tvDone.setOnClickListener(v -> finishEditing());
        this.binding.drawView.setDrawListener(new DrawView.DrawListener() {
            @Override
            public void onPreviewHidden() {
                View view = binding.ivPreview;
                Intrinsics.checkNotNullExpressionValue(view, "ivPreview");
                view.setVisibility(View.GONE);
            }

            @Override
            public void onHistoryChanged() {
                // Button state is read back from DrawView on each history change, never counted
                // here.
                binding.btnUndo.setEnabled(binding.drawView.canUndo());
                binding.btnRedo.setEnabled(binding.drawView.canRedo());
            }

            @Override
            public void onPreviewReady(Bitmap bitmap) {
                View view = binding.ivPreview;
                Intrinsics.checkNotNullExpressionValue(view, "ivPreview");
                view.setVisibility(View.VISIBLE);
                binding.ivPreview.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Order matters: the project reaches DrawView before the listeners exist, and initControls
     * then sets the starting state. Calling bind again replaces the click and seek bar listeners
     * and resets the controls.
     */
    public final void bind(Project project, Function0<Unit> onBackPressed, Function0<Unit> onDoneClicked) {
        Intrinsics.checkNotNullParameter(project, "project");
        Intrinsics.checkNotNullParameter(onBackPressed, "onBackPressed");
        Intrinsics.checkNotNullParameter(onDoneClicked, "onDoneClicked");
        this.project = project;
        this.onBackPressed = onBackPressed;
        this.onDoneClicked = onDoneClicked;
        bindProject(project);
        bindListeners();
        initControls();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching drops the DrawView and seek bar listeners so they no longer call into this
        // view. Nothing in this class attaches them again on a later attach.
        binding.drawView.clearListener();
        binding.spBrushSize.setOnSeekBarChangeListener(null);
        super.onDetachedFromWindow();
    }
}
