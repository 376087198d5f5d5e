package com.torsavio.module.business.ui.dialog;

import android.view.View;

import com.torsavio.module.basecommon.aop.ClickAdvice;
import com.torsavio.module.basecommon.response.AdResponse;
import com.torsavio.module.business.ui.activity.AdvertisementActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** The ads dialog's rows and close button: a row opens its ad; either closes the dialog. */
public class AdvertisementsDialog$1 implements View.OnClickListener {
    private static final JoinPoint.StaticPart SITE = ClickAdvice.site(AdvertisementsDialog$1.class, false);
    private final AdvertisementsDialog dialog;
    /** The row's ad; null for the close button. */
    private final AdResponse ad;

    public AdvertisementsDialog$1(AdvertisementsDialog dialog, AdResponse ad) {
        this.dialog = dialog;
        this.ad = ad;
    }

    @Override
    public void onClick(View view) {
        ClickAdvice.around(new AdvertisementsDialogClickInvoker(new Object[]{this, view, Factory.makeJP(SITE, this, this, view)}));
    }

    static void onClickAroundBody(AdvertisementsDialog$1 target, View view, JoinPoint joinPoint) {
        if (target.ad != null) {
            AdvertisementActivity.start(view.getContext(), target.ad);
        }
        target.dialog.dismiss();
    }
}
