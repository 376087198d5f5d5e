/*
 * Close-button listener for AdvertisementActivity. onClick packs itself, the view and an AspectJ
 * join point into an invoker for ClickAdvice.around, and onClickAroundBody holds the action, which
 * is to finish the stored activity.
 */
package com.torsavio.module.business.ui.activity;

import android.view.View;

import com.torsavio.module.basecommon.aop.ClickAdvice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** The ad screen's close button: leaves the screen. */
public class AdvertisementActivity$4 implements View.OnClickListener {
    private static final JoinPoint.StaticPart SITE = ClickAdvice.site(AdvertisementActivity$4.class, false);
    private final AdvertisementActivity activity;

    public AdvertisementActivity$4(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The array order is this, view, join point, the same order as onClickAroundBody's
        // parameters.
        ClickAdvice.around(new AdvertisementClickInvoker(new Object[]{this, view, Factory.makeJP(SITE, this, this, view)}));
    }

    static void onClickAroundBody(AdvertisementActivity$4 target, View view, JoinPoint joinPoint) {
        target.activity.finish();
    }
}
