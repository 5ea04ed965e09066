/*
 * Declares one entry point that runs a boss account action from a filled BossAccountContext and
 * returns the outcome as a Message.
 */
package com.zennerix.localnews.merchant.service.account.boss;

import com.zennerix.localnews.merchant.service.account.boss.handle.BossAccountContext;
import com.zennerix.newidea.component.vo.Message;

/**
 * @Description 给老板的账户操作流水
 */
public interface BossAccountActionService {

    Message bossAccountActionLogic(BossAccountContext context);

}
