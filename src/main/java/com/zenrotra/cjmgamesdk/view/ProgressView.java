/*
 * Draws a rectangle from the left edge whose width is the progress share of the view's width;
 * setProgress triggers the redraw.
 */
package com.zenrotra.cjmgamesdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A download progress bar: a filled share of its width, 0 to 100.
 */
public class ProgressView extends View {
    private final Paint paint = new Paint();
    private int progress;

    public ProgressView(Context context) {
        super(context);
        paint.setColor(Color.parseColor("#ff33b5e5"));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // On a 300 px wide view, 40 fills 0 to 120 px. The division is done in float, so 1 on a
        // 150 px view fills 1.5 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
