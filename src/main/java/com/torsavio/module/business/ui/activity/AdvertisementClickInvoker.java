package com.torsavio.module.business.ui.activity;

import android.view.View;

import com.dmap.api.u15cc;

public class AdvertisementClickInvoker extends u15cc {
    public AdvertisementClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object 㸓(Object[] args) {
        // Runs the advised click body with the captured target, view and join point
        Object[] state = 㸓;
        // Slot order must be target, view, join point; any other layout throws ClassCastException.
        // The result is null.
        AdvertisementActivity$4.onClickAroundBody((AdvertisementActivity$4) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
