package com.torsavio.module.basecommon.ui;

import android.view.View;

import com.dmap.api.u15cc;

import org.aspectj.lang.JoinPoint;

public class PreventTiredDialogClickInvoker extends u15cc {
    public PreventTiredDialogClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object 㸓(Object[] args) {
        // Runs the advised click body with the captured target, view and join point
        Object[] state = 㸓;
        // Slots 0 to 2 must hold the target, view and join point in that order, or a cast fails.
        // The result is null.
        PreventTiredDialog$1.onClickAroundBody((PreventTiredDialog$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
