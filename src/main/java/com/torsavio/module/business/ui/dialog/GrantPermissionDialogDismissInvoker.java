package com.torsavio.module.business.ui.dialog;

import android.view.View;

import com.dmap.api.u15cc;

public class GrantPermissionDialogDismissInvoker extends u15cc {
    public GrantPermissionDialogDismissInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object 㸓(Object[] args) {
        // Runs the advised click body with the captured target, view and join point
        Object[] state = 㸓;
        // Slot order must be target, view, join point, or a cast fails. The result is null.
        GrantPermissionDialog$1.onClickAroundBody((GrantPermissionDialog$1) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
