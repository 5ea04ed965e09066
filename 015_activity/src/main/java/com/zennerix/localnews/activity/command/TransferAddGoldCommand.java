/*
 * Task command that credits gold to a user's account; callers build it with the static factory and
 * later call execute.
 */
package com.zennerix.localnews.activity.command;

import com.zennerix.localnews.integration.UserAccountIntegrationService;
import com.zennerix.localnews.param.AccountGoldParam;
import com.zennerix.newidea.component.tools.SpringContextHolder;

/**
 * 任务完成后给用户加金币的命令
 */
public class TransferAddGoldCommand implements TaskCommand {

    private final AccountGoldParam param;

    private TransferAddGoldCommand(AccountGoldParam param) {
        this.param = param;
    }

    public static TransferAddGoldCommand buildTransferAddGoldCommand(AccountGoldParam param) {
        return new TransferAddGoldCommand(param);
    }

    @Override
    public void execute() {
        // The service is fetched from the Spring context when execute runs, not held as a field,
        // so the command can be created without injection but needs the context running when it
        // executes.
        SpringContextHolder.getBean(UserAccountIntegrationService.class).addGold(param);
    }

    @Override
    public String toString() {
        return "TransferAddGoldCommand" + param;
    }
}
