/*
 * Routes account actions to handlers chosen by action type. Spring passes every
 * IAccountActionHandler bean to the constructor, which indexes them by the action each returns
 * from support(). handler() builds a context holding the param, a callback and the user's account
 * detail, then dispatches it to the matching handler or to the default one. A retryable
 * UserAccountException becomes a RetryException, the exception type @Retryable is set to retry on.
 * Other failures call the callback's exception hook and are rethrown, and the class-level
 * transaction rolls back on any exception.
 */
package com.zennerix.localnews.user.account.impl;

import com.zennerix.localnews.user.account.UserAccountService;
import com.zennerix.localnews.user.account.impl.callback.DefaultAccountActionCallback;
import com.zennerix.localnews.user.account.impl.callback.IAccountActionCallback;
import com.zennerix.localnews.user.account.impl.context.AccountActionContext;
import com.zennerix.localnews.user.account.impl.handler.DefaultAccountActionHandler;
import com.zennerix.localnews.user.account.impl.handler.IAccountActionHandler;
import com.zennerix.localnews.user.enums.AccountActionEnum;
import com.zennerix.localnews.user.exception.UserAccountException;
import com.zennerix.localnews.user.param.AccountActionParam;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.retry.RetryException;
import org.springframework.retry.annotation.Retryable;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Component
@Transactional(rollbackFor = Exception.class)
public class AccountHandlerProxy {
    private static final Logger log = LoggerFactory.getLogger(AccountHandlerProxy.class);
    private UserAccountService userAccountService;

    /**
     * Fetched from the Spring context on first call instead of being injected, and cached in the
     * field for later calls.
     */
    public UserAccountService getUserAccountService() {
        if (userAccountService == null) {
            userAccountService = SpringContextHolder.getBean(UserAccountService.class);
        }
        return userAccountService;
    }
    /**
     * 类型与处理器的映射关系
     */
    private Map<AccountActionEnum,IAccountActionHandler> handlerMap;

    /**
     * 默认处理器
     */
    private IAccountActionHandler defaultHandler = new DefaultAccountActionHandler();

    @Autowired
    public AccountHandlerProxy(List<IAccountActionHandler> handlerList){
        handlerMap = Maps.newHashMap();
        // With a null or empty list the map stays empty, so every action falls through to the
        // default handler.
        if(!CollectionUtils.isEmpty(handlerList)){
            handlerList.forEach(handler->{
                // If two handlers report the same action, the later one in the list replaces the
                // earlier one.
                final IAccountActionHandler handler1 = handlerMap.put(handler.support(), handler);
            });
        }
    }

    /**
     * 账号操作，不带回调
     * @param param
     */
    @Retryable(RetryException.class)
    public void handle(AccountActionParam param){
        handler(param,null);
    }

    /**
     * 账号操作入口（需要重试）
     * @param param 账号操作参数
     */
    @Retryable(RetryException.class)
    public void handler(AccountActionParam param, IAccountActionCallback callback) {
        log.debug("进行账号操作，请求参数：{}",param);
        AccountActionContext context = new AccountActionContext(param);
        if(null == callback){
            callback = new DefaultAccountActionCallback();
        }
        context.setCallback(callback);
        // The account is loaded before dispatch so the chosen handler can read it from the
        // context.
        context.setAccount(getUserAccountService().getUserAccountDetail(context.getUserId()));
        try {
            IAccountActionHandler handler = handlerMap.getOrDefault(context.getAction(), defaultHandler);
            log.debug("账号操作的Handler：{}",handler.getClass().getSimpleName());
            handler.handle(context);
        }catch (UserAccountException e){
            log.warn("处理账号发生业务异常，请求参数：{}，异常信息：{}:是否重试：{}",context,e.getMessage(),e.isRetryable());
            // Retryable errors call preRetry and are wrapped in RetryException with the original
            // as cause. Non-retryable ones call the exception hook and are rethrown unchanged.
            if(e.isRetryable()){
                callback.preRetry(context);
                throw new RetryException(e.getMessage(),e);
            }else{
                callback.exception(context);
                throw e;
            }
        }catch (Exception e){
            callback.exception(context);
            log.error("账号处理发生未预期的错误,请求参数：{}",context);
            log.error(e.getMessage(),e);
            throw e;
        }
        log.debug("账号操作处理完成，请求参数：{}",param);
    }
}
