/*
 * Closure holding the arguments of an item click together with its AspectJ JoinPoint. invoke
 * ignores its own parameter and replays EventMsgFragment$4.onItemClick with the captured values,
 * returning null.
 */
package com.torsavio.module.business.ui.fragments;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmap.api.ArgumentClosure;
import com.dmap.api.ValueConverter;

import org.aspectj.lang.JoinPoint;

public class EventMsgItemClickInvoker extends ArgumentClosure {
    public EventMsgItemClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot layout: 0 the EventMsgFragment$4 instance, 1 adapter, 2 view, 3 boxed position
        // unboxed by ValueConverter.toInt, 4 join point.
        Object[] state = this.args;
        EventMsgFragment$4.onItemClick((EventMsgFragment$4) state[0], (BaseQuickAdapter) state[1], (View) state[2], ValueConverter.toInt(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
