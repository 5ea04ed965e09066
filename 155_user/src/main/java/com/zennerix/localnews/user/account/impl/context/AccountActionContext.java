/*
 * Holds one account action's request and two views of the account: the account as loaded and a
 * copy that handlers write to. setAccount must run before a handler reads balances, because it
 * creates the copy. The user id, action, amount and gold number are all read from the request.
 */
package com.zennerix.localnews.user.account.impl.context;

import com.zennerix.localnews.user.account.impl.callback.IAccountActionCallback;
import com.zennerix.localnews.user.enums.AccountActionEnum;
import com.zennerix.localnews.user.param.AccountActionParam;
import com.zennerix.localnews.user.vo.UserAccount;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.beans.BeanUtils;

/**
 * State of one account action while a handler runs: the request, the account as loaded, and the
 * copy of it that the handler changes and that gets saved.
 */
@Getter
@ToString
public class AccountActionContext {

    /**
     * Final, so the request cannot be swapped while the action runs.
     */
    private final AccountActionParam originParam;

    /**
     * The only settable field besides the account.
     */
    @Setter
    private IAccountActionCallback callback;

    /** Account as loaded before the action. */
    private UserAccount account;

    /** Copy of the loaded account; the handler writes the new balances here. */
    private UserAccount cloneAccount;

    public AccountActionContext(AccountActionParam originParam) {
        this.originParam = originParam;
    }

    /**
     * BeanUtils.copyProperties makes a shallow copy. Setting a field on cloneAccount leaves
     * account untouched, so the old and new balances stay apart.
     */
    public void setAccount(UserAccount account) {
        this.account = account;
        if (account != null) {
            this.cloneAccount = new UserAccount();
            BeanUtils.copyProperties(account, this.cloneAccount);
        } else {
            this.cloneAccount = null;
        }
    }

    public Long getUserId() {
        return originParam.getUserId();
    }

    public AccountActionEnum getAction() {
        return originParam.getAction();
    }

    public BigDecimal getAmount() {
        return originParam.getAmount();
    }

    public Integer getGoldNum() {
        return originParam.getGoldNum();
    }
}
