/*
 * Forwards account operations to UserAccountFeignService and returns either the response body or a
 * status check. Gold rewards and deductions for forum posts are built here as AccountGoldParam
 * objects and all pass through addGold. addUserGold mirrors the essence and broke transitions that
 * PushMsgIntegService.pushMsg notifies about. deductUserGold first asks how much gold a post
 * earned and then books the negative of that amount. Except in cashAccount, failures from the
 * remote client propagate to the caller.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.dto.UserAccountDTO;
import com.zennerix.newidea.component.vo.Message;
import java.math.BigDecimal;
import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.facade.UserAccountFeignService;
import com.zennerix.localnews.news.model.param.CashAccountParam;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.param.AccountCashParam;
import com.zennerix.localnews.param.AccountGoldParam;

import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * 用户账户部分关联接口
 **/
@Service
@SuppressWarnings("unchecked")
public class UserAccountIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(UserAccountIntegrationService.class);

    @Resource
    private UserAccountFeignService userAccountFeignService;

    /**
     * Returns the body as received, so the result may be null even when the call itself succeeds.
     */
    public Boolean addGold(AccountGoldParam accountGoldParam) {
        return userAccountFeignService.addGold(accountGoldParam).getBody();
    }

    public Integer getUsableGold(Long userId) {
        return userAccountFeignService.getUsableGold(userId).getBody();
    }

    public Integer countGoldByPostId(Long postId, Long userId) {
        return userAccountFeignService.countGoldByPostId(postId, userId).getBody();
    }

    /**
     * Grants 40 usable gold when isBrilliant goes from 0 to 1 and 50 when isBroke does; null or
     * unchanged flags grant nothing, and both grants can happen in one call. Each grant links to
     * the post through relationId and sets addTotal to true.
     */
    public void addUserGold(AdminForumPost adminForumPost, AdminForumPost existedAdminForumPost, String forumTitle) {
        if (existedAdminForumPost.getIsBrilliant() != null && existedAdminForumPost.getIsBrilliant() == (byte) 0
                && adminForumPost.getIsBrilliant() != null && adminForumPost.getIsBrilliant() == (byte) 1) {
            AccountGoldParam param = new AccountGoldParam();
            param.setUserId(adminForumPost.getUserId());
            param.setGold(40);
            param.setGoldType("USABLE_GOLD");
            param.setGoldFlowType("BRILLIANT_POST_AWARD");
            param.setAddTotal(true);
            param.setRelationId(adminForumPost.getId());
            String content = "你发布的【" + forumTitle + "】被加精";
            param.setContent(content);

            this.addGold(param);
        }

        if (existedAdminForumPost.getIsBroke() != null && existedAdminForumPost.getIsBroke() == (byte) 0
                && adminForumPost.getIsBroke() != null && adminForumPost.getIsBroke() == (byte) 1) {
            AccountGoldParam param = new AccountGoldParam();
            param.setUserId(adminForumPost.getUserId());
            param.setGold(50);
            param.setGoldType("USABLE_GOLD");
            param.setGoldFlowType("BROKE_POST");
            param.setAddTotal(true);
            param.setRelationId(adminForumPost.getId());
            String content = "你发布的【" + forumTitle + "】被选为爆料";
            param.setContent(content);
            this.addGold(param);
        }
    }

    /**
     * 帖子删除，扣除用户贡献度
     *
     * @param forumId
     * @param userId
     */
    public void deductUserGold(Long forumId, Long userId) {
        // Example: if the post earned the user 30 gold, a flow of -30 is booked with addTotal
        // false; a null, zero or negative count books nothing.
        Integer goldNum = this.countGoldByPostId(forumId, userId);
        if (null != goldNum && goldNum > 0) {
            AccountGoldParam accountGoldParam = new AccountGoldParam();
            accountGoldParam.setUserId(userId);
            accountGoldParam.setGold(-goldNum);
            accountGoldParam.setGoldType("USABLE_GOLD");
            accountGoldParam.setGoldFlowType("TASK_POST_DELETE");
            accountGoldParam.setAddTotal(false);
            accountGoldParam.setRelationId(forumId);
            this.addGold(accountGoldParam);
        }
    }

    public boolean cashAccountOperation(CashAccountParam param) {
        ResponseEntity responseEntity = userAccountFeignService.cashAccountOperation(param);
        // Only the HTTP status decides the result; the response body is ignored, and an exception
        // from the client is not caught here.
        return HttpStatus.OK.equals(responseEntity.getStatusCode());
    }

    /**
     * 添加用户账户金额
     *
     * @param param
     * @return
     */
    public boolean cashAccount(AccountCashParam param) {
        try {
            ResponseEntity<Boolean> responseEntity = userAccountFeignService.cashAccount(param);
            // The Boolean body is ignored; only a 200 status counts as success.
            return Objects.equals(responseEntity.getStatusCode(), HttpStatus.OK);
        } catch (Exception e) {
            // Any exception is logged with the parameters as JSON and reported as false rather
            // than rethrown.
            log.error("添加用户账户金额失败: {}", JSON.toJSONString(param), e);
            return false;
        }
    }

    // Members below come from the account client of the other service version (011), so one
    // class serves the callers of both.

    public Boolean addCash(AccountCashParam param) {
        // This and the methods below pass straight through to the client and return its body
        // unchecked.
        return userAccountFeignService.addCash(param).getBody();
    }

    public BigDecimal getUserDrawableCash(Long userId) {
        return userAccountFeignService.getUserDrawableCash(userId).getBody();
    }

    public Message updateUserWithdraw(Long userId, BigDecimal amount, Byte withdrawState) {
        return userAccountFeignService.updateUserWithdrawInfo(userId, amount, withdrawState).getBody();
    }

    public BigDecimal getUserTotalCash(Long userId) {
        return userAccountFeignService.getUserTotalCash(userId).getBody();
    }

    public Integer getUserUsableGold(Long userId) {
        return userAccountFeignService.getUserUsableGold(userId).getBody();
    }

    /**
     * 获取用户账户信息
     */
    public UserAccountDTO getUserAccount(Long userId) {
        return userAccountFeignService.getUserAccount(userId).getBody();
    }
}
