/*
 * Holds the ad url given at construction. onClick hands itself, the view and a join point built
 * from SITE to ClickAdvice.around, and onClickAroundBody opens that url through
 * JumpUtil.gotoWebview.
 */
package com.torsavio.module.business.ui.activity;

import android.view.View;

import com.torsavio.module.basecommon.aop.ClickAdvice;
import com.venus.library.baselibrary.utils.JumpUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** A tap on the ad: opens the ad's address in the web page screen. */
public class AdvertisementActivity$6 implements View.OnClickListener {
    private static final JoinPoint.StaticPart SITE = ClickAdvice.site(AdvertisementActivity$6.class, false);
    /**
     * Captured once when AdvertisementActivity.onCreate makes the listener, and onCreate only
     * makes it for a non-null url.
     */
    private final String url;

    public AdvertisementActivity$6(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        ClickAdvice.around(new AdvertisementTouchInvoker(new Object[]{this, view, Factory.makeJP(SITE, this, this, view)}));
    }

    static void onClickAroundBody(AdvertisementActivity$6 target, View view, JoinPoint joinPoint) {
        JumpUtil.gotoWebview(target.url);
    }
}
