/*
 * Item-click listener for the home screen's tools adapter. onItemClick wraps the adapter, view and
 * position plus a join point in an invoker for ClickAdvice.around, and onItemClickAroundBody opens
 * the tapped tool's skipId with JumpUtil.gotoWebview.
 */
package com.torsavio.module.business.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torsavio.module.basecommon.aop.ClickAdvice;
import com.torsavio.module.basecommon.response.driver.QueryToolsResponse;
import com.venus.library.baselibrary.utils.JumpUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** The home screen's tools list: a tap opens the tool's page. */
public class MainActivity$11 implements OnItemClickListener {
    /**
     * Item-click sites pass true to ClickAdvice.site, while the plain view-click listeners in
     * these files pass false.
     */
    private static final JoinPoint.StaticPart SITE = ClickAdvice.site(MainActivity$11.class, true);

    /** activity: the home screen that lists the tools (the page opens through the router). */
    public MainActivity$11(MainActivity activity) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ClickAdvice.around(new MainActivityAdapterClickInvoker(new Object[]{this, adapter, view, position,
                Factory.makeJP(SITE, this, this, new Object[]{adapter, view, position})}));
    }

    static void onItemClickAroundBody(MainActivity$11 target, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
        // The item at position is cast to QueryToolsResponse, so the adapter must hold only tools,
        // and a position outside the list fails in getItem.
        JumpUtil.gotoWebview(((QueryToolsResponse) adapter.getItem(position)).getSkipId());
    }
}
