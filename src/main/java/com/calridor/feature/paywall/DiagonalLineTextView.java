/*
 * Text view that paints a thin diagonal stroke across itself, from the top-right corner to the
 * bottom-left. The paint is built once in the constructor from a color resource and reused on
 * every draw.
 */
package com.calridor.feature.paywall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import paywallres.AppColors;

/**
 * Text view that draws a diagonal line from its top-right to its bottom-left corner.
 */
public final class DiagonalLineTextView extends AppCompatTextView {

    private int lineColor;
    private Paint linePaint;

    public DiagonalLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    private void initPaint(Context context) {
        lineColor = ContextCompat.getColor(context, AppColors.DIAGONAL_LINE);

        // The paint is created here rather than in `onDraw`, so drawing allocates nothing per
        // frame.
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        // Stroke width is 2 pixels and is not scaled by screen density.
        linePaint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This runs after `super.onDraw`, so the line is painted over the text. It spans (width,
        // 0) to (0, height) using the current view size.
        canvas.drawLine(getWidth(), 0, 0, getHeight(), linePaint);
    }
}
