/*
 * Per-row listener that MessageListAdapter creates in convert with the row's message. A click is
 * routed through ClickAdvice.around, and onClickAroundBody opens /message/detail with the
 * message's messageNo as its only parameter.
 */
package com.torsavio.module.business.ui.adapter;

import android.view.View;

import com.torsavio.module.basecommon.aop.ClickAdvice;
import com.torsavio.module.basecommon.entity.MessageEntity;
import com.venus.library.baselibrary.utils.JumpUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Collections;

/** A message row of the home screen: a tap opens the message. */
public class MessageListAdapter$1 implements View.OnClickListener {
    private static final JoinPoint.StaticPart SITE = ClickAdvice.site(MessageListAdapter$1.class, false);
    /**
     * Fixed when the row binds. A recycled row gets a fresh listener with its new message.
     */
    private final MessageEntity message;

    public MessageListAdapter$1(MessageEntity message) {
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        ClickAdvice.around(new MessageListAdapterClickInvoker(new Object[]{this, view, Factory.makeJP(SITE, this, this, view)}));
    }

    static void onClickAroundBody(MessageListAdapter$1 target, View view, JoinPoint joinPoint) {
        // singletonMap is immutable and holds exactly one entry.
        JumpUtil.gotoPath("/message/detail", null, Collections.singletonMap("messageNo", target.message.getMessageNo()));
    }
}
