package com.torsavio.module.business.ui.activity;

import android.view.View;

import com.dmap.api.u15cc;

public class AdvertisementTouchInvoker extends u15cc {
    public AdvertisementTouchInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object 㸓(Object[] args) {
        // Runs the advised click body with the captured target, view and join point
        Object[] state = 㸓;
        // Slots must hold the target, view and join point in that order, or a cast fails. The
        // result is null.
        AdvertisementActivity$6.onClickAroundBody((AdvertisementActivity$6) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
