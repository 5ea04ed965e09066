/*
 * Repairs invite-history records whose title is empty. It fetches those records, fills each title
 * from the invite process service and saves it, then fetches again, in repeated passes. It stops
 * when a fetch returns nothing or when five passes are used up; a warning is logged only if every
 * pass still found records.
 */
package com.zennerix.localnews.merchant.timer;

import com.zennerix.localnews.merchant.domain.UserInviteHistoryMapper;
import com.zennerix.localnews.merchant.entity.UserInviteHistoryEntity;
import com.zennerix.localnews.merchant.service.invite.InviteProcessService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FixUserInviteHistoryTitleTask extends AbstractCronTask<String> {

    private static final Logger log = LoggerFactory.getLogger(FixUserInviteHistoryTitleTask.class);

    /**
     * 本地数据操作mapper
     */
    @Resource
    private UserInviteHistoryMapper userInviteHistoryMapper;

    /**
     * 邀请处理，用于生成邀请标题
     */
    @Autowired
    private InviteProcessService inviteProcessService;

    /**
     * 最多重复处理5轮标题为空的记录
     */
    @Override
    protected ReturnT<String> service(String param) {

        // A budget of five means execFix runs with 5, 4, 3, 2 and 1; a sixth call with 0 logs the
        // warning instead of querying.
        int maxTimes = 5;
        execFix(maxTimes);

        return ReturnT.SUCCESS;
    }

    private void execFix(int times){

        if(times <= 0){
            log.warn("修复收徒标题的处理次数使用完，此为异常情况，请关注是否有逻辑将标题设置为null");
            return;
        }

        List<UserInviteHistoryEntity> emptyTitleList = userInviteHistoryMapper.queryEmptyTitleRecord();

        // An empty fetch ends the recursion before the budget is used up, which is how a normal
        // run finishes.
        if(emptyTitleList.size() == 0){
            return;
        }

        for (UserInviteHistoryEntity historyBean : emptyTitleList) {
            String title = inviteProcessService.getInviteTitle(historyBean);
            // A null title is stored as an empty string, so the update always writes a non-null
            // value.
            if (null == title) {
                title = "";
            }

            historyBean.setRelationTitle(title);
            userInviteHistoryMapper.updateTitle(historyBean);
        }

        times --;
        execFix(times);
    }

    @Override
    public String taskName() {
        return "定期修复邀请徒弟信息中的标题";
    }

    /**
     * 10分钟执行一次；
     *
     * @return
     */
    @Override
    public String cron() {
        return "0 0/10 * * * ?";
    }

    @Override
    public String version() {
        return "1.0.0";
    }
}
