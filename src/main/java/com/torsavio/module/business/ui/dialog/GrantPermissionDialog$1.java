/*
 * Cancel listener for GrantPermissionDialog. The click passes through ClickAdvice.around with a
 * join point from SITE, then onClickAroundBody dismisses the stored dialog and does nothing else,
 * so onConfirm is not called.
 */
package com.torsavio.module.business.ui.dialog;

import android.view.View;

import com.torsavio.module.basecommon.aop.ClickAdvice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** The permission dialog's cancel button: closes it without asking. */
public class GrantPermissionDialog$1 implements View.OnClickListener {
    private static final JoinPoint.StaticPart SITE = ClickAdvice.site(GrantPermissionDialog$1.class, false);
    private final GrantPermissionDialog dialog;

    public GrantPermissionDialog$1(GrantPermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClickAdvice.around(new GrantPermissionDialogDismissInvoker(new Object[]{this, view, Factory.makeJP(SITE, this, this, view)}));
    }

    static void onClickAroundBody(GrantPermissionDialog$1 target, View view, JoinPoint joinPoint) {
        // Dismissing is the only effect, and the request path lives in GrantPermissionDialog$2.
        target.dialog.dismiss();
    }
}
