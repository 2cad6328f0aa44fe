/*
 * Paints a filled oval in one colour and centres a short text on it in bold white, sized to the
 * bounds at each draw; instances come only through builder().buildRound(text, color).
 */
package com.elreza.photocallerscreen.TextImageView;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/** A round drawable of one colour with a short text (a contact's first letter) drawn in its middle. */
public class PhotoEffect_TextDrawable extends ShapeDrawable {

    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private PhotoEffect_TextDrawable(String text, int color) {
        super(new OvalShape());
        this.text = text;
        // -1 means no intrinsic size, so the oval fills whatever bounds its host sets.
        setIntrinsicWidth(-1);
        setIntrinsicHeight(-1);
        getPaint().setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        // Half the shorter side, so 100×80 bounds give 40px text; this is recomputed on every
        // draw, so it follows resizes.
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        // Ascent is negative and descent positive, so subtracting half their sum lowers the
        // baseline until the glyphs' middle sits on centerY.
        canvas.drawText(text, bounds.centerX(), bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    public static class Builder {

        public PhotoEffect_TextDrawable buildRound(String text, int color) {
            return new PhotoEffect_TextDrawable(text, color);
        }
    }
}
