package com.torsavio.module.business.presenters;

import android.view.View;

import com.dmap.api.u15cc;

public class PresenterClickInvoker extends u15cc {
    public PresenterClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object 㸓(Object[] args) {
        // Runs the advised click body with the captured target, view and join point
        Object[] state = 㸓;
        // The casts need slot 0 to hold the target, slot 1 the view and slot 2 the join point. The
        // result is null.
        ClickPresenter$5.onClickAroundBody((ClickPresenter$5) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
