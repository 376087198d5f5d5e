/*
 * Wrapper listener for VideoDialog. onClick sends the click through ClickAdvice.around with a join
 * point built from SITE, and onClickAroundBody passes the view on to the wrapped body.
 */
package com.torsavio.module.business.ui.dialog;

import android.view.View;

import com.torsavio.module.basecommon.aop.ClickAdvice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** The video dialog's close button: runs the screen's own click body through the click advice. */
public class VideoDialog$1 implements View.OnClickListener {
    private static final JoinPoint.StaticPart SITE = ClickAdvice.site(VideoDialog$1.class, false);
    /**
     * Supplied at construction and called with the same view, and the wrapper holds no other
     * state.
     */
    private final View.OnClickListener body;

    public VideoDialog$1(View.OnClickListener body) {
        this.body = body;
    }

    @Override
    public void onClick(View view) {
        ClickAdvice.around(new VideoDialogTouchInvoker(new Object[]{this, view, Factory.makeJP(SITE, this, this, view)}));
    }

    static void onClickAroundBody(VideoDialog$1 target, View view, JoinPoint joinPoint) {
        target.body.onClick(view);
    }
}
