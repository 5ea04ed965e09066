/*
 * Once a day, walks every record returned by the mapper's selectByVestType query and calls
 * UserRecommendService.initUserRecommendInfo for each record's user id, with false as the second
 * argument. The task keeps no state between runs.
 */
package com.zennerix.localnews.task;

import com.zennerix.localnews.service.UserRecommendService;
import com.zennerix.localnews.sync.third.dao.RecommendNativeMapper;
import com.zennerix.localnews.sync.vo.business.RecommendNative;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Description: 定时刷新本地人推荐库马甲号的经纬度数据
 */
@Component
public class UserVestRecommendTask extends AbstractCronTask<String> {

    private static final Logger log = LoggerFactory.getLogger(UserVestRecommendTask.class);

    /**
     * Final and set only by the constructor, so both dependencies exist before service can run.
     */
    private final UserRecommendService userRecommendService;

    private final RecommendNativeMapper recommendNativeMapper;

    @Override
    public ReturnT<String> service(String param) {
        log.info("开始同步本地人推荐库马甲号的经纬度! 当前时间：{}", new Date());
        // The whole result list is held in memory; an empty list means only the two log lines run.
        List<RecommendNative> recommendNativeList = recommendNativeMapper.selectByVestType();
        // Users are processed one after another. An exception for one user stops the loop, leaves
        // the remaining users untouched and skips the success result.
        recommendNativeList.forEach(e -> userRecommendService.initUserRecommendInfo(e.getUserId(), false));
        log.info("结束同步本地人推荐库马甲号的经纬度! 当前时间：{}", new Date());
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "userVestRecommendTask";
    }

    public String cron() {
        // Fires once a day at 00:00:00.
        return "0 0 0 * * ?";
    }

    public String description() {
        return "刷新本地人推荐库马甲号的经纬度";
    }

    /**
     * Spring supplies both beans through this constructor, which is what lets the fields be final.
     */
    @Autowired
    public UserVestRecommendTask(UserRecommendService userRecommendService, RecommendNativeMapper recommendNativeMapper) {
        this.userRecommendService = userRecommendService;
        this.recommendNativeMapper = recommendNativeMapper;
    }
}
