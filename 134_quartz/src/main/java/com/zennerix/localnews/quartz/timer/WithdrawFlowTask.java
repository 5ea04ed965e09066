/*
 * A scheduled task that runs every five minutes in the refresh group, and whose service returns
 * success without doing anything else.
 */
package com.zennerix.localnews.quartz.timer;

import com.zennerix.newidea.component.vo.Message;

import org.springframework.stereotype.Component;

@Component
public class WithdrawFlowTask extends AbstractTask{


    public WithdrawFlowTask() {
        super("查询微信企业付款相关订单","refresh","0 0/5 * * * ? *","每五分钟消费一次");
    }

    @Override
    protected Message service() {
        return Message.build(true);
    }
}
