/*
 * Runs ShareRankService.refreshCache on a schedule to rebuild the share ranking cache; the class
 * keeps no state of its own.
 */
package com.zennerix.localnews.news.task;

import com.zennerix.localnews.news.service.ShareRankService;
import com.zennerix.newidea.component.schedule.AbstractCronXxlJob;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description: 定期刷新分享排行榜
 */
@Component
public class AutoRefreshShareRankTask extends AbstractCronXxlJob {

    @Autowired
    private ShareRankService shareRankService;

    @Override
    protected void executeLogic() {
        shareRankService.refreshCache();
    }

    @Override
    public String cron() {
        // Fires at second 0 of every tenth minute, that is at minutes 0, 10, 20 and so on.
        return "0 0/10 * * * ? ";
    }

    @Override
    public String jobDesc() {
        return "定期刷新分享内容排行榜";
    }

    @Override
    public String author() {
        return "张明";
    }
}
