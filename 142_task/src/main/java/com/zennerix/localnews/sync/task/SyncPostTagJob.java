package com.zennerix.localnews.sync.task;

import com.zennerix.localnews.service.ForumPostService;
import com.zennerix.newidea.component.quartz.AbstractCustomJob;
import com.zennerix.newidea.component.vo.Message;

import org.quartz.DisallowConcurrentExecution;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 *  帖子标签同步定时任务
 */
@Component
@DisallowConcurrentExecution
public class SyncPostTagJob extends AbstractCustomJob {

    @Autowired
    private ForumPostService forumPostService;

    public SyncPostTagJob() {
        // The minute field 0/10 fires every ten minutes at :00, :10, :20 and so on.
        // @DisallowConcurrentExecution skips overlap with a run still in progress.
        super("supplementPostTag", "0 0/10 * * * ?", "帖子标签补录");
    }

    @Override
    public Message service() {
        return Message.build();
    }
}
