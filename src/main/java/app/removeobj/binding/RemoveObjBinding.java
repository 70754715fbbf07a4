/*
 * Concrete binding that gathers the screen's views into an array and hands them to the base class
 * fields. A static table maps each view id to a fixed array slot from 1 to 22, with slot 0 used
 * for the root ConstraintLayout. The public constructor requests a 23-slot array, and the private
 * one casts each slot to its field. A single dirty flag tracks pending work: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reports it.
 */
package app.removeobj.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.calridor.removebg.R;

public class RemoveObjBinding extends RemoveObjBindingBase {

    // Maps view ids to their index in the bindings array
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot numbers must match the indexes read in the private constructor. For example,
        // btn_back goes to slot 5, and bindings[5] becomes btnBack.
        viewIdMap.put(R.id.guideTop, 1);
        viewIdMap.put(R.id.guideStart, 2);
        viewIdMap.put(R.id.guideEnd, 3);
        viewIdMap.put(R.id.toolbar_layout, 4);
        viewIdMap.put(R.id.btn_back, 5);
        viewIdMap.put(R.id.btn_done, 6);
        viewIdMap.put(R.id.btn_undo, 7);
        viewIdMap.put(R.id.btn_redo, 8);
        viewIdMap.put(R.id.draw_view, 9);
        viewIdMap.put(R.id.iv_preview, 10);
        viewIdMap.put(R.id.btn_preview, 11);
        viewIdMap.put(R.id.tool_layout, 12);
        viewIdMap.put(R.id.cutout, 13);
        viewIdMap.put(R.id.btn_reveal, 14);
        viewIdMap.put(R.id.btn_erase, 15);
        viewIdMap.put(R.id.btn_reset_all, 16);
        viewIdMap.put(R.id.view, 17);
        viewIdMap.put(R.id.btn_reset_size, 18);
        viewIdMap.put(R.id.sp_brush_size, 19);
        viewIdMap.put(R.id.tv_progress, 20);
        viewIdMap.put(R.id.btn_cancel, 21);
        viewIdMap.put(R.id.tv_done, 22);
    }

    /**
     * Starts at -1 with all bits set, so hasPendingBindings reports pending work even before invalidateAll runs.
     * invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public RemoveObjBinding(DataBindingComponent bindingComponent, View view) {
        // The 23 slots cover the root at index 0 plus the 22 mapped slots.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 23, null, viewIdMap));
    }
    /**
     * Arguments follow the base constructor's parameter order, not slot order, so each cast index
     * must stay paired with its parameter. A wrong pairing fails only at runtime, with a
     * ClassCastException.
     */
    private RemoveObjBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.calridor.remove_obj.ui.DrawView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.SeekBar) bindings[19]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[22]
            , (com.google.android.material.textview.MaterialTextView) bindings[20]
            , (android.view.View) bindings[17]
            );
        // Index 0 has no entry in viewIdMap and is read here as the root layout.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Synchronized on this instance, like hasPendingBindings and invalidateAll, so reads and writes of the flag from
        // different threads stay consistent.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Always returns false, consistent with the local field count of 0 passed to the base
     * constructor.
     */
    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldId_) {
        return false;
    }

    /**
     * Sets the flag inside the lock, then calls requestRebind after the synchronized block, so that call does
     * not hold this instance's monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
