package com.torsavio.module.business.ui.activity;

import android.view.View;

import com.dmap.api.u15cc;

public class VideoFullScreenClickInvoker extends u15cc {
    public VideoFullScreenClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object 㸓(Object[] args) {
        // Runs the advised click body with the captured target, view and join point
        Object[] state = 㸓;
        // The casts expect slot 0 as the target, slot 1 as the view and slot 2 as the join point.
        // The result is null.
        VideoFullScreenActivity$2.onClickAroundBody((VideoFullScreenActivity$2) state[0], (View) state[1],
                (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
