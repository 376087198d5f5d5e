/*
 * Item-click listener for HomePageActivityFragment's ad list. Each click goes through
 * ClickAdvice.around with a join point carrying the adapter, view and position, and the static
 * onItemClick starts AdvertisementActivity for the tapped ad.
 */
package com.torsavio.module.business.ui.fragments;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torsavio.module.basecommon.aop.ClickAdvice;
import com.torsavio.module.basecommon.response.AdResponse;
import com.torsavio.module.business.ui.activity.AdvertisementActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** The home page's activities list: a tap opens the activity's ad. */
public class HomePageActivityFragment$1 implements OnItemClickListener {
    private static final JoinPoint.StaticPart SITE = ClickAdvice.site(HomePageActivityFragment$1.class, true);

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ClickAdvice.around(new HomePageActivityItemClickInvoker(new Object[]{this, adapter, view, position,
                Factory.makeJP(SITE, this, this, new Object[]{adapter, view, position})}));
    }

    static void onItemClick(HomePageActivityFragment$1 target, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
        // The context comes from the tapped view. The item cast needs an AdResponse list, which
        // MainActivity.showBanner supplies through the fragment's adapter.
        AdvertisementActivity.start(view.getContext(), (AdResponse) adapter.getItem(position));
    }
}
