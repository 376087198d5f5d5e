/*
 * Item-click listener for HomePageMsgFragment. The click reaches ClickAdvice.around as an invoker
 * holding this, adapter, view, position and a join point, and the static onItemClick opens
 * /message/detail for the tapped message.
 */
package com.torsavio.module.business.ui.fragments;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torsavio.module.basecommon.aop.ClickAdvice;
import com.torsavio.module.basecommon.entity.MessageEntity;
import com.venus.library.baselibrary.utils.JumpUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Collections;

/** The home page's messages list: a tap opens the message. */
public class HomePageMsgFragment$1 implements OnItemClickListener {
    private static final JoinPoint.StaticPart SITE = ClickAdvice.site(HomePageMsgFragment$1.class, true);

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // position is boxed to Integer, both in the invoker array and in the join point's argument
        // array.
        ClickAdvice.around(new HomePageMsgItemClickInvoker(new Object[]{this, adapter, view, position,
                Factory.makeJP(SITE, this, this, new Object[]{adapter, view, position})}));
    }

    static void onItemClick(HomePageMsgFragment$1 target, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
        MessageEntity message = (MessageEntity) adapter.getItem(position);
        // The path and the single messageNo parameter match EventMsgFragment$4 and
        // MessageListAdapter$1, so all three open the same detail screen.
        JumpUtil.gotoPath("/message/detail", null, Collections.singletonMap("messageNo", message.getMessageNo()));
    }
}
