package com.welbebex.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 雷达: rings with a sweep line that turns while searching and stands still otherwise.
 */
public class RadarView extends View {
    // 每帧转过的角度和帧间隔
    private static final int STEP_ANGLE = 3;
    /**
     * At 3° every 16 ms a full turn takes 120 frames, about 1.92 s.
     */
    private static final long FRAME_DELAY = 16;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isSearching;
    private int angle;

    private final Runnable sweep = new Runnable() {
        @Override
        public void run() {
            // The modulo keeps angle among 0, 3, … 357; 357 + 3 wraps to 0.
            angle = (angle + STEP_ANGLE) % 360;
            invalidate();
        }
    };

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(2);
        sweepPaint.setColor(Color.WHITE);
        sweepPaint.setStrokeWidth(4);
    }

    public void setSearching(boolean searching) {
        isSearching = searching;
        // Dropping the pending step makes a stop immediate and keeps a restart from stacking two
        // steps.
        removeCallbacks(sweep);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The smaller half-side keeps the outer ring inside the view; the rings sit at one, two
        // and three thirds of it.
        float radius = Math.min(cx, cy);
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3, ringPaint);
        }
        double rad = Math.toRadians(angle);
        // Angle 0 points right, and screen y grows downward, so rising angles turn the line
        // clockwise.
        canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(rad)), cy + (float) (radius * Math.sin(rad)), sweepPaint);
        // 搜索中时下一帧继续转动
        if (isSearching) {
            // Removing first keeps at most one pending step, even when other invalidations cause
            // extra draws.
            removeCallbacks(sweep);
            postDelayed(sweep, FRAME_DELAY);
        }
    }
}
