/*
 * Draws a gauge: a background bitmap picked by the language preference, a red and a blue arc
 * starting at 157° whose sweeps encode two values, and text showing both values and their
 * difference. The two setters store a value, map it to a sweep angle and on their first call
 * animate the arc from 0. The animators' listeners write the angle fields and invalidate, and
 * onDraw reads them. Geometry is computed once, on the first onDraw, from the view width and fixed
 * dp offsets.
 */
package com.welbebex.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.welbebex.R;
import com.welbebex.utils.PreferenceUtils;
import com.welbebex.utils.ResUtils;

/**
 * 表盘
 */
public class DashboardView extends View{
    //内外部半径
    private int mOutSideRadius,mInSideRadius;
    //内外部圆环角度
    private static final int DEFLUT_ANGLE = 90;
    private int startAngle = 60;
    private float outsideDrawAngle = 5;
    private float insideDrawAngle = 5;
    /**
     * Set by setInsideValue and printed after the suncity_inside label.
     */
    private float outSideData = 0;
    /**
     * Only grows: setOutsideValue keeps the larger of it and each new value; printed after the
     * suncity_outside label.
     */
    private float inSideData = 0;
    /**
     * Guards the animator started by setOutsideValue, while inAnimator guards the one started by
     * setInsideValue.
     */
    private boolean outAnimator = false;
    private boolean inAnimator = false;
    // The first animation of each arc; a value set while it runs becomes its new end.
    private ValueAnimator insideAnimator, outsideAnimator;
    private int mWidth,mCenterX,mCenterY,mBgX;
    private int mInSideX,mInSideY,mOutSideX,mOutSideY,mDifX,mDifY,mDifValueX,mDifValueY;
    private Paint mPaint;
    private Paint mPaintValue;
    private RectF mOutSideRectArc;
    private RectF mInSideRectArc;
    private boolean isMearsure = false;
    private Context context;
    //生成View控件需要的控件宽高
    private int mViewWidth;
    private int mViewHeight;
    private Handler handler = new Handler();

    private Bitmap bgBitmap;

    public DashboardView(Context context) {
        super(context);
        initView(context);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mPaintValue = new Paint();
        mPaintValue.setAntiAlias(true);
        mPaintValue.setColor(Color.GRAY);
        mPaintValue.setStyle(Paint.Style.STROKE);
        mPaintValue.setTextAlign(Paint.Align.CENTER);
        mPaintValue.setTextSize(ResUtils.spToPx(context, 14));

        // The inside radius (135dp) is the larger circle; drawCircle puts the red arc on it and
        // the blue one on the 110dp circle.
        mInSideRadius = ResUtils.dpToPx(context, 135);
        mOutSideRadius = ResUtils.dpToPx(context, 110);

        try {
            PreferenceUtils preferenceUtils = new PreferenceUtils(context);
            // Language setting 1 picks the English background; every other value, including the
            // default 0, picks the default one. If this throws, bgBitmap stays null.
            int langage = preferenceUtils.getInt("setting_int_language", 0);
            if (langage == 1) {
                bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dash_bg_en);
            } else {
                bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dash_bg);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //测量尺寸
        if (!isMearsure) {
            // Must run before any drawing, since every position used below is set there.
            measureSize();
        }

        canvas.drawColor(Color.TRANSPARENT);//清楚原先的内容
        canvas.drawBitmap(bgBitmap, mBgX, ResUtils.dpToPx(context, 10), mPaint);
        //画圆弧
        drawCircle(canvas);
        //画数字 SUNCITY区 差值
        drawValue(canvas);

    }

    public void drawCircle(Canvas canvas) {
        mPaint.setStrokeWidth(ResUtils.dpToPx(context, 2));
        mPaint.setColor(Color.RED);//红色
        //圆心  半径
        mInSideRectArc = new RectF(mCenterX - mInSideRadius, mCenterY - mInSideRadius
                , mCenterX + mInSideRadius, mCenterY + mInSideRadius);
        // Angles start at 3 o'clock and grow clockwise, so 157° is just below the left horizontal;
        // the largest sweep, 225°, ends at 382° = 22°, just below the right one.
        canvas.drawArc(mInSideRectArc, 157, insideDrawAngle,
                false, mPaint);

        mPaint.setStrokeWidth(ResUtils.dpToPx(context, 2));
        mPaint.setColor(Color.parseColor("#5f96fb"));//蓝色
        //圆心  半径
        mOutSideRectArc = new RectF(mCenterX - mOutSideRadius, mCenterY - mOutSideRadius
                , mCenterX + mOutSideRadius, mCenterY + mOutSideRadius);
        canvas.drawArc(mOutSideRectArc, 157, outsideDrawAngle,
                false, mPaint);
    }

    public void drawValue(Canvas canvas) {
        mPaintValue.setTextSize(ResUtils.spToPx(context, 16));
        mPaintValue.setColor(Color.GRAY);
        // Labels and numbers are paired as written here: setOutsideValue feeds the first line and
        // setInsideValue the third.
        canvas.drawText(context.getString(R.string.suncity_outside) + ":" + inSideData,mInSideX,mInSideY,mPaintValue);
        canvas.drawText(context.getString(R.string.difference_value) + ":",mDifX,mDifY,mPaintValue);
        canvas.drawText(context.getString(R.string.suncity_inside) + ":" + outSideData,mOutSideX,mOutSideY,mPaintValue);
        mPaintValue.setTextSize(ResUtils.spToPx(context, 35));
        mPaintValue.setColor(Color.parseColor("#696969"));
        // Float difference of the two values, e.g. 5.0 and 3.0 print as 2.0, drawn larger to the
        // right of the difference label.
        canvas.drawText("" + (inSideData - outSideData),mDifValueX,mDifValueY,mPaintValue);
    }

