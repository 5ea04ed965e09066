/*
 * Runs as a one-off runtime job whose run step only removes a scheduled job through the schedule
 * service and changes no click count itself. The job it removes is named by this task's job name
 * joined to the post id from the "parameter" entry, in this task's group. A missing parameter map
 * yields a failed Message. A missing "parameter" entry still succeeds without removing anything.
 */
package com.zennerix.localnews.quartz.runtime;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.quartz.integration.NewsIntegrationService;
import com.zennerix.localnews.quartz.param.AddPostClickCountParam;
import com.zennerix.newidea.component.quartz.service.ScheduleJobService;
import com.zennerix.newidea.component.vo.Message;

import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 增加帖子点击数
 */
@Deprecated
@Component
public class AddPostClickCountTask extends AbstractRuntimeJob {

    private static final long ONE_DAY = 24 * 60 * 60 * 1000;

    private static final long THREE_HOUR = 3 * 60 * 60 * 1000;

    @Resource(name = "quartzNewsIntegrationService")
    private NewsIntegrationService newsIntegrationService;

    @Resource
    private ScheduleJobService scheduleJobService;

    public AddPostClickCountTask() {
        super("addPostClickCountTask", "once");
        super.setCount(0);
    }

    @Override
    protected Message run() {
        logger.debug("定时增加帖子点击数开始执行:", JSON.toJSONString(this));
        Map<String, Object> paramMap = this.getParam();
        if (null == paramMap) {
            return Message.build(false).setMessage("定时增加帖子点击数任务调度失败，缺少参数注入");
        }

        // The value must be an AddPostClickCountParam or the cast throws; for job name
        // addPostClickCountTask and post id 42 the removed job is addPostClickCountTask_42.
        AddPostClickCountParam param = (AddPostClickCountParam) paramMap.get("parameter");
        logger.info("定时增加帖子点击数任务参数：{}", JSONObject.toJSONString(param));
        if (null != param) {
            scheduleJobService.remove(this.getJobName() + "_" + param.getPostId(), this.getGroup());
        }
        return Message.build(true);
    }
}
