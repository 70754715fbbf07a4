/*
 * Lets the user paint a mask over a project preview by touch, with two-finger pan and zoom, a
 * magnifier and two levels of undo. setProject supplies originBitmap; onMeasure then fits it into
 * the view as displayRect and builds maskBitmap at the bitmap's own resolution. Touch moves are
 * mapped through displayRect into bitmap coordinates, drawn straight into maskBitmap and collected
 * in currentPath; lifting the finger commits them as a MaskStroke. Undo and redo replay the stroke
 * stacks, and step through the images from applyResponseBitmap only once no mask step is left.
 */
package com.calridor.remove_obj.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.project.Project;

import kotlin.Unit;

import status.ProcessStatus;

import java.util.Stack;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import geometry.BitmapCropper;
import geometry.RectZoomHelper;

import logging.DebugLog;

import mask.MaskResult;
import mask.MaskStroke;

/**
 * setProject must be called before the view is first measured, because onMeasure, resetMaskBitmap
 * and every drawing path read originBitmap.
 */
public final class RemoveObjectDrawView extends RelativeLayout {

    /**
     * Has no members; its only instance is the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * onStateChanged fires after a committed stroke, undo, redo and reset, and also on every draw
     * that shows currentBitmap. onMagnifierUpdate always receives the same 200 by 200 bitmap,
     * which the next move event overwrites.
     */
    public interface DrawListener {
        void onDrawEnd();

        void onStateChanged();

        void onMagnifierUpdate(Bitmap bitmap);
    }

    /**
     * REVEAL adds to the mask through paintFill and ERASE removes from it through paintErase.
     * Under NONE, move events draw nothing, build no magnifier and a lifted finger pushes nothing
     * onto the undo stacks.
     */
    public enum DrawMode {
        REVEAL,
        ERASE,
        NONE
    }

    /**
     * MOVE is set on the first finger down, and ZOOM when a second pointer goes down with exactly
     * two pointers present. Under NONE, move events are ignored without a redraw.
     */
    public enum TouchMode {
        MOVE,
        ZOOM,
        NONE
    }
    public static final Companion Companion = new Companion(null);
    public static final int DEFAULT_STEP = 8;
    private Bitmap currentBitmap;
    /**
     * Read only by initPaints, so changing it later does not recolour paintFill or paintBrush.
     */
    private int brushColor = Color.RED;
    /**
     * Alpha out of 255 for the mask overlay, so the image stays visible through the tint; the
     * magnifier uses 80 percent of it.
     */
    private int maskAlpha = 100;
    /**
     * Brush radius in view pixels; stroke widths are twice this value, and the cursor rings add 4
     * to it.
     */
    private int brushSize = 20;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private float touchX = 0.0f;
    private float touchY = 0.0f;
    /**
     * Size of the fitted rectangle at layout time, passed to RectZoomHelper.scale as the base size
     * while zooming.
     */
    private int rectWidth = 0;
    private int rectHeight = 0;
    private boolean isDrawing = false;
    private boolean showCursor = false;
    private Rect displayRect = null;
    private Rect cachedRect = new Rect();
    private TouchMode touchMode = TouchMode.NONE;
    /**
     * Finger spacing at the previous zoom event; while it is 0 the scale step is skipped.
     */
    private float lastZoomDistance = 1.0f;
    /**
     * Zoom accumulated relative to the fitted rectangle, kept between 1 and 10 by handleTouchMove.
     */
    private float zoomScale = 1.0f;
    /**
     * Midpoint of the two fingers at the last zoom event, used both as the pan origin and as the
     * scaling pivot.
     */
    private final Point zoomCenter = new Point();
    private Bitmap responseBitmap = null;
    private boolean compareMode = false;
    private DrawMode drawMode = DrawMode.REVEAL;
    /**
     * Holds the previous currentBitmap for each applyResponseBitmap call; the redo stack receives
     * the images that undo steps back from.
     */
    private Stack<Bitmap> undoBitmapStack = new Stack<>();
    private Stack<Bitmap> redoBitmapStack = new Stack<>();
    /**
     * Together with currentMask these make up the stroke history; they can hold null entries,
     * which stand for the empty mask before the first stroke.
     */
    private Stack<MaskStroke> undoMaskPathStack = new Stack<>();
    private Stack<MaskStroke> redoMaskPathStack = new Stack<>();
    /**
     * The most recently committed stroke; redrawMaskPaths draws it after everything in
     * undoMaskPathStack.
     */
    private MaskStroke currentMask = null;
    private Paint paintOutline;
    private Paint paintHighlight;
    private Paint paintFill;
    private Paint paintPointer;
    private Paint paintMagnifier;
    private Paint paintBrush;
    private Paint paintErase;
    /**
     * Reused for every magnifier frame and recycled on detach; being final, it is never recreated.
     */
    private final Bitmap magnifierBitmap;
    /**
     * Same width and height as originBitmap, so stroke paths in bitmap coordinates draw onto it
     * directly.
     */
    private Bitmap maskBitmap;
    private Path maskPath;
    /**
     * The preview as returned by project.scaleKeepAspect with 1920 and 1080; every mapping from
     * view to bitmap coordinates divides by its size.
     */
    private Bitmap originBitmap;
    private Project project;
    private DrawListener drawListener;
    /**
     * Once reset or a DONE status sets it, resetMaskBitmap starts from an empty mask; nothing in
     * this class sets it back to false.
     */
    private boolean skipProjectMask;
    /**
     * While it is IN_PROGRESS, onTouchEvent returns false, so no drawing or zooming happens.
     */
    private ProcessStatus status = ProcessStatus.FAILED;

