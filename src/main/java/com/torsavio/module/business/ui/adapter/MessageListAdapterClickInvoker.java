package com.torsavio.module.business.ui.adapter;

import android.view.View;

import com.dmap.api.u15cc;

import org.aspectj.lang.JoinPoint;

public class MessageListAdapterClickInvoker extends u15cc {
    public MessageListAdapterClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object 㸓(Object[] args) {
        // Runs the advised click body with the captured target, view and join point
        Object[] state = 㸓;
        // The casts need slot 0 to be the target, slot 1 the view and slot 2 the join point. The
        // result is null.
        MessageListAdapter$1.onClickAroundBody((MessageListAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
