/*
 * Draws a circular progress ring: a white full ring as the track, and a coloured arc over it whose
 * sweep follows the stored percent. Both paints share one stroke width, set once in the
 * constructor from 6 dp. setProgress stores the value and asks for a redraw. onDraw then sizes the
 * oval to the view on every pass, so the ring follows any size change.
 */
package com.evmetia.ad_p.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top to the percent given to setProgress.
 */
public class CircleProgressBar extends View {
    /**
     * Stroke-style paint for the complete background ring.
     */
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stroke-style paint for the arc that shows progress, drawn after the track so that it lies on
     * top.
     */
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused and reset on each draw instead of being built anew in onDraw.
     */
    private final RectF bounds = new RectF();
    private float progress = 0;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DisplayUtils rounds the pixel value; on a screen of density 2, for example, 6 dp becomes
        // a 12 px stroke.
        float stroke = DisplayUtils.dpToPx(6);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#ffffff"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.parseColor("#da4b79"));
    }

    /**
     * @param percent 0 to 100; more draws a full ring
     */
    public void setProgress(float percent) {
        progress = percent;
        // Schedules onDraw so that the new percent is painted.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half its width keeps the whole ring
        // inside the view; a 12 px stroke gives an inset of 6 px.
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, trackPaint);
        // Angle -90 starts at the top because 0 degrees points right; the sweep is 360 × percent /
        // 100, so 25 gives a quarter ring drawn clockwise, and any value above 100 is clamped to a
        // full circle.
        canvas.drawArc(bounds, -90, 360 * Math.min(progress, 100) / 100, false, progressPaint);
    }
}
