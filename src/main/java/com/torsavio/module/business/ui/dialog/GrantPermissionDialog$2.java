/*
 * Grant listener for GrantPermissionDialog. After routing the click through ClickAdvice.around,
 * onClickAroundBody closes the stored dialog and then invokes its onConfirm lambda.
 */
package com.torsavio.module.business.ui.dialog;

import android.view.View;

import com.torsavio.module.basecommon.aop.ClickAdvice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** The permission dialog's grant button: closes it and asks the system for the permission. */
public class GrantPermissionDialog$2 implements View.OnClickListener {
    private static final JoinPoint.StaticPart SITE = ClickAdvice.site(GrantPermissionDialog$2.class, false);
    private final GrantPermissionDialog dialog;

    public GrantPermissionDialog$2(GrantPermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClickAdvice.around(new GrantPermissionDialogClickInvoker(new Object[]{this, view, Factory.makeJP(SITE, this, this, view)}));
    }

    static void onClickAroundBody(GrantPermissionDialog$2 target, View view, JoinPoint joinPoint) {
        // Dismiss comes before onConfirm, so the dialog is already closing when onConfirm starts.
        // If onConfirm throws, the dialog has still been dismissed.
        target.dialog.dismiss();
        target.dialog.getOnConfirm().invoke();
    }
}
