/*
 * Stand-in for the music indicator view (com.taishi.library.Indicator), which the registry here does not serve:
 * three bars of the accent colour.
 */
package com.taishi.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class Indicator extends View {

    private static final float[] BAR_HEIGHTS = {0.5f, 1f, 0.7f};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF4081"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barWidth = getWidth() / (BAR_HEIGHTS.length * 2f - 1);
        for (int i = 0; i < BAR_HEIGHTS.length; i++) {
            float left = i * 2 * barWidth;
            canvas.drawRect(left, getHeight() * (1 - BAR_HEIGHTS[i]), left + barWidth, getHeight(), paint);
        }
    }
}
