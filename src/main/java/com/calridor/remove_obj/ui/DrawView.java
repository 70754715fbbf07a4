/*
 * The manual cut-out editor's canvas. It shows the project's preview with the part outside the
 * mask faded and lets the user change the mask by touch: REVEAL paints mask back in, ERASE clears
 * it, with a round brush whose radius is the brush size in view pixels. Each stroke, and reset
 * all, is one history step (a copy of the mask before it), so undo and redo step through them;
 * reset all brings back the mask the project had when it was set. Review hands the cut-out to the
 * listener as a bitmap; applyMaskToProject writes the edited mask to the project.
 */
package com.calridor.remove_obj.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayDeque;

import app.project.Project;

public final class DrawView extends View {

    public enum DrawType {
        REVEAL,
        ERASE
    }

    public interface DrawListener {
        void onPreviewHidden();

        void onHistoryChanged();

        void onPreviewReady(Bitmap bitmap);
    }

    /** Oldest steps are dropped beyond this many, each being a mask-sized bitmap. */
    private static final int MAX_HISTORY = 20;

    private final ArrayDeque<Bitmap> undoStack = new ArrayDeque<>();
    private final ArrayDeque<Bitmap> redoStack = new ArrayDeque<>();
    private final Paint fadedPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint maskInPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF displayRect = new RectF();

    private Project project;
    private Bitmap image;
    /** The project's mask at the image's size, as it was when the project was set. */
    private Bitmap projectMask;
    private Bitmap mask;
    private DrawType type = DrawType.REVEAL;
    private DrawListener drawListener;
    private int brushSize = 20;
    private boolean review;
    private boolean showBrushCursor;
    private boolean drawing;
    private float lastX;
    private float lastY;

    public DrawView(Context context) {
        this(context, null);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fadedPaint.setAlpha(70);
        maskInPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setColor(Color.BLACK);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(4f);
        cursorPaint.setColor(Color.WHITE);
    }

    public void setProject(Project project) {
        this.project = project;
        this.image = project.getPreviewBitmap();
        this.projectMask = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap scaled = project.getScaledMask(image.getWidth(), image.getHeight());
        Canvas canvas = new Canvas(projectMask);
        if (scaled == null) {
            // No mask keeps the whole image, as a render of the project does.
            canvas.drawColor(Color.BLACK);
        } else {
            canvas.drawBitmap(scaled, null, new Rect(0, 0, image.getWidth(), image.getHeight()), null);
        }
        this.mask = projectMask.copy(Bitmap.Config.ARGB_8888, true);
        undoStack.clear();
        redoStack.clear();
        invalidate();
    }

    public void setType(DrawType type) {
        this.type = type;
    }

    public void setBrushSize(int brushSize) {
        this.brushSize = Math.max(brushSize, 1);
        invalidate();
    }

    public void setShowBrushCursor(boolean show) {
        this.showBrushCursor = show;
        invalidate();
    }

    public void setDrawListener(DrawListener drawListener) {
        this.drawListener = drawListener;
    }

    public void clearListener() {
        this.drawListener = null;
    }

    public boolean canUndo() {
        return !undoStack.isEmpty();
    }

    public boolean canRedo() {
        return !redoStack.isEmpty();
    }

    public void undo() {
        if (undoStack.isEmpty()) {
            return;
        }
        redoStack.push(mask);
        mask = undoStack.pop();
        historyChanged();
    }

    public void redo() {
        if (redoStack.isEmpty()) {
            return;
        }
        undoStack.push(mask);
        mask = redoStack.pop();
        historyChanged();
    }

    /** Brings back the project's mask as one more step, which undo takes back. */
    public void clearAll() {
        if (mask == null) {
            return;
        }
        pushHistory();
        mask = projectMask.copy(Bitmap.Config.ARGB_8888, true);
        historyChanged();
    }

    /** While reviewing, the listener gets the cut-out as it is now and touches are ignored. */
    public void setReview(boolean review) {
        this.review = review;
        if (drawListener == null) {
            return;
        }
        if (review && image != null) {
            drawListener.onPreviewReady(cutout());
        } else {
            drawListener.onPreviewHidden();
        }
    }

    public void applyMaskToProject() {
        if (project != null && mask != null) {
            project.setMask(mask.copy(Bitmap.Config.ARGB_8888, false));
        }
    }

    /** The image kept where the mask is, transparent elsewhere. */
    private Bitmap cutout() {
        Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(image, 0f, 0f, imagePaint);
        canvas.drawBitmap(mask, 0f, 0f, maskInPaint);
        return result;
    }

    private void pushHistory() {
        undoStack.push(mask.copy(Bitmap.Config.ARGB_8888, true));
        while (undoStack.size() > MAX_HISTORY) {
            undoStack.removeLast();
        }
        redoStack.clear();
    }

    private void historyChanged() {
        invalidate();
        if (drawListener != null) {
            drawListener.onHistoryChanged();
        }
    }

    private void updateDisplayRect() {
        float scale = Math.min((float) getWidth() / image.getWidth(), (float) getHeight() / image.getHeight());
        float w = image.getWidth() * scale;
        float h = image.getHeight() * scale;
        displayRect.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
    }

    /** Draws the brush from the last point to (x, y), in view coordinates, onto the mask. */
    private void stroke(float x, float y) {
        float scale = image.getWidth() / displayRect.width();
        brushPaint.setStrokeWidth(brushSize * 2f * scale);
        brushPaint.setXfermode(type == DrawType.ERASE ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
        Canvas canvas = new Canvas(mask);
        canvas.drawLine((lastX - displayRect.left) * scale, (lastY - displayRect.top) * scale,
                (x - displayRect.left) * scale, (y - displayRect.top) * scale, brushPaint);
        lastX = x;
        lastY = y;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mask == null || review || getWidth() == 0) {
            return false;
        }
        updateDisplayRect();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pushHistory();
                drawing = true;
                lastX = event.getX();
                lastY = event.getY();
                // A touch without a move still leaves a dot of the brush's size.
                stroke(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    stroke(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    drawing = false;
                    historyChanged();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null || mask == null) {
            return;
        }
        updateDisplayRect();
        // The whole image faded, then the part the mask keeps at full strength over it.
        canvas.drawBitmap(image, null, displayRect, fadedPaint);
        int layer = canvas.saveLayer(displayRect, null);
        canvas.drawBitmap(image, null, displayRect, imagePaint);
        canvas.drawBitmap(mask, null, displayRect, maskInPaint);
        canvas.restoreToCount(layer);
        if (showBrushCursor) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, brushSize, cursorPaint);
        }
    }
}
