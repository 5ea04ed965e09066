/*
 * On a ten-minute cron, fills in missing titles on invite history records. Each round queries
 * records with empty titles, computes each title through the invite service, and writes it back,
 * storing a null title as an empty string. Rounds repeat until the query returns nothing or five
 * rounds have run.
 */
package com.zennerix.localnews.user.timer;

import com.zennerix.localnews.user.domain.UserInviteHistoryMapper;
import com.zennerix.localnews.user.invite.InviteProcessService;
import com.zennerix.localnews.user.vo.UserInviteHistoryBean;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 修复邀请徒弟信息中的标题
 */
@Component("userFixUserInviteHistoryTitleTask")
public class FixUserInviteHistoryTitleTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(FixUserInviteHistoryTitleTask.class);

    @Autowired
    private UserInviteHistoryMapper userInviteHistoryMapper;
    @Autowired
    private InviteProcessService inviteProcessService;

    @Override
    protected ReturnT<String> service(String s) {
        // Caps the recursion at five rounds, so records whose titles keep failing cannot recurse
        // forever.
        int maxTimes = 5;/* 最大处理次数，标题始终无法修复时用于跳出递归 */
        execFix(maxTimes);
        return ReturnT.SUCCESS;
    }

    /**
     * 执行标题修复逻辑
     * @param times 剩余处理次数，为 0 时，直接走出程序，在此处使用递归实现，需要注意循环不能过于大，可能会出现性能问题
     */
    private void execFix(int times) {
        if(times <= 0){
            log.warn("修复收徒标题的处理次数使用完，此为异常情况，请关注是否有逻辑将标题设置为null");
            return;
        }

        List<UserInviteHistoryBean> emptyTitleList = userInviteHistoryMapper.queryEmptyTitleRecord();
        // An empty query result ends the recursion before the cap is reached.
        if(emptyTitleList.size() == 0){
            return;
        }
        for (UserInviteHistoryBean historyBean : emptyTitleList) {
            String title = inviteProcessService.getInviteTitle(historyBean);
            if(null == title){
                title = "";
            }
            historyBean.setRelationTitle(title);
            userInviteHistoryMapper.updateTitle(historyBean);
        }
        // Each round queries again, so records that still match are processed again; after five
        // rounds the warning above is logged.
        times--;
        execFix(times);
    }

    public String taskName() {
        return "定期修复邀请徒弟信息中的标题";
    }

    public String cron() {
        // Fires at second 0 of minutes 0, 10, 20, 30, 40 and 50 of every hour.
        return "0 0/10 * * * ?";
    }

    public String version() {
        return "1.0.0";
    }
}
