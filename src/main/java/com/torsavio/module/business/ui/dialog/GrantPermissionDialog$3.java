/*
 * Listener for the dialog's permission_outside view. The click runs through ClickAdvice.around,
 * and onClickAroundBody only dismisses the dialog, the same effect as the cancel listener, while
 * onConfirm is not called.
 */
package com.torsavio.module.business.ui.dialog;

import android.view.View;

import com.torsavio.module.basecommon.aop.ClickAdvice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** A touch outside the permission dialog's card: closes it without asking. */
public class GrantPermissionDialog$3 implements View.OnClickListener {
    private static final JoinPoint.StaticPart SITE = ClickAdvice.site(GrantPermissionDialog$3.class, false);
    private final GrantPermissionDialog dialog;

    public GrantPermissionDialog$3(GrantPermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Uses its own invoker type, distinct from the cancel button's, even though both bodies
        // only dismiss.
        ClickAdvice.around(new GrantPermissionDialogTouchInvoker(new Object[]{this, view, Factory.makeJP(SITE, this, this, view)}));
    }

    static void onClickAroundBody(GrantPermissionDialog$3 target, View view, JoinPoint joinPoint) {
        target.dialog.dismiss();
    }
}
