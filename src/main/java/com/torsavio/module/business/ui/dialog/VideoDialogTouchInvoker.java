package com.torsavio.module.business.ui.dialog;

import android.view.View;

import com.dmap.api.u15cc;

public class VideoDialogTouchInvoker extends u15cc {
    public VideoDialogTouchInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object 㸓(Object[] args) {
        // Runs the advised click body with the captured target, view and join point
        Object[] state = 㸓;
        // Slots 0 to 2 must be target, view and join point in that order. The result is null.
        VideoDialog$1.onClickAroundBody((VideoDialog$1) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
