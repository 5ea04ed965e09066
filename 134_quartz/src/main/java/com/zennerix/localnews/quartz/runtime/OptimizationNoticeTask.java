/*
 * Runs the optimization notice for one post. It takes the OptimizationNoticeParam from the
 * "parameter" entry of its param map and hands it to doSendOptimizationNotice. That call's Boolean
 * answer becomes the run's result. jobKey builds the post-id key in the optimizationNotice group
 * that QuartzServiceImpl schedules and deletes.
 */
package com.zennerix.localnews.quartz.runtime;

import com.zennerix.localnews.admin.param.OptimizationNoticeParam;
import com.zennerix.localnews.news.service.MixRecommandQuarzService;
import com.zennerix.newidea.component.vo.Message;

import java.util.Map;

import org.quartz.JobKey;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 帖子优质头条通知任务：每个推荐池中的帖子一个任务（键为帖子ID），在推荐时间发放奖励、推送并更新通知状态
 */
@Component
public class OptimizationNoticeTask extends AbstractRuntimeJob {

    public static final String JOB_NAME = "optimizationNotice";

    @Autowired
    private MixRecommandQuarzService mixRecommandQuarzService;

    public OptimizationNoticeTask() {
        super(JOB_NAME, "once");
    }

    /**
     * 帖子对应的任务键
     */
    public static JobKey jobKey(Long postId) {
        return JobKey.jobKey(String.valueOf(postId), JOB_NAME);
    }

    @Override
    protected Message run() {
        Map<String, Object> paramMap = this.getParam();
        // With no param map it answers success without calling the service.
        if (null == paramMap) {
            return Message.build(true);
        }
        OptimizationNoticeParam param = (OptimizationNoticeParam) paramMap.get("parameter");
        Boolean granted = mixRecommandQuarzService.doSendOptimizationNotice(param);
        logger.info("帖子[{}]的优质头条通知执行完成，奖励发放：{}", param.getId(), granted);
        // A null answer counts as failure, because only Boolean.TRUE gives a true message.
        return Message.build(Boolean.TRUE.equals(granted));
    }
}
