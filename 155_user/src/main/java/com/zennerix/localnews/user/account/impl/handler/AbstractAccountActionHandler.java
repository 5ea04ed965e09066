/*
 * Runs one account action as a fixed sequence that subclasses fill in. The bound rules are checked
 * and the context callback's preAction fires. Then the subclass writes new values onto the cloned
 * account and saves a flow record. The clone is written back with a version check before the
 * callback's postAction, afterPost and a cache clear. Rules are looked up by class, and the
 * account service is fetched lazily on first use.
 */
package com.zennerix.localnews.user.account.impl.handler;

import com.zennerix.localnews.user.account.UserAccountService;
import com.zennerix.localnews.user.account.impl.context.AccountActionContext;
import com.zennerix.localnews.user.account.impl.rule.IRule;
import com.zennerix.localnews.user.domain.UserAccountMapper;
import com.zennerix.localnews.user.exception.UserAccountException;
import com.zennerix.localnews.user.vo.UserAccount;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 抽象账户行为处理器
 *
 */
public abstract class AbstractAccountActionHandler implements IAccountActionHandler {

    /**
     * Rule beans keyed by their concrete class, so bindRules can name a rule by class. Left null
     * when no rules are injected.
     */
    private Map<Class<? extends IRule>, IRule> ruleMap;

    @Autowired
    protected UserAccountMapper userAccountMapper;

    protected UserAccountService userAccountService;

    @Autowired
    public void setRules(List<IRule> rules) {
        if (CollectionUtils.isNotEmpty(rules)) {
            ruleMap = Maps.newHashMap();
            rules.forEach(rule -> {
                ruleMap.put(rule.getClass(), rule);
            });
        }
    }

    @Override
    public final void handle(AccountActionContext context) {
        // Taken from the Spring context on the first call instead of being injected, then kept for
        // later calls.
        if (null == userAccountService) {
            userAccountService = SpringContextHolder.getBean(UserAccountService.class);
        }
        //前置操作
        preAction(context);
        //后置操作
        postAction(context);
    }

    private void preAction(AccountActionContext context) {
        List<Class<? extends IRule>> bindRules = bindRules();
        if (bindRules != null) {
            for (Class<? extends IRule> ruleClass : bindRules) {
                IRule rule = ruleMap.get(ruleClass);
                // Rules run in the order bindRules lists them. The first that returns false
                // throws, and the rule's retryOnFailed sets the exception's retry flag, so neither
                // the callback nor execAction is reached.
                if (!rule.apply(context)) {
                    throw new UserAccountException(ruleClass.getSimpleName() + "验证失败", rule.retryOnFailed());
                }
            }
        }
        context.getCallback().preAction(context);
    }

    private void postAction(AccountActionContext context) {
        //执行动作
        execAction(context, context.getAccount(), context.getCloneAccount());
        //保存动账信息
        saveFlow(context);
        //同步数据
        syncAccount(context);
        //回调
        context.getCallback().postAction(context);
        //后置拓展
        afterPost(context);
        userAccountService.cleanCache(context.getUserId());
    }

    protected void afterPost(AccountActionContext context) {

    }

    protected abstract void saveFlow(AccountActionContext context);

    protected abstract void execAction(AccountActionContext context, UserAccount source, UserAccount storage);

    private void syncAccount(AccountActionContext context) {
        // A count of zero or less means the stored version changed since the account was read. The
        // exception is marked retryable, and it skips the callback, afterPost and the cache clear
        // that come after.
        int result = userAccountMapper.updateUserAccountWithVersion(context.getCloneAccount());
        if (result <= 0) {
            throw new UserAccountException("version与数据库中的不一致，进行重试", true);
        }
    }


}
