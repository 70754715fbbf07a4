/*
 * The remove-object screen's native view, hosted in Compose by RemoveObjectScreen. setup hands the
 * project to its RemoveObjectDrawView, where the user paints over the object (pinch to zoom and
 * pan), and wires the toolbar (back, undo, redo, save), the brush size and the remove button,
 * which sends the painted mask with the shown image to the view model. The view model's answers
 * come back through setImage (the image with the object removed) and setRemoveStatus, which
 * shows the progress and blocks painting while the removal runs. Save puts the shown image on the
 * project as its remove-object bitmap before calling onDoneClicked.
 */
package com.calridor.remove_obj.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.project.Project;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import removeobj.viewmodel.RemoveObjectViewModel;
import removeobjbinding.ViewObjectRemoveBindingImpl;
import removeobjres.LayoutIds;
import status.ProcessStatus;

public final class RemoveObjectView extends BaseHiltFrameLayout implements RemoveObjectDrawView.DrawListener {
    private final ViewObjectRemoveBindingImpl binding;

    public RemoveObjectView(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.VIEW_OBJECT_REMOVE, this, false);
        addView(binding.getRoot());
    }

    public void setup(RemoveObjectViewModel viewModel, Project project, Function0<Unit> onBackPressed,
            Function0<Unit> onDoneClicked) {
        binding.drawView.setProject(project);
        binding.drawView.setDrawListener(this);
        binding.btnBack.setOnClickListener(v -> onBackPressed.invoke());
        binding.btnUndo.setOnClickListener(v -> binding.drawView.undo());
        binding.btnRedo.setOnClickListener(v -> binding.drawView.redo());
        binding.btnRemove.setOnClickListener(v -> viewModel.removeObject(binding.drawView.getResult()));
        binding.btnSave.setOnClickListener(v -> {
            project.setRemoveObjectBitmap(binding.drawView.getCurrentBitmap());
            onDoneClicked.invoke();
        });
        binding.spBrushSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.drawView.setBrushSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                binding.drawView.setShowCursor(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                binding.drawView.setShowCursor(false);
            }
        });
        updateButtons();
    }

    public void setImage(Bitmap image) {
        binding.drawView.applyResponseBitmap(image);
        binding.drawView.invalidate();
        updateButtons();
    }

    public void setRemoveStatus(ProcessStatus status) {
        binding.drawView.setStatus(status);
        binding.progressRemove.setVisibility(status == ProcessStatus.IN_PROGRESS ? View.VISIBLE : View.GONE);
        if (status == ProcessStatus.FAILED) {
            Toast.makeText(getContext(), "Could not remove the object", Toast.LENGTH_SHORT).show();
        }
        updateButtons();
    }

    private void updateButtons() {
        RemoveObjectDrawView drawView = binding.drawView;
        binding.btnUndo.setEnabled(drawView.getHasUndoMask() || drawView.getHasUndoBitmap());
        binding.btnRedo.setEnabled(drawView.getHasRedoMask() || drawView.getHasRedoBitmap());
        binding.btnRemove.setEnabled(drawView.getHasMask());
    }

    @Override
    public void onDrawEnd() {
        binding.ivMagnifier.setVisibility(View.GONE);
        updateButtons();
    }

    @Override
    public void onStateChanged() {
        updateButtons();
    }

    @Override
    public void onMagnifierUpdate(Bitmap bitmap) {
        binding.ivMagnifier.setVisibility(View.VISIBLE);
        binding.ivMagnifier.setImageBitmap(bitmap);
    }

    @Override
    protected void onDetachedFromWindow() {
        binding.drawView.clearDrawListener();
        super.onDetachedFromWindow();
    }
}
