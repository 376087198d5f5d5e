/*
 * Closure holding an item click's arguments and its AspectJ JoinPoint. invoke ignores its own
 * parameter and replays HomePageActivityFragment$1.onItemClick with the captured values, returning
 * null.
 */
package com.torsavio.module.business.ui.fragments;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmap.api.ArgumentClosure;
import com.dmap.api.ValueConverter;

import org.aspectj.lang.JoinPoint;

public class HomePageActivityItemClickInvoker extends ArgumentClosure {
    public HomePageActivityItemClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot layout: 0 the HomePageActivityFragment$1 instance, 1 adapter, 2 view, 3 position
        // converted by ValueConverter.toInt, 4 join point.
        Object[] state = this.args;
        HomePageActivityFragment$1.onItemClick((HomePageActivityFragment$1) state[0], (BaseQuickAdapter) state[1], (View) state[2], ValueConverter.toInt(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
