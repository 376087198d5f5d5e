package com.torsavio.module.business.ui.dialog;

import android.view.View;

import com.dmap.api.u15cc;

public class AdvertisementsDialogClickInvoker extends u15cc {
    public AdvertisementsDialogClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object 㸓(Object[] args) {
        // Runs the advised click body with the captured target, view and join point
        Object[] state = 㸓;
        // Any slot order other than target, view, join point throws ClassCastException. The result
        // is null.
        AdvertisementsDialog$1.onClickAroundBody((AdvertisementsDialog$1) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
