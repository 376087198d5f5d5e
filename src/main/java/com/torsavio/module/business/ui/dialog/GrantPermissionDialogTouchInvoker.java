package com.torsavio.module.business.ui.dialog;

import android.view.View;

import com.dmap.api.u15cc;

public class GrantPermissionDialogTouchInvoker extends u15cc {
    public GrantPermissionDialogTouchInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object 㸓(Object[] args) {
        // Runs the advised click body with the captured target, view and join point
        Object[] state = 㸓;
        // The casts need the target in slot 0, the view in slot 1 and the join point in slot 2.
        // The result is null.
        GrantPermissionDialog$3.onClickAroundBody((GrantPermissionDialog$3) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
