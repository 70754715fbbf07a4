/*
 * The binding of layout view_object_remove, the remove-object screen: a static table maps each
 * bound view's id to its slot, and the constructor hands the views found there to the public
 * fields. The layout has no variables, so there is nothing to bind beyond the views.
 */
package removeobjbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import app.paywall.binding.ExpressionFreeBinding;

import com.calridor.remove_obj.ui.RemoveObjectDrawView;
import com.calridor.removebg.R;
import com.google.android.material.button.MaterialButton;

/**
 * Changing a view's slot number needs the same change in both the static table and the
 * constructor, because the constructor reads each view by its slot index.
 */
public class ViewObjectRemoveBindingImpl extends ExpressionFreeBinding {
    /**
     * Maps a view id to its slot in the array that mapBindings returns; only views whose ids are
     * listed here are looked up.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.btn_undo, 2);
        sViewsWithIds.put(R.id.btn_redo, 3);
        sViewsWithIds.put(R.id.btn_save, 4);
        sViewsWithIds.put(R.id.draw_view, 5);
        sViewsWithIds.put(R.id.iv_magnifier, 6);
        sViewsWithIds.put(R.id.progress_remove, 7);
        sViewsWithIds.put(R.id.sp_brush_size, 8);
        sViewsWithIds.put(R.id.btn_remove, 9);
    }

    public final AppCompatImageView btnBack;
    public final AppCompatImageView btnUndo;
    public final AppCompatImageView btnRedo;
    public final AppCompatImageView btnSave;
    public final RemoveObjectDrawView drawView;
    public final AppCompatImageView ivMagnifier;
    public final ProgressBar progressRemove;
    public final SeekBar spBrushSize;
    public final MaterialButton btnRemove;

    public ViewObjectRemoveBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 10 slots so that indices 1 to 9 fit; this class never reads slot 0.
        // Passing null for includes means no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ViewObjectRemoveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast throws ClassCastException if the view under that id has another type, and a
        // field stays null if the id is missing from the layout.
        this.btnBack = (AppCompatImageView) bindings[1];
        this.btnUndo = (AppCompatImageView) bindings[2];
        this.btnRedo = (AppCompatImageView) bindings[3];
        this.btnSave = (AppCompatImageView) bindings[4];
        this.drawView = (RemoveObjectDrawView) bindings[5];
        this.ivMagnifier = (AppCompatImageView) bindings[6];
        this.progressRemove = (ProgressBar) bindings[7];
        this.spBrushSize = (SeekBar) bindings[8];
        this.btnRemove = (MaterialButton) bindings[9];
        // Tags the root with this binding, so the binding can be found again from that view.
        setRootTag(root);
        // Runs after every field is set, so the first binding pass sees all the views.
        invalidateAll();
    }
}
