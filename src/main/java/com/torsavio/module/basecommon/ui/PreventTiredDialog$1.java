/*
 * Click listener for the tired-tips dialog's confirm button whose handling goes through
 * ClickAdvice. onClick packs itself, the view and a join point into an invoker, and
 * ClickAdvice.around runs it. The body, which dismisses the dialog, sits in onClickAroundBody.
 */
package com.torsavio.module.basecommon.ui;

import android.view.View;

import com.torsavio.module.basecommon.aop.ClickAdvice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** The tired-tips dialog's "知道了" button: closes the dialog. */
public class PreventTiredDialog$1 implements View.OnClickListener {
    /**
     * Built once per class: the static join point describing this listener's onClick.
     */
    private static final JoinPoint.StaticPart SITE = ClickAdvice.site(PreventTiredDialog$1.class, false);
    private final PreventTiredDialog dialog;

    public PreventTiredDialog$1(PreventTiredDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The array order is listener, view, join point, matching onClickAroundBody's parameters.
        ClickAdvice.around(new PreventTiredDialogClickInvoker(new Object[]{this, view, Factory.makeJP(SITE, this, this, view)}));
    }

    static void onClickAroundBody(PreventTiredDialog$1 target, View view, JoinPoint joinPoint) {
        // Closes the dialog that was passed in when the listener was created.
        target.dialog.dismiss();
    }
}
