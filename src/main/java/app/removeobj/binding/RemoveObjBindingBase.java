/*
 * Base data-binding class that holds one final reference for each view of a screen layout. These
 * range from toolbar controls and drawing tools to the preview, the brush-size slider and the
 * progress text. A subclass locates the views and passes them to the constructor. Once assigned,
 * the fields cannot change for the life of the binding, and callers reach the views through them
 * rather than by looking up ids.
 */
package app.removeobj.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.calridor.remove_obj.ui.DrawView;

public abstract class RemoveObjBindingBase extends ViewDataBinding {

  public final AppCompatImageView btnBack;

  public final MaterialTextView btnCancel;

  public final AppCompatImageView btnDone;

  public final AppCompatImageView btnErase;

  public final MaterialButton btnPreview;

  public final AppCompatImageView btnRedo;

  public final AppCompatImageView btnResetAll;

  public final AppCompatImageView btnResetSize;

  public final AppCompatImageView btnReveal;

  public final AppCompatImageView btnUndo;

  public final MaterialTextView cutoutLabel;

  /**
   * drawView is the only field of an app-defined view type. The others are platform, AndroidX or
   * Material widgets.
   */
  public final DrawView drawView;

  /**
   * Guidelines only position other views in a ConstraintLayout; they draw nothing themselves.
   */
  public final Guideline guideEnd;

  public final Guideline guideStart;

  public final Guideline guideTop;

  public final AppCompatImageView ivPreview;

  public final SeekBar spBrushSize;

  public final FrameLayout toolLayout;

  public final ConstraintLayout toolbarLayout;

  public final MaterialTextView tvDone;

  public final MaterialTextView tvProgress;

  public final View view;

  /**
   * The first three arguments go unchanged to ViewDataBinding. The rest must already be this
   * layout's views and are assigned one-to-one to the same-named fields. Nothing is checked for
   * null here, so a missing view only shows up where its field is used.
   */
  protected RemoveObjBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnBack, MaterialTextView btnCancel, AppCompatImageView btnDone,
      AppCompatImageView btnErase, MaterialButton btnPreview, AppCompatImageView btnRedo,
      AppCompatImageView btnResetAll, AppCompatImageView btnResetSize, AppCompatImageView btnReveal,
      AppCompatImageView btnUndo, MaterialTextView cutoutLabel, DrawView drawView,
      Guideline guideEnd, Guideline guideStart, Guideline guideTop, AppCompatImageView ivPreview,
      SeekBar spBrushSize, FrameLayout toolLayout, ConstraintLayout toolbarLayout,
      MaterialTextView tvDone, MaterialTextView tvProgress, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.btnErase = btnErase;
    this.btnPreview = btnPreview;
    this.btnRedo = btnRedo;
    this.btnResetAll = btnResetAll;
    this.btnResetSize = btnResetSize;
    this.btnReveal = btnReveal;
    this.btnUndo = btnUndo;
    this.cutoutLabel = cutoutLabel;
    this.drawView = drawView;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.ivPreview = ivPreview;
    this.spBrushSize = spBrushSize;
    this.toolLayout = toolLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvDone = tvDone;
    this.tvProgress = tvProgress;
    this.view = view;
  }
}
