/*
 * Forwards creation and removal of a help-reminder task to the Quartz management Feign client and
 * returns the String body of each response. The class is marked deprecated, and neither method
 * catches client exceptions.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.facade.QuartzManageFeignService;
import com.zennerix.localnews.param.HelpRemindParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @ClassName QuartzManageIntegrationService
 **/
@Deprecated
@Service
public class QuartzManageIntegrationService {

    @Autowired
    private QuartzManageFeignService quartzManageFeignService;


    public String createHelpRemindTask(HelpRemindParam param){
        return quartzManageFeignService.createHelpRemindTask(param).getBody();
    }

    /**
     * Takes no arguments, so the remote side alone decides which task is removed.
     */
    public String removeHelpRemindTask(){
        return quartzManageFeignService.removeHelpRemindTask().getBody();
    }
}
