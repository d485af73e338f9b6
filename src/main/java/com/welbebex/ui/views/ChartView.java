/*
 * Plots two arrays of numeric strings as dotted polylines over a background bitmap, with a column
 * of Y labels and light grid lines. Layout is not computed in onMeasure: the first onDraw calls
 * measureSize, which derives the origin, axis lengths and step sizes from the view width and
 * bitmap height and keeps them for later draws. Each setter replaces one series and invalidates,
 * and YCoord turns a value into a pixel height, so a value v sits at label index v/10.
 */
package com.welbebex.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.welbebex.R;
import com.welbebex.utils.ResUtils;

/**
 * Draws two series over a background bitmap: outData in red and inData in blue, with temperature
 * labels on the Y axis.
 */
public class ChartView extends View{
    public int bgLeft, bgTop;
    public int XPoint, YPoint;
    public int XLength, YLength;
    /**
     * Index 0 is blank so nothing is printed at the baseline; label i is drawn i steps of YScale
     * above YPoint.
     */
    public String[] YLabel = {"", "-30°", "-20°", "-10°", "0°", "10°", "20°", "30°", "40°", "50°"};
    /**
     * Only entry 1 is read, as the value per YScale step in YCoord.
     */
    public String[] YLabelValue = {"", "10", "20", "30", "40", "50", "60", "70", "80", "90"};
    public int XScale, YScale;
    public String[] outData;
    public String[] inData;

    private Paint paint,outPaint,gridPaint,inPaint;
    private Bitmap bgBitmap;
    /**
     * Set by measureSize, so the geometry is computed once and kept through later size changes.
     */
    private boolean isMearsure = false;
    private Context context;
    //生成View控件需要的控件宽高
    private int mViewWidth;
    private int mViewHeight;

    public ChartView(Context context) {
        super(context);
        initView(context);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context){
        this.context = context;
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(Color.GRAY);

        outPaint = new Paint();
        outPaint.setStyle(Paint.Style.STROKE);
        outPaint.setAntiAlias(true);
        outPaint.setColor(Color.RED);
        outPaint.setStrokeWidth(ResUtils.spToPx(context, 1));

        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(Color.parseColor("#e2e2e2"));
        gridPaint.setStrokeWidth(ResUtils.spToPx(context, 1));

        inPaint = new Paint();
        inPaint.setStyle(Paint.Style.STROKE);
        inPaint.setAntiAlias(true);
        inPaint.setColor(Color.BLUE);
        inPaint.setStrokeWidth(ResUtils.spToPx(context, 1));

        bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tem_bg);

    }

    //外部数据
    public void setOutData(String[] outData) {
        this.outData = outData;
        invalidate();
    }

    //内部数据
    public void setInData(String[] inData) {
        this.inData = inData;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //测量尺寸
        if (!isMearsure) {
            measureSize();
        }
        canvas.drawBitmap(bgBitmap, bgLeft, bgTop, paint);
        // Runs while i*YScale stays below YLength, so i reaches 10 when YLength is not a multiple
        // of 10; YLabel has no index 10, and the catch just skips that step.
        for (int i = 0; YScale * i < YLength; i++){
            try {
                paint.setTextSize(ResUtils.spToPx(context, 10));
                canvas.drawText(YLabel[i], XPoint-ResUtils.dpToPx(context, 18), YPoint - YScale * i + ResUtils.dpToPx(context, 5), paint);
                // Grid lines are drawn only on even steps, i.e. at every other label.
                if (i % 2 == 0) {
                    canvas.drawLine(XPoint + ResUtils.dpToPx(context, 2), YPoint - YScale * i, XPoint + XLength, YPoint - YScale * i, gridPaint);
                }
            } catch (Exception e) {
            }
        }

        canvas.drawLine(XPoint-ResUtils.dpToPx(context, 4), YPoint, XPoint + XLength + ResUtils.dpToPx(context, 4), YPoint, paint);

        // Point i sits at XPoint + i*XScale. Both series share one try, so a null or short outData
        // also skips the inData point of that index; lines join only neighbours that both parsed.
        for (int i = 0; XScale * i < XLength; i++){
            try {
                if (i > 0 && YCoord(outData[i-1]) != -999 && YCoord(outData[i]) != -999) {
                    canvas.drawLine(XPoint + (i-1) * XScale, YCoord(outData[i - 1]), XPoint + XScale * i, YCoord(outData[i]), outPaint);
                }
                canvas.drawCircle(XPoint + XScale * i, YCoord(outData[i]), 2, outPaint);

                if (i > 0 && YCoord(inData[i-1]) != -999 && YCoord(inData[i]) != -999) {
                    canvas.drawLine(XPoint + (i-1) * XScale, YCoord(inData[i - 1]), XPoint + XScale * i, YCoord(inData[i]), inPaint);
                }
                canvas.drawCircle(XPoint + XScale * i, YCoord(inData[i]), 2, inPaint);
            } catch (Exception e) {
            }
        }
    }

    private void measureSize() {
        //测量尺寸
        isMearsure = true;

        // Centres the bitmap when the view is wider. E.g. with a view 1080 px wide, a 1000 px
        // bitmap and dpToPx(context, 33) giving 99: bgLeft = 40, XPoint = 139, XLength = 1080 -
        // 278 = 802 and XScale = 802/9 = 89.
        if (getWidth() - bgBitmap.getWidth() > 0) {
            bgLeft =  (getWidth()-bgBitmap.getWidth())/2;
        } else {
            bgLeft =  ResUtils.dpToPx(context, 5);
        }
        bgTop = ResUtils.dpToPx(context, 15);
        XPoint = bgLeft + ResUtils.dpToPx(context, 33);
        YPoint = bgBitmap.getHeight() - ResUtils.dpToPx(context, 10);

        XLength = getWidth() - XPoint * 2;
        YLength = bgBitmap.getHeight() - ResUtils.dpToPx(context, 23);

        XScale = XLength/9;//杠杠之间的距离
        YScale = YLength/10;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // getWidth() is 0 before the first layout, so without an EXACTLY or AT_MOST width the view
        // asks only for its padding; the height wants the bitmap plus padding and 2dp on each
        // side.
        mViewWidth = (getWidth()) + getPaddingLeft() + getPaddingRight();
        mViewHeight = bgBitmap.getHeight() + getPaddingTop() + getPaddingBottom() + ResUtils.dpToPx(context, 2) * 2;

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

    // 数值转换为纵坐标，无法解析时返回 -999
    private int YCoord(String value) {
        // Integer maths run left to right: with YScale 20, value 25 gives YPoint - 20*25/10 =
        // YPoint - 50. A null or non-number string keeps -999, which onDraw treats as missing.
        int y = -999;
        try {
            y = Integer.parseInt(value);
            y = YPoint - YScale*y/Integer.parseInt(YLabelValue[1]);
        } catch (Exception e) {

        }
        return y;
    }
}
