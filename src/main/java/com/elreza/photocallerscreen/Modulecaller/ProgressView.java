/*
 * Draws a horizontally centred row of five dots, with the dot at mIndex painted white and the rest
 * in the accent colour. Every constructor runs init, which calls start(). start() posts
 * AnimationRunnable on the view's Handler. Each run moves mIndex by step, reverses direction at
 * either end, invalidates so that onDraw repaints, and posts itself again after 300 ms, so the
 * highlight bounces back and forth.
 */
package com.elreza.photocallerscreen.Modulecaller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elreza.photocallerscreen.R;

public class ProgressView extends View {
    private float mRadius; // 小圆半径
    private int mDotCount = 5; // 圆点个数
    private int mIndex = 0; // 当前高亮圆点的位置
    public Handler mHandler ;
    public Runnable mRunnable;
    private Paint mPaint ;
    private Paint mPaintFill ;
    private float margin = 2; // 每个小圆之间的空隙dp
    private int step = 1; // 当mIndex到最大时，-1
    private int widthSize; // 控件宽度
    private int heightSize; // 控件高度
    public ProgressView(Context context) {
        super(context);
        mHandler = new Handler();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRunnable = new AnimationRunnable();
        init(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new Handler();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRunnable = new AnimationRunnable();
        init(context);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHandler = new Handler();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRunnable = new AnimationRunnable();
        init(context);
    }

    private void init(Context context) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Converts 5dp to pixels. At density 2, for example, the radius is 10px and the margin
        // below becomes 4px.
        mRadius = 5 * displayMetrics.density;
        // Scales the field in place, so it is correct only because init runs once per instance.
        margin = margin * displayMetrics.density;
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(ContextCompat.getColor(context, R.color.white));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        start();
    }

    public void start() {
        // The first run adds step: with step 1 the first dot lit is 0, and if a bounce left step
        // at -1 it goes to -2, which the runnable maps to 1.
        mIndex = -1;
        // Removing pending posts first keeps repeated start() calls from stacking chains that
        // would speed up the animation.
        mHandler.removeCallbacks(mRunnable);
        mHandler.post(mRunnable);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // match_parent/固定大小都适用
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Height ignores heightMeasureSpec and is the diameter plus vertical padding. The radius
        // is truncated before doubling, so a radius of 12.5 gives 24.
        heightSize = (int) mRadius * 2 + getPaddingBottom() + getPaddingTop();
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres the row by subtracting the span from the first centre to the last from the width
        // and halving the rest. For width 200, radius 10, margin 4: (200 - 80 - 16) / 2 = 52, and
        // the last centre is 148.
        float startCx = (widthSize - (mDotCount - 1f) * mRadius * 2 - (mDotCount - 1) * margin) / 2.0f; // 第一个圆点的圆心x
        // Integer division happens before the conversion to float.
        float cy = heightSize / 2;
        // 小圆
        for (int i = 0; i < mDotCount; i++) {
            if (i == mIndex) {
                canvas.drawCircle(startCx, cy, mRadius, mPaintFill);
            } else {
                canvas.drawCircle(startCx, cy, mRadius, mPaint);
            }
            // Advances by one diameter plus the gap to reach the next dot's centre.
            startCx = startCx + 2 * mRadius + margin;
        }
    }
    /**
     * Reschedules itself at the end of each run; in this class only start() removes pending posts.
     */
    class AnimationRunnable implements Runnable {

        @Override
        public void run() {
            mIndex = mIndex + step;
            if (mIndex < 0) {
                mIndex = 1; // 因为 -1+2 = 1
                step = 1;
            } else if (mIndex > mDotCount - 1) {
                // Guards the single-dot case, where mDotCount - 2 would be negative.
                if (mDotCount - 2 >= 0) {
                    mIndex = mDotCount - 2;
                    step = -1;
                } else {
                    mIndex = 0; // 只有一个小圆
                    step = 1;
                }
            }
            invalidate();
            mHandler.postDelayed(mRunnable, 300);
        }

    }
}
