package com.zennerix.localnews.user.warmlevel.impl.handler;

import com.zennerix.localnews.user.enums.WarmRuleEnum;
import com.zennerix.localnews.user.warmlevel.impl.context.WarmActionContext;
import com.zennerix.localnews.user.warmlevel.impl.rule.WarmRule;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;

/**
 * 温暖值操作处理器
 */
public interface WarmActionHandler {

    /**
     * 处理请求
     *
     * @param context 上下文
     * @return 是否处理成功
     */
    Message handle(WarmActionContext context);


    /**
     * Handler支持的WarmRuleEnum
     *
     * @return WarmRuleEnum
     */
    WarmRuleEnum support();

    /**
     * Handle关联的规则列表
     *
     * @return 规则列表
     */
    List<Class<? extends WarmRule>> bindRules();


}