    private void measureSize() {
        mWidth = getWidth();
        isMearsure = true;
        // Can be negative when the bitmap is wider than the view, which pushes it past both edges
        // by the same amount.
        mBgX = (mWidth - bgBitmap.getWidth()) / 2;
        mCenterX = mWidth / 2;
        // The arcs' centre sits 156dp down, so the 135dp arc reaches to 21dp from the top.
        mCenterY = ResUtils.dpToPx(context, 156);
        mInSideX = mWidth / 2;
        mInSideY = ResUtils.dpToPx(context, 105);
        mOutSideX = mWidth / 2;
        mOutSideY = ResUtils.dpToPx(context, 183);
        // Measured from the bitmap's centre, so mBgX is added as for the bitmap itself.
        mDifX = mBgX + bgBitmap.getWidth()/2 - ResUtils.dpToPx(context, 50);
        mDifY = ResUtils.dpToPx(context, 145);
        mDifValueX = mBgX + bgBitmap.getWidth()/2 + ResUtils.dpToPx(context, 5);
        mDifValueY = ResUtils.dpToPx(context, 150);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Wants the full width of the larger circle and its upper half plus 80dp below, each with
        // padding and 2dp per side, then takes an EXACTLY size or caps by an AT_MOST one.
        mViewWidth = mInSideRadius * 2 + getPaddingLeft() + getPaddingRight() + ResUtils.dpToPx(context, 2)*2;
        mViewHeight = mInSideRadius + ResUtils.dpToPx(context, 80) + getPaddingTop() + getPaddingBottom() + ResUtils.dpToPx(context, 2)*2;

        //计算控制大小情况
        if (widthMode == MeasureSpec.EXACTLY) {
            mViewWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            mViewWidth = Math.min(mViewWidth, widthSize);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            mViewHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            mViewHeight = Math.min(mViewHeight, heightSize);
        }

        //最后调用父类方法，完成设置
        setMeasuredDimension(mViewWidth, mViewHeight);
    }


    private int measure(int measureSpec, boolean isWidth) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int padding = isWidth ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();

        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = isWidth ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight();
            result += padding;

            if (mode == MeasureSpec.AT_MOST) {
                result = isWidth ? Math.max(result, size) : Math.min(result, size);
            }
        }


        return result;
    }

    //设置SUNCITY值
    public void setOutsideValue(float uvData){
        // Keeps a running maximum: a smaller value is replaced by the stored one, and a larger one
        // becomes the stored one. Since inSideData starts at 0, the value used here is never
        // negative.
        if (inSideData > uvData) {
            uvData = inSideData;
        } else {
            inSideData = uvData;
        }
        // Maps the value to degrees in three bands: up to 2 at 11° per unit (2 gives 22°), then
        // 22.5° plus 22° per unit above 2 (5 gives 88.5°, nearing 220.5° just below 11), and 225°
        // from 11 on.
        if (uvData >= 0 && uvData <= 2) {
            insideDrawAngle = 11 * uvData;
        } else if (uvData >= 11){
            insideDrawAngle = 225;
        } else {
            insideDrawAngle = (float) (22.5 + 22 * (uvData - 2));
        }

        // Only the first call animates. Later calls just redraw; while that first animation runs,
        // they move its end to the newer angle.
        if (!outAnimator) {
            outAnimator = true;
            //启动动画
            ValueAnimator valueAnimator = insideAnimator = ValueAnimator.ofFloat(0f, insideDrawAngle);
            valueAnimator.setDuration(1000);
            valueAnimator.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float v) {
                    // Cubic ease-out over 1000 ms: halfway through the time the arc is at 1 - 0.5³
                    // = 87.5% of its sweep.
                    return 1.0f - (1.0f - v) * (1.0f - v) * (1.0f - v);
                }
            });
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Overwrites the target stored above with this frame's value, so during the
                    // animation the field holds the angle of the current frame.
                    insideDrawAngle = (float) valueAnimator.getAnimatedValue();
                    invalidate();
                }
            });
            valueAnimator.start();
        } else {
            if (insideAnimator.isRunning()) {
                insideAnimator.setFloatValues(0f, insideDrawAngle);
            }
            // After the first animation has ended, the new angle is drawn at once, without
            // animating.
            invalidate();
        }
    }

    //设置suncity值
    public void setInsideValue(float uvData){
        // Unlike setOutsideValue, stores the value as given, so a smaller value shrinks the blue
        // arc, and a negative one falls into the middle formula, e.g. -1 gives -43.5°.
        outSideData = uvData;
        if (uvData >= 0 && uvData <= 2) {
            outsideDrawAngle = 11 * uvData;
        } else if (uvData >= 11){
            outsideDrawAngle = 225;
        } else {
            outsideDrawAngle = (float) (22.5 + 22 * (uvData - 2));
        }

        // Same one-time animation pattern as setOutsideValue, here guarded by inAnimator and
        // driving outsideDrawAngle.
        if (!inAnimator) {
            inAnimator = true;
            //启动动画
            ValueAnimator valueAnimator = outsideAnimator = ValueAnimator.ofFloat(0f, outsideDrawAngle);
            valueAnimator.setDuration(1000);
            valueAnimator.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float v) {
                    return 1.0f - (1.0f - v) * (1.0f - v) * (1.0f - v);
                }
            });
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    outsideDrawAngle = (float) valueAnimator.getAnimatedValue();
                    invalidate();
                }
            });
            valueAnimator.start();
        } else {
            if (outsideAnimator.isRunning()) {
                outsideAnimator.setFloatValues(0f, outsideDrawAngle);
            }
            invalidate();
        }
    }


}