    public RemoveObjectDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // The 200 by 200 size matches the window of plus and minus 100 pixels that buildMagnifier
        // cuts around the touch point.
        Bitmap magnifier = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(magnifier, "createBitmap(...)");
        this.magnifierBitmap = magnifier;
        // Paints start with stroke widths based on the default brushSize; buildStrokePath
        // recomputes the widths of paintFill and paintErase on every segment.
        initPaints();
    }

    /**
     * Clears mask pixels along the segment from the last touch point to (x, y). DST_OUT keeps only
     * the destination where the stroke's alpha is absent, so the mask becomes transparent under
     * the stroke whatever colour paintErase has.
     */
    private final void eraseStroke(float x, float y) {
        Paint paint = this.paintErase;
        Paint paint2 = null;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintErase");
            paint = null;
        }
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // This has to run before drawing, because it also sets paintErase's stroke width and moves
        // touchX and touchY to (x, y).
        Path buildStrokePath = buildStrokePath(x, y);
        Path path = this.currentPath;
        if (path == null) {
            path = new Path();
        }
        // When a gesture began with ACTION_DOWN, path is currentPath itself, so the segments of
        // the whole gesture accumulate for commitStroke.
        path.addPath(buildStrokePath);
        Bitmap bitmap = this.maskBitmap;
        if (bitmap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("maskBitmap");
            bitmap = null;
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint3 = this.paintErase;
        if (paint3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintErase");
        } else {
            paint2 = paint3;
        }
        canvas.drawPath(buildStrokePath, paint2);
    }

    /**
     * Paints the segment from the last touch point to (x, y) onto the mask with paintFill, adding
     * to whatever the mask already holds.
     */
    private final void revealStroke(float x, float y) {
        Path buildStrokePath = buildStrokePath(x, y);
        Path path = this.currentPath;
        if (path == null) {
            path = new Path();
        }
        path.addPath(buildStrokePath);
        Bitmap bitmap = this.maskBitmap;
        Paint paint = null;
        if (bitmap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("maskBitmap");
            bitmap = null;
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint2 = this.paintFill;
        if (paint2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintFill");
        } else {
            paint = paint2;
        }
        canvas.drawPath(buildStrokePath, paint);
    }

    /**
     * Runs on ACTION_UP and does nothing if no gesture path is open, for example on a second up
     * without a down.
     */
    private final void commitStroke() {
        if (this.currentPath == null) {
            return;
        }
        // A tap or a pinch leaves an empty path, which is no stroke.
        if (this.drawMode != DrawMode.NONE && !this.currentPath.isEmpty()) {
            // The stroke being replaced (null before the first stroke) goes onto the undo stack,
            // and the new gesture becomes currentMask. Example: after strokes A, B and C the undo
            // stack holds null, A and B and currentMask is C.
            this.undoMaskPathStack.push(this.currentMask);
            // A new edit clears the redo history of both masks and images, so redo cannot reapply
            // steps that came before it.
            this.redoMaskPathStack.clear();
            this.redoBitmapStack.clear();
            this.currentMask = createMaskStroke();
        }
        // Clearing the path closes the gesture, so later up events cannot commit the same strokes
        // twice.
        this.currentPath = null;
        DrawListener listener = this.drawListener;
        if (listener != null) {
            listener.onStateChanged();
        }
    }

    private Path currentPath;

    /**
     * Takes a separate paint that copies paintFill's colour and current width, so the recorded
     * stroke keeps the width it was drawn with when later segments change paintFill.
     */
    private final Paint createStrokePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        Paint paint2 = this.paintFill;
        Paint paint3 = null;
        if (paint2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintFill");
            paint2 = null;
        }
        paint.setColor(paint2.getColor());
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        Paint paint4 = this.paintFill;
        if (paint4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintFill");
        } else {
            paint3 = paint4;
        }
        paint.setStrokeWidth(paint3.getStrokeWidth());
        // An erase stroke is replayed as an erase, as paintErase drew it.
        if (this.drawMode == DrawMode.ERASE) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }
        return paint;
    }

    // Starts from the project's own mask unless it was discarded, otherwise from an empty mask
    private final void resetMaskBitmap() {
        Project project = this.project;
        Bitmap projectMask;
        if (project != null) {
            Bitmap originWidthSource = this.originBitmap;
            if (originWidthSource == null) {
                Intrinsics.throwUninitializedPropertyAccessException("originBitmap");
                originWidthSource = null;
            }
            int width = originWidthSource.getWidth();
            Bitmap originHeightSource = this.originBitmap;
            if (originHeightSource == null) {
                Intrinsics.throwUninitializedPropertyAccessException("originBitmap");
                originHeightSource = null;
            }
            // The mask is requested at originBitmap's size so it lines up pixel for pixel with the
            // bitmap-space stroke paths.
            projectMask = project.getScaledMask(width, originHeightSource.getHeight());
        } else {
            projectMask = null;
        }
        if (this.skipProjectMask || projectMask == null) {
            Bitmap bitmap = this.originBitmap;
            Bitmap bitmap2 = null;
            if (bitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("originBitmap");
                bitmap = null;
            }
            int width = bitmap.getWidth();
            Bitmap bitmap3 = this.originBitmap;
            if (bitmap3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("originBitmap");
            } else {
                bitmap2 = bitmap3;
            }
            // A fresh ARGB_8888 bitmap starts fully transparent, which is the empty mask.
            Bitmap emptyMask = Bitmap.createBitmap(width, bitmap2.getHeight(), Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(emptyMask, "createBitmap(...)");
            maskBitmap = emptyMask;
            return;
        }
        // A copy is drawn on instead of the project's bitmap, so strokes never alter the project's
        // own mask.
        Bitmap maskCopy = projectMask.copy(projectMask.getConfig(), projectMask.isMutable());
        Intrinsics.checkNotNull(maskCopy);
        maskBitmap = maskCopy;
    }

    /**
     * Returns the image shown outside compare mode and handed out by getResult;
     * applyResponseBitmap, undo, redo and reset replace it.
     */
    public final Bitmap getCurrentBitmap() {
        Bitmap bitmap = this.currentBitmap;
        if (bitmap != null) {
            return bitmap;
        }
        Intrinsics.throwUninitializedPropertyAccessException("_currentBitmap");
        return null;
    }

    /**
     * Stretches the whole bitmap into displayRect (a null source rect means the entire bitmap);
     * before layout sets displayRect nothing is drawn. Compare mode shows the untouched
     * originBitmap instead of the processed one.
     */
    private final void drawBaseImage(Canvas canvas) {
        Rect rect = this.displayRect;
        if (rect != null) {
            int saveCount = canvas.save();
            if (this.compareMode) {
                Bitmap bitmap = this.originBitmap;
                if (bitmap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("originBitmap");
                    bitmap = null;
                }
                canvas.drawBitmap(bitmap, null, rect, null);
            } else {
                Bitmap bitmap2 = this.currentBitmap;
                if (bitmap2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_currentBitmap");
                    bitmap2 = null;
                }
                canvas.drawBitmap(bitmap2, null, rect, null);
                DrawListener listener = this.drawListener;
                if (listener != null) {
                    listener.onStateChanged();
                }
            }
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Stretches the full-resolution mask over the same displayRect as the image, so mask pixels
     * sit over the image pixels they were painted on, whatever the zoom.
     */
    private final void drawMaskOverlay(Canvas canvas) {
        Rect rect = this.displayRect;
        if (rect != null) {
            int saveCount = canvas.save();
            Bitmap bitmap = this.maskBitmap;
            if (bitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("maskBitmap");
                bitmap = null;
            }
            Paint paint = new Paint();
            // A new Paint each frame carries only the overlay alpha, leaving the paints used for
            // strokes untouched.
            paint.setAlpha(this.maskAlpha);
            canvas.drawBitmap(bitmap, null, rect, paint);
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Wraps the open gesture path with a snapshot paint, or returns null when no gesture is open.
     */
    private final MaskStroke createMaskStroke() {
        Path path = this.currentPath;
        if (path == null) {
            return null;
        }
        return new MaskStroke(path, createStrokePaint());
    }

    /**
     * Draws a brush size preview at the view centre, a filled disc plus a ring of radius brushSize
     * + 4, while the caller has enabled the cursor.
     */
    private final void drawBrushCursor(Canvas canvas) {
        if (this.showCursor) {
            Paint paint = this.paintBrush;
            Paint paint2 = null;
            if (paint == null) {
                Intrinsics.throwUninitializedPropertyAccessException("paintBrush");
                paint = null;
            }
            // Overwrites paintBrush's colour with a fixed colour on each draw, so brushColor no
            // longer applies to it once this has run.
            paint.setColor(Color.parseColor("#66222222"));
            float discX = this.viewWidth >> 1;
            float discY = this.viewHeight >> 1;
            float discRadius = this.brushSize + 4;
            Paint paint3 = this.paintBrush;
            if (paint3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("paintBrush");
                paint3 = null;
            }
            canvas.drawCircle(discX, discY, discRadius, paint3);
            float ringX = this.viewWidth >> 1;
            float ringY = this.viewHeight >> 1;
            float ringRadius = this.brushSize + 4;
            Paint paint4 = this.paintPointer;
            if (paint4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("paintPointer");
            } else {
                paint2 = paint4;
            }
            canvas.drawCircle(ringX, ringY, ringRadius, paint2);
        }
    }

    /**
     * isDrawing is cleared at the start of every touch event and set again only by a drawing move,
     * so the ring shows at the last touch point between a move and the next event and vanishes
     * after the finger lifts.
     */
    private final void drawPointer(Canvas canvas) {
        if (this.isDrawing && this.drawMode != DrawMode.NONE) {
            float x = this.touchX;
            float y = this.touchY;
            float radius = this.brushSize + 4;
            Paint paint = this.paintPointer;
            if (paint == null) {
                Intrinsics.throwUninitializedPropertyAccessException("paintPointer");
                paint = null;
            }
            canvas.drawCircle(x, y, radius, paint);
        }
    }

    /**
     * Renders the area around a view point (x, y) into the shared magnifier bitmap, at the same
     * scale as the screen, and returns it. When displayRect is null the bitmap comes back
     * unchanged from its previous frame.
     */
    private final Bitmap buildMagnifier(float x, float y) {
        Rect rect = this.displayRect;
        if (rect != null) {
            Canvas canvas = new Canvas(this.magnifierBitmap);
            canvas.drawColor(Color.BLACK);
            Rect windowRect = new Rect(((int) x) - 100, ((int) y) - 100, ((int) x) + 100, ((int) y) + 100);
            // Shift the image so that the touched point lands in the middle of the magnifier
            int offsetX = (-windowRect.left) + rect.left;
            int offsetY = (-windowRect.top) + rect.top;
            // Example: rect.left 40 and x 150 give windowRect.left 50 and offsetX -10; the touched
            // image column, 110 pixels into the rect, lands at -10 + 110 = 100, the magnifier's
            // centre.
            Rect imageRect = new Rect(offsetX, offsetY, rect.width() + offsetX, rect.height() + offsetY);
            Bitmap bitmap = this.currentBitmap;
            Paint paint = null;
            if (bitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_currentBitmap");
                bitmap = null;
            }
            canvas.drawBitmap(bitmap, null, imageRect, null);
            // The mask and the hole punched through it go into their own layer, so the DST_OUT
            // circle below clears only the mask and leaves the image under the brush untinted.
            canvas.saveLayer(imageRect.left, imageRect.top, imageRect.right, imageRect.bottom, null);
            Paint paint2 = new Paint();
            paint2.setAlpha((int) (this.maskAlpha * 0.8d));
            Bitmap bitmap2 = this.maskBitmap;
            if (bitmap2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("maskBitmap");
                bitmap2 = null;
            }
            canvas.drawBitmap(bitmap2, null, imageRect, paint2);
            float centerX = windowRect.width() / 2.0f;
            float centerY = windowRect.height() / 2.0f;
            float holeRadius = (float) (this.brushSize * 0.9d);
            Paint paint3 = this.paintMagnifier;
            if (paint3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("paintMagnifier");
                paint3 = null;
            }
            // paintMagnifier uses DST_OUT, so this filled circle erases the mask inside the layer
            // instead of painting over it.
            canvas.drawCircle(centerX, centerY, holeRadius, paint3);
            Paint paint4 = this.paintPointer;
            if (paint4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("paintPointer");
            } else {
                paint = paint4;
            }
            canvas.drawCircle(centerX, centerY, holeRadius, paint);
            // Pops the layer from saveLayer and composites the holed mask and the ring over the
            // image.
            canvas.restore();
        }
        return this.magnifierBitmap;
    }

    /**
     * Euclidean distance between pointers 0 and 1; callers use it only on events with at least two
     * pointers, which ACTION_POINTER_DOWN and the ZOOM branch ensure.
     */
    private final float pointerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    // Maps the segment from the last touch point to (x, y) from view to bitmap coordinates
    private final Path buildStrokePath(float x, float y) {
        Paint paint;
        Rect rect = this.displayRect;
        if (rect == null) {
            return new Path();
        }
        // Example: rect.left 100, rect width 500, bitmap width 1000 and touchX 350 give (350 -
        // 100) / 500 * 1000 = 500 in bitmap pixels.
        float startFractionX = (this.touchX - rect.left) / rect.width();
        Bitmap bitmap = this.originBitmap;
        Paint paint2 = null;
        if (bitmap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("originBitmap");
            bitmap = null;
        }
        float startX = startFractionX * bitmap.getWidth();
        float startFractionY = (this.touchY - rect.top) / rect.height();
        Bitmap bitmap2 = this.originBitmap;
        if (bitmap2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("originBitmap");
            bitmap2 = null;
        }
        float startY = startFractionY * bitmap2.getHeight();
        float endFractionX = (x - rect.left) / rect.width();
        Bitmap bitmap3 = this.originBitmap;
        if (bitmap3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("originBitmap");
            bitmap3 = null;
        }
        float endX = endFractionX * bitmap3.getWidth();
        float endFractionY = (y - rect.top) / rect.height();
        Bitmap bitmap4 = this.originBitmap;
        if (bitmap4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("originBitmap");
            bitmap4 = null;
        }
        float endY = endFractionY * bitmap4.getHeight();
        // The view-space width of twice the radius is scaled into bitmap pixels, so a brush keeps
        // its screen size at any zoom. Example: brushSize 20 gives 40 view pixels, and 40 * 1000 /
        // 500 = 80 bitmap pixels, with integer division truncating.
        int viewStrokeWidth = this.brushSize * 2;
        Bitmap bitmap5 = this.originBitmap;
        if (bitmap5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("originBitmap");
            bitmap5 = null;
        }
        int bitmapStrokeWidth = (viewStrokeWidth * bitmap5.getWidth()) / rect.width();
        Paint paint3 = this.paintFill;
        if (paint3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintFill");
            paint = null;
        } else {
            paint = paint3;
        }
        paint.setStrokeWidth(bitmapStrokeWidth);
        Paint paint4 = this.paintErase;
        if (paint4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintErase");
        } else {
            paint2 = paint4;
        }
        paint2.setStrokeWidth(bitmapStrokeWidth);
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        // Storing the end point makes the next segment start where this one ended, so successive
        // moves form one connected line.
        this.touchX = x;
        this.touchY = y;
        return path;
    }

    /**
     * Round caps and joins on paintFill and paintErase keep consecutive short segments free of
     * gaps at their ends.
     */
    private final void initPaints() {
        this.maskPath = new Path();
        Paint outline = new Paint();
        outline.setStyle(Paint.Style.STROKE);
        outline.setColor(Color.RED);
        outline.setStrokeWidth(this.brushSize * 2);
        this.paintOutline = outline;
        Paint highlight = new Paint();
        highlight.setStyle(Paint.Style.STROKE);
        highlight.setAntiAlias(true);
        highlight.setStrokeWidth(this.brushSize * 2);
        highlight.setColor(Color.GREEN);
        highlight.setStrokeCap(Paint.Cap.ROUND);
        this.paintHighlight = highlight;
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setStyle(Paint.Style.STROKE);
        fill.setColor(this.brushColor);
        fill.setStrokeJoin(Paint.Join.ROUND);
        fill.setStrokeCap(Paint.Cap.ROUND);
        fill.setStrokeWidth(this.brushSize * 2);
        this.paintFill = fill;
        Paint pointer = new Paint();
        pointer.setStyle(Paint.Style.STROKE);
        pointer.setColor(Color.WHITE);
        pointer.setStrokeWidth(4.0f);
        pointer.setAntiAlias(true);
        pointer.setStrokeCap(Paint.Cap.ROUND);
        this.paintPointer = pointer;
        Paint magnifier = new Paint();
        magnifier.setStyle(Paint.Style.FILL);
        magnifier.setColor(Color.WHITE);
        magnifier.setStrokeWidth(4.0f);
        magnifier.setAntiAlias(true);
        // DST_OUT makes this fill erase the destination, which buildMagnifier uses to cut the
        // brush area out of the mask.
        magnifier.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.paintMagnifier = magnifier;
        Paint brush = new Paint();
        brush.setStyle(Paint.Style.FILL_AND_STROKE);
        brush.setColor(this.brushColor);
        brush.setStrokeWidth(4.0f);
        brush.setAntiAlias(true);
        brush.setStrokeCap(Paint.Cap.ROUND);
        this.paintBrush = brush;
        Paint erase = new Paint();
        erase.setColor(Color.BLACK);
        erase.setStyle(Paint.Style.STROKE);
        erase.setStrokeWidth(this.brushSize * 2);
        erase.setAntiAlias(true);
        erase.setStrokeCap(Paint.Cap.ROUND);
        this.paintErase = erase;
    }

    /**
     * Runs only once both view dimensions are known and fits originBitmap into the view through
     * BitmapCropper.computeFitRect. The resulting size is stored as the base for later zoom
     * scaling.
     */
    private final void updateDisplayRect() {
        if (this.viewWidth > 0 && this.viewHeight > 0) {
            BitmapCropper bitmapCropper = BitmapCropper.INSTANCE;
            Bitmap bitmap = this.originBitmap;
            if (bitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("originBitmap");
                bitmap = null;
            }
            this.displayRect = bitmapCropper.computeFitRect(bitmap, 0, 0, this.viewWidth, this.viewHeight);
            Rect rect = this.displayRect;
            if (rect != null) {
                this.rectWidth = rect.width();
                this.rectHeight = rect.height();
                this.cachedRect.set(rect.left, rect.top, rect.right, rect.bottom);
            }
        }
    }

    /**
     * In MOVE mode each event adds one segment to the mask and refreshes the magnifier. In ZOOM
     * mode the rectangle first pans by how far the finger midpoint moved, then scales around the
     * new midpoint.
     */
    private final void handleTouchMove(MotionEvent event) {
        switch (this.touchMode) {
            case MOVE: {
                switch (this.drawMode) {
                    case REVEAL:
                        this.isDrawing = true;
                        revealStroke(event.getX(), event.getY());
                        break;
                    case ERASE:
                        this.isDrawing = true;
                        eraseStroke(event.getX(), event.getY());
                        break;
                    default:
                        break;
                }
                if (this.drawMode != DrawMode.NONE) {
                    Bitmap magnifier = buildMagnifier(event.getX(), event.getY());
                    DrawListener listener = this.drawListener;
                    if (listener != null) {
                        listener.onMagnifierUpdate(magnifier);
                    }
                }
                break;
            }
            case ZOOM:
                if (event.getPointerCount() == 2) {
                    // The midpoint is truncated to whole pixels because Rect and Point hold ints.
                    int x = (int) (event.getX(0) + event.getX(1)) / 2;
                    int y = (int) ((event.getY(0) + event.getY(1)) / 2);
                    RectZoomHelper rectZoomHelper = RectZoomHelper.INSTANCE;
                    this.displayRect = rectZoomHelper.translate(this.displayRect, x - this.zoomCenter.x, y - this.zoomCenter.y);
                    this.zoomCenter.set(x, y);
                    float spacing = pointerSpacing(event);
                    if (!(this.lastZoomDistance == 0.0f)) {
                        // The new overall zoom is the old one times the change in finger spacing.
                        // Example: zoomScale 2, previous spacing 200 and current spacing 220 give
                        // 2.2, so the rect is scaled by 2.2 / 2 = 1.1 relative to its current
                        // size.
                        float newZoomScale = (spacing / this.lastZoomDistance) * this.zoomScale;
                        // Overall zoom is kept between 1x and 10x
                        if (1.0f <= newZoomScale && newZoomScale <= 10.0f) {
                            this.displayRect = rectZoomHelper.scale(this.rectWidth, this.rectHeight, this.displayRect, this.zoomCenter.x, this.zoomCenter.y, newZoomScale / this.zoomScale);
                            this.zoomScale = newZoomScale;
                        }
                        // The spacing is stored even when a step is rejected at a limit, so
                        // pinching past 10x does not build up a pending zoom.
                        this.lastZoomDistance = spacing;
                    }
                }
                break;
            default:
                // Events in TouchMode NONE return before invalidate, so they trigger no redraw.
                return;
        }
        invalidate();
    }

    private final void notifyChanged() {
        invalidate();
        DrawListener listener = this.drawListener;
        if (listener != null) {
            listener.onStateChanged();
        }
    }

    /**
     * Draws every committed stroke in history order, then currentMask, onto the mask; callers
     * first call resetMaskBitmap so the strokes land on a fresh base. It returns Unit.INSTANCE only when a
     * current stroke was drawn, and callers ignore the result.
     */
    private final Unit redrawMaskPaths() {
        Unit unit;
        Bitmap bitmap = this.maskBitmap;
        if (bitmap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("maskBitmap");
            bitmap = null;
        }
        Canvas canvas = new Canvas(bitmap);
        for (MaskStroke stroke : this.undoMaskPathStack) {
            if (stroke != null) {
                canvas.drawPath(stroke.getPath(), stroke.getPaint());
            }
        }
        MaskStroke current = this.currentMask;
        if (current != null) {
            canvas.drawPath(current.getPath(), current.getPaint());
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }

    private final void logUndoState(boolean updated) {
        String prefix = updated ? "[updated] " : "";
        DebugLog.log(prefix + "undoBitmapStack: " + this.undoBitmapStack.size() + " redoBitmapStack: " + this.redoBitmapStack.size());
    }

    private final void logMaskState(boolean updated) {
        String prefix = updated ? "[updated] " : "";
        DebugLog.log(prefix + "undoMaskPathStack: " + this.undoMaskPathStack.size() + " redoMaskPathStack: " + this.redoMaskPathStack.size());
    }

    /**
     * super.dispatchDraw draws child views first, so the image, mask, pointer ring and cursor are
     * painted over them in that order.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.dispatchDraw(canvas);
        drawBaseImage(canvas);
        drawMaskOverlay(canvas);
        drawPointer(canvas);
        drawBrushCursor(canvas);
    }

    public final boolean getHasMask() {
        return this.currentMask != null;
    }

    public final boolean getHasRedoBitmap() {
        return !this.redoBitmapStack.isEmpty();
    }

    public final boolean getHasRedoMask() {
        return !this.redoMaskPathStack.isEmpty();
    }

    public final boolean getHasUndoBitmap() {
        return !this.undoBitmapStack.isEmpty();
    }

    /**
     * After the first stroke this is already true, because the null entry pushed before it counts;
     * undoing it returns to the empty mask.
     */
    public final boolean getHasUndoMask() {
        return !this.undoMaskPathStack.isEmpty();
    }

    /**
     * Pairs the shown image with the mask at originBitmap's resolution.
     */
    public final MaskResult getResult() {
        Bitmap bitmap = this.currentBitmap;
        Bitmap bitmap2 = null;
        if (bitmap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_currentBitmap");
            bitmap = null;
        }
        Bitmap bitmap3 = this.maskBitmap;
        if (bitmap3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("maskBitmap");
        } else {
            bitmap2 = bitmap3;
        }
        return new MaskResult(bitmap, bitmap2);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The magnifier bitmap is final and not recreated, and currentBitmap may be the same
        // object as originBitmap, so neither image can be drawn after this.
        this.magnifierBitmap.recycle();
        Bitmap bitmap = this.originBitmap;
        if (bitmap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("originBitmap");
            bitmap = null;
        }
        bitmap.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // The first measure always fits the rect and builds the mask; if the size is still zero,
        // displayRect stays null and the next measure comes through here again.
        if (this.displayRect == null) {
            this.viewWidth = width;
            this.viewHeight = height;
            updateDisplayRect();
            resetMaskBitmap();
            return;
        }
        // Later measures recompute only when both width and height differ from the stored size and
        // both are positive. The rect is fitted anew at 1x, and the rebuilt mask gets the
        // strokes of the stacks replayed onto it.
        if (this.viewWidth == width || this.viewHeight == height || width <= 0 || height <= 0) {
            return;
        }
        this.viewWidth = width;
        this.viewHeight = height;
        this.zoomScale = 1.0f;
        updateDisplayRect();
        resetMaskBitmap();
        redrawMaskPaths();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        Integer action;
        TouchMode touchMode;
        if (this.status == ProcessStatus.IN_PROGRESS) {
            return false;
        }
        this.isDrawing = false;
        if (event != null) {
            action = Integer.valueOf(event.getAction() & MotionEvent.ACTION_MASK);
        } else {
            action = null;
        }
        if (action == null || action.intValue() != MotionEvent.ACTION_DOWN) {
            // Other actions, including ACTION_POINTER_UP, are consumed without changing touchMode,
            // so after one of two fingers lifts the remaining finger's moves fail the two-pointer
            // check and are ignored.
            if (action == null || action.intValue() != MotionEvent.ACTION_POINTER_DOWN) {
                if (action != null && action.intValue() == MotionEvent.ACTION_MOVE) {
                    handleTouchMove(event);
                } else if (action != null && action.intValue() == MotionEvent.ACTION_UP) {
                    commitStroke();
                    DrawListener listener = this.drawListener;
                    if (listener != null) {
                        listener.onDrawEnd();
                    }
                    invalidate();
                }
                // Returning true keeps the rest of the gesture coming to this view.
                return true;
            }
            // A further pointer down always has at least two pointers, so pointerSpacing can read
            // index 1; with a third finger only the spacing is updated and the mode stays as it
            // was.
            this.lastZoomDistance = pointerSpacing(event);
            if (event.getPointerCount() != 2) {
                return true;
            }
            this.zoomCenter.set((int) (event.getX(0) + event.getX(1)) / 2, (int) ((event.getY(0) + event.getY(1)) / 2));
            touchMode = TouchMode.ZOOM;
        } else {
            // The down point becomes the start of the first segment, and a new path collects the
            // gesture for commitStroke.
            this.touchX = event.getX();
            this.touchY = event.getY();
            this.currentPath = new Path();
            touchMode = TouchMode.MOVE;
        }
        this.touchMode = touchMode;
        return true;
    }

    public final void setShowCursor(boolean showCursor) {
        this.showCursor = showCursor;
        invalidate();
    }

    /**
     * The shown image goes onto the undo stack before being replaced, and image redo history is
     * cleared; mask history is left unchanged.
     */
    public final void applyResponseBitmap(Bitmap image) {
        Intrinsics.checkNotNullParameter(image, "image");
        this.responseBitmap = image;
        this.undoBitmapStack.push(getCurrentBitmap());
        this.redoBitmapStack.clear();
        Bitmap bitmap = this.responseBitmap;
        if (bitmap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("responseBitmap");
            bitmap = null;
        }
        this.currentBitmap = bitmap;
    }

    /**
     * A mask redo is preferred; an image is brought back only when no mask redo is left. Restoring
     * an image clears both mask stacks, so stroke history from the other image cannot be replayed
     * on it.
     */
    public final void redo() {
        Unit unit;
        Bitmap bitmap = null;
        if (!this.redoMaskPathStack.isEmpty()) {
            logMaskState(false);
            resetMaskBitmap();
            // currentMask moves back into the committed history before the redone stroke takes its
            // place, so the replay below draws both.
            this.undoMaskPathStack.push(this.currentMask);
            this.currentMask = this.redoMaskPathStack.pop();
            redrawMaskPaths();
            notifyChanged();
            logMaskState(true);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null && !this.redoBitmapStack.isEmpty()) {
            logUndoState(false);
            Bitmap nextBitmap = this.redoBitmapStack.pop();
            Stack<Bitmap> stack = this.undoBitmapStack;
            Bitmap bitmap2 = this.currentBitmap;
            if (bitmap2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_currentBitmap");
            } else {
                bitmap = bitmap2;
            }
            stack.push(bitmap);
            this.redoMaskPathStack.clear();
            this.undoMaskPathStack.clear();
            Intrinsics.checkNotNull(nextBitmap);
            this.currentBitmap = nextBitmap;
            notifyChanged();
            logUndoState(true);
        }
    }

    /**
     * The slider value is offset by 20, so 0 gives the default radius of 20. The new width reaches
     * the stroke paints on the next segment through buildStrokePath.
     */
    public final void setBrushSize(int brushSize) {
        this.brushSize = brushSize + 20;
        invalidate();
    }

    /**
     * Only switches which image drawBaseImage shows; the mask overlay is still drawn on top.
     */
    public final void setCompareMode(boolean compareMode) {
        this.compareMode = compareMode;
        invalidate();
    }

    public final void setDrawListener(DrawListener drawListener) {
        Intrinsics.checkNotNullParameter(drawListener, "drawListener");
        this.drawListener = drawListener;
    }

    /**
     * currentBitmap starts as the same object as originBitmap. No layout or mask work happens
     * here; that waits for the next measure.
     */
    public final void setProject(Project project) {
        Intrinsics.checkNotNullParameter(project, "project");
        Bitmap scaledPreview = project.scaleKeepAspect(project.getPreviewBitmap(), 1920, 1080);
        this.originBitmap = scaledPreview;
        if (scaledPreview == null) {
            Intrinsics.throwUninitializedPropertyAccessException("originBitmap");
            scaledPreview = null;
        }
        this.currentBitmap = scaledPreview;
        this.project = project;
    }

    /**
     * DONE drops all mask history and, with skipProjectMask set, gives an empty mask for the next
     * selection. IN_PROGRESS makes onTouchEvent ignore touches until another status is set.
     */
    public final void setStatus(ProcessStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        if (status == ProcessStatus.DONE) {
            this.skipProjectMask = true;
            this.redoMaskPathStack.clear();
            this.undoMaskPathStack.clear();
            this.currentMask = null;
            resetMaskBitmap();
            invalidate();
        }
    }

    public final void clearDrawListener() {
        this.drawListener = null;
    }

    /**
     * Returns to the original preview with an empty mask, dropping all image and mask history;
     * skipProjectMask keeps the project's mask from coming back.
     */
    public final void reset() {
        this.skipProjectMask = true;
        resetMaskBitmap();
        this.undoBitmapStack.clear();
        this.redoBitmapStack.clear();
        Bitmap bitmap = this.originBitmap;
        if (bitmap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("originBitmap");
            bitmap = null;
        }
        this.currentBitmap = bitmap;
        this.redoMaskPathStack.clear();
        this.undoMaskPathStack.clear();
        this.currentMask = null;
        DrawListener listener = this.drawListener;
        if (listener != null) {
            listener.onStateChanged();
        }
        invalidate();
    }

    /**
     * A mask step is undone first; an image steps back only once the mask history is empty.
     * Example: with null, A and B on the stack and currentMask C, undo moves C to redo, makes B
     * current and replays A then B.
     */
    public final void undo() {
        Unit unit;
        Bitmap bitmap = null;
        if (!this.undoMaskPathStack.isEmpty()) {
            logMaskState(false);
            resetMaskBitmap();
            MaskStroke previousMask = this.undoMaskPathStack.pop();
            // The undone stroke is saved for redo before currentMask is overwritten; a null pushed
            // here counts as a redo step that brings back the empty mask.
            this.redoMaskPathStack.push(this.currentMask);
            this.currentMask = previousMask;
            redrawMaskPaths();
            notifyChanged();
            logMaskState(true);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null && !this.undoBitmapStack.isEmpty()) {
            logUndoState(false);
            Bitmap previousBitmap = this.undoBitmapStack.pop();
            Stack<Bitmap> stack = this.redoBitmapStack;
            Bitmap bitmap2 = this.currentBitmap;
            if (bitmap2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_currentBitmap");
            } else {
                bitmap = bitmap2;
            }
            stack.push(bitmap);
            // Stepping back to an earlier image clears both mask stacks, so strokes drawn over the
            // later image cannot be undone onto it.
            this.redoMaskPathStack.clear();
            this.undoMaskPathStack.clear();
            Intrinsics.checkNotNull(previousBitmap);
            this.currentBitmap = previousBitmap;
            notifyChanged();
            logUndoState(false);
        }
    }
}
