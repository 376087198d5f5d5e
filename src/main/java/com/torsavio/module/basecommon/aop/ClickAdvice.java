package com.torsavio.module.basecommon.aop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * The app's click advice: every click listener's onClick (or onItemClick) runs its body through
 * around(), with the closure holding the listener, its arguments and the join point.
 */
public final class ClickAdvice {
    private static final String ITEM_TYPES = "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int";

    /** The static part of the join point: the execution of the listener's onItemClick (item) or onClick. */
    public static JoinPoint.StaticPart site(Class<?> listener, boolean item) {
        Factory factory = new Factory(listener.getSimpleName() + ".java", listener);
        return factory.makeSJP(JoinPoint.METHOD_EXECUTION, item
                ? factory.makeMethodSig("1", "onItemClick", listener, ITEM_TYPES, "adapter:view:position", "", "void")
                : factory.makeMethodSig("1", "onClick", listener, "android.view.View", "view", "", "void"), 0);
    }

    /** Proceeds with the advised click body. */
    public static void around(AroundClosure closure) {
        try {
            closure.run(closure.getState());
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
