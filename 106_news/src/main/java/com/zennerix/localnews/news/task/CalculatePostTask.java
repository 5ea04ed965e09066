/*
 * Every five minutes, fetches per-area posting statistics from ForumPostStatisticService. When any
 * rows come back, it formats them into one text report and sends that report as a DingTalk message
 * in the "news" scene through MessageFacadeService. Nothing is sent when the list is null or
 * empty, because CollectionUtils.isNotEmpty covers both cases.
 */
package com.zennerix.localnews.news.task;

import com.zennerix.egg.message.facade.service.MessageFacadeService;
import com.zennerix.localnews.mq.common.param.DingtalkMessage;
import com.zennerix.localnews.news.model.dto.CalculatePostDTO;
import com.zennerix.localnews.news.service.ForumPostStatisticService;
import com.zennerix.newidea.component.schedule.AbstractCronXxlJob;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CalculatePostTask extends AbstractCronXxlJob {

    private static final Logger log = LoggerFactory.getLogger(CalculatePostTask.class);

    @Resource
    private ForumPostStatisticService forumPostStatisticService;

    @Resource
    private MessageFacadeService messageFacadeService;

    @Override
    public String cron() {
        // Fires at second 0 of every fifth minute; the "last 5 minutes" labels in the report only
        // match while this period stays at five minutes.
        return "0 0/5 * * * ? ";
    }

    @Override
    public void executeLogic() {
        List<CalculatePostDTO> calculatePostList = forumPostStatisticService.calculatePostCount();
        if (CollectionUtils.isNotEmpty(calculatePostList)) {
            StringBuilder content = new StringBuilder();
            // The header line carries the send time as month, day, hour and minute, in the pattern
            // given, framed by dashes.
            content.append("------").append(DateFormatUtils.format(new Date(), "MM月dd日HH时mm分")).append("------\n");
            // Writes one block of four lines per area: area name, new post count, posting user
            // count and new replies awaiting review. A null count prints as 0.
            calculatePostList.forEach(e -> {
                content.append("地区：[").append(e.getAreaName()).append("]\n");
                content.append("最近" +
                        "5分钟手机端发帖数量：[").append(Objects.isNull(e.getNewPostCount()) ? 0 : e.getNewPostCount()).append("]\n");
                content.append("最近" +
                        "5分钟手机端发帖人数：[").append(Objects.isNull(e.getUserCount()) ? 0 : e.getUserCount()).append("]\n");
                content.append("最近" + "5分钟新增待审核评论：[").append(Objects.isNull(e.getAuditReplyCount()) ? 0 : e.getAuditReplyCount()).append("]\n");
            });
            if (log.isDebugEnabled()) {
                log.debug("客户端发帖消息通知，发送叮叮推送: {} ", content.toString());
            }
            // The whole report goes out as a single message, so its length grows with the number
            // of areas returned.
            messageFacadeService.sendDingtalk(DingtalkMessage.builder().content(content.toString()).scene("news").build());
        }
    }

    @Override
    public String jobDesc() {
        return "客户端发帖消息通知";
    }

    @Override
    public String author() {
        return "张明";
    }
}
