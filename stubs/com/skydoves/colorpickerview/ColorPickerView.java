/*
 * Stand-in for skydoves ColorPickerView (com.github.skydoves:colorpickerview, an Android library
 * that is not served here): a view that draws its palette (the palette drawable when one is set,
 * else hues from left to right, white at the top and black at the bottom), marks the chosen point
 * with the selector (the selector drawable, or a ring), and reports the palette's colour under the
 * touch to the colour listener, with fromUser true.
 */
package com.skydoves.colorpickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

/**
 * Builds its palette as a bitmap the size of the view, draws it with the selection marker, and
 * reports the colour under each touch. Unlike the library, whose default palette is a
 * hue-saturation wheel, the default palette here is a rectangle of hues. Layout attributes such as
 * palette and selector are not read here, since the attributes are only passed to FrameLayout.
 */
public class ColorPickerView extends FrameLayout {
    private ColorEnvelopeListener listener;
    private Drawable paletteDrawable;
    private Drawable selectorDrawable;
    private Bitmap palette;
    private float selectedX = -1;
    private float selectedY = -1;
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(3f);
        ring.setColor(Color.WHITE);
    }

    public void setColorListener(ColorEnvelopeListener listener) {
        this.listener = listener;
    }

    public void setPaletteDrawable(Drawable drawable) {
        paletteDrawable = drawable;
        palette = null;
        invalidate();
    }

    public void setSelectorDrawable(Drawable drawable) {
        selectorDrawable = drawable;
        invalidate();
    }

    /** Takes all the room it is offered. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    private Bitmap palette() {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        if (palette == null || palette.getWidth() != w || palette.getHeight() != h) {
            palette = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            if (paletteDrawable != null) {
                paletteDrawable.setBounds(0, 0, w, h);
                paletteDrawable.draw(new Canvas(palette));
            } else {
                float[] hsv = new float[3];
                int[] pixels = new int[w * h];
                for (int y = 0; y < h; y++) {
                    float t = h == 1 ? 0f : y / (float) (h - 1);
                    hsv[1] = Math.min(1f, t * 2f);
                    hsv[2] = Math.min(1f, 2f - t * 2f);
                    for (int x = 0; x < w; x++) {
                        hsv[0] = 360f * x / w;
                        pixels[y * w + x] = Color.HSVToColor(hsv);
                    }
                }
                palette.setPixels(pixels, 0, w, 0, 0, w, h);
            }
        }
        return palette;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = palette();
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        if (selectedX >= 0) {
            if (selectorDrawable != null) {
                int r = 12;
                selectorDrawable.setBounds((int) selectedX - r, (int) selectedY - r, (int) selectedX + r, (int) selectedY + r);
                selectorDrawable.draw(canvas);
            } else {
                canvas.drawCircle(selectedX, selectedY, 10f, ring);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Bitmap bitmap = palette();
        if (bitmap == null) {
            return false;
        }
        selectedX = Math.max(0, Math.min(bitmap.getWidth() - 1, event.getX()));
        selectedY = Math.max(0, Math.min(bitmap.getHeight() - 1, event.getY()));
        invalidate();
        if (listener != null) {
            listener.onColorSelected(new ColorEnvelope(bitmap.getPixel((int) selectedX, (int) selectedY)), true);
        }
        return true;
    }
}
