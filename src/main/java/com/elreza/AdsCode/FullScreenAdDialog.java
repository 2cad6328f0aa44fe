/*
 * Base for the full-screen ad dialogs: it sets the given layout, routes clicks on adClose to the
 * subclass's onCloseClick and switches the window's dialog animation on or off.
 */
package com.elreza.AdsCode;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.elreza.photocallerscreen.R;

/** A full-screen ad shown in a dialog whose layout has a close button (adClose). */
abstract class FullScreenAdDialog extends Dialog {

    FullScreenAdDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
        // Every layout passed in must contain an adClose view, since it is looked up without a
        // null check.
        findViewById(R.id.adClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseClick();
            }
        });
    }

    public void setAnimationEnable(boolean enable) {
        getWindow().setWindowAnimations(enable ? android.R.style.Animation_Dialog : 0);
    }

    abstract void onCloseClick();
}
