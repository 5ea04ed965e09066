/*
 * Publishes marketing activities on a timer. The mapper's listForQuartz returns the candidates for
 * the wait-publish status (0), and each one is switched to published (1) with its own update call
 * and a log line.
 */
package com.zennerix.localnews.quartz.service.impl;

import com.zennerix.localnews.quartz.domain.MarketingActivitiesQuartzMapper;
import com.zennerix.localnews.quartz.service.MarketingActivitiesQuartzService;
import com.zennerix.localnews.quartz.vo.MarketingActivities;
import com.zennerix.newidea.component.service.BaseService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 营销活动定时发布：到了发布时间的待发布活动改为已发布
 */
@Service
public class MarketingActivitiesQuartzServiceImpl extends BaseService implements MarketingActivitiesQuartzService {

    /**
     * 待发布
     */
    private static final int STATUS_WAIT_PUBLISH = 0;

    /**
     * 已发布
     */
    private static final int STATUS_PUBLISHED = 1;

    @Autowired
    private MarketingActivitiesQuartzMapper marketingActivitiesQuartzMapper;

    @Override
    public void publish() {
        List<MarketingActivities> activities = marketingActivitiesQuartzMapper.listForQuartz(STATUS_WAIT_PUBLISH);
        // One timestamp for the whole pass, so every activity published in the same run gets the
        // same modify time.
        Date now = new Date();
        for (MarketingActivities activity : activities) {
            // A fresh object instead of the loaded one, so the update only carries id, status and
            // modify time; the other loaded fields are not sent back.
            MarketingActivities update = new MarketingActivities();
            update.setId(activity.getId());
            update.setStatus(STATUS_PUBLISHED);
            update.setModifyTime(now);
            marketingActivitiesQuartzMapper.update(update);
            logger.info("营销活动[{}]已定时发布", activity.getId());
        }
    }
}
