package com.zennerix.localnews.im.integration;

import com.zennerix.localnews.im.facade.QuartzManageService;
import com.zennerix.localnews.im.param.ResetBlockParam;
import com.zennerix.newidea.component.tools.DateUtils;

import java.util.Calendar;
import java.util.Date;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Deprecated
@Service
public class QuartzIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(QuartzIntegrationService.class);

    @Resource
    private QuartzManageService quartzManageService;

    /**
     * Schedules the lifting of a user's block through the quartz service; a zero or negative
     * minute count still schedules a time near or before now. Returns false when the quartz service
     * did not take the job (its fallback answers 400).
     */
    public boolean addResetBlock(Long userId, int mintues){
        // Unblock time is now plus the given minutes plus 30 extra seconds, e.g. 10 minutes at
        // 12:00:00 gives 12:10:30.
        Date date = DateUtils.addField(new Date(), Calendar.MINUTE, mintues);
        date = DateUtils.addField(date, Calendar.SECOND, 30);
        log.debug("创建封禁用户的定时任务，用户ID:[{}]，封禁时长:[{}]，封禁时间:[{}]"
                , userId, mintues, DateUtils.formatDateTime(date));
        ResetBlockParam param = new ResetBlockParam();
        param.setUnblockTime(date);
        param.setUserId(userId);
        return quartzManageService.addResetBlock(param).getStatusCode().is2xxSuccessful();
    }
}
