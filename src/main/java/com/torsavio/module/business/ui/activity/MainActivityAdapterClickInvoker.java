package com.torsavio.module.business.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmap.api.u15cc;
import com.dmap.api.u4114;

public class MainActivityAdapterClickInvoker extends u15cc {
    public MainActivityAdapterClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object 㸓(Object[] args) {
        // Runs the advised item click body with the captured adapter, view, position and join point
        Object[] state = 㸓;
        // Five slots in order: target, adapter, view, position and join point. Slot 3 goes through
        // u4114.㵋 before it is passed on. The result is null.
        MainActivity$11.onItemClickAroundBody((MainActivity$11) state[0], (BaseQuickAdapter) state[1], (View) state[2], u4114.㵋(state[3]),
                (org.aspectj.lang.JoinPoint) state[4]);
        return null;
    }
}
