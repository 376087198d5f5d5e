package com.torsavio.module.business.ui.dialog;

import android.view.View;

import com.dmap.api.u15cc;

public class VideoDialogClickInvoker extends u15cc {
    public VideoDialogClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object 㸓(Object[] args) {
        // Runs the advised click body with the captured target, view and join point
        Object[] state = 㸓;
        // The casts expect the target, the view and the join point in slots 0 to 2. The result is
        // null.
        VideoDialog$2.onClickAroundBody((VideoDialog$2) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
