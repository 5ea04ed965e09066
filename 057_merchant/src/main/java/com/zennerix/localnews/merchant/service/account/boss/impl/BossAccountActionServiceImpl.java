/*
 * Service entry for boss account actions. It passes the whole context to
 * BossAccountHandleManager.excuter and returns that Message unchanged, so choosing the handle and
 * running its checks happen inside the manager.
 */
package com.zennerix.localnews.merchant.service.account.boss.impl;

import com.zennerix.localnews.merchant.service.account.boss.BossAccountActionService;
import com.zennerix.localnews.merchant.service.account.boss.handle.BossAccountContext;
import com.zennerix.localnews.merchant.service.account.boss.handle.BossAccountHandleManager;
import com.zennerix.newidea.component.vo.Message;
import org.springframework.stereotype.Service;

/**
 * 老板账户的各项操作，交给操作类型对应的处理器
 */
@Service
public class BossAccountActionServiceImpl implements BossAccountActionService {

    private final BossAccountHandleManager bossAccountHandleManager;

    /**
     * With a single constructor, Spring injects the manager without needing an autowiring
     * annotation.
     */
    public BossAccountActionServiceImpl(BossAccountHandleManager bossAccountHandleManager) {
        this.bossAccountHandleManager = bossAccountHandleManager;
    }

    @Override
    public Message bossAccountActionLogic(BossAccountContext context) {
        return bossAccountHandleManager.excuter(context);
    }
}
