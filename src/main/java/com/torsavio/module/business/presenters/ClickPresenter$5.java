/*
 * Click listener that opens a route through ClickAdvice. onClick packs itself, the view and a join
 * point into an invoker, and ClickAdvice.around runs it. The body, which hands the stored path to
 * JumpUtil, sits in onClickAroundBody.
 */
package com.torsavio.module.business.presenters;

import android.view.View;

import com.torsavio.module.basecommon.aop.ClickAdvice;
import com.venus.library.baselibrary.utils.JumpUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** A view bound by ClickPresenter: a tap opens its route. */
public class ClickPresenter$5 implements View.OnClickListener {
    /**
     * Built once per class: the static join point describing this listener's onClick.
     */
    private static final JoinPoint.StaticPart SITE = ClickAdvice.site(ClickPresenter$5.class, false);
    private final String path;

    public ClickPresenter$5(String path) {
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        ClickAdvice.around(new PresenterClickInvoker(new Object[]{this, view, Factory.makeJP(SITE, this, this, view)}));
    }

    static void onClickAroundBody(ClickPresenter$5 target, View view, JoinPoint joinPoint) {
        // Passes only the stored path, with the other two arguments null.
        JumpUtil.gotoPath(target.path, null, null);
    }
}
