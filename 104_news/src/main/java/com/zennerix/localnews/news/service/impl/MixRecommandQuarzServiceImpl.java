/*
 * Rewards a forum post chosen for the mixed recommendation pool. It loads the post and credits its
 * author with gold; only when that succeeds does it prepare the post for display, push a notice to
 * the author and mark the pool record's notice flag as sent. The id from the param serves both as
 * the post key and as the pool record's primary key.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.admin.param.OptimizationNoticeParam;
import com.zennerix.localnews.integration.MessageService;
import com.zennerix.localnews.integration.UserAccountIntegrationService;
import com.zennerix.localnews.news.detail.helper.ForumPostImageHelper;
import com.zennerix.localnews.news.domain.ForumPostMapper;
import com.zennerix.localnews.news.domain.AdminMixedRecommendPoolMapper;
import com.zennerix.localnews.news.factory.ExtendFactory;
import com.zennerix.localnews.news.model.vo.AdminMixedRecommendPool;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.service.MixRecommandQuarzService;
import com.zennerix.localnews.news.service.ForumPostStatisticService;
import com.zennerix.localnews.news.util.FormPostContentUtil;
import com.zennerix.localnews.param.AccountGoldParam;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 综合推荐池定时任务service实现
 */
@Service
public class MixRecommandQuarzServiceImpl implements MixRecommandQuarzService {


    private final ForumPostMapper forumPostMapper;
    private final MessageService messageService;
    private final UserAccountIntegrationService userAccountIntegrationService;
    private final AdminMixedRecommendPoolMapper mixedRecommendPoolMapper;
    private final ForumPostStatisticService forumPostStatisticService;
    private final ForumPostImageHelper forumPostImageHelper;

    /**
     * 构造方法
     *
     * @param forumPostMapper                 帖子
     * @param messageService                  消息中心的代理
     * @param userAccountIntegrationService   用户账户
     * @param mixedRecommendPoolMapper        综推的mapper
     * @param forumPostStatisticService       帖子统计
     * @param forumPostImageHelper            发帖的图片助手
     */
    @Autowired
    public MixRecommandQuarzServiceImpl(
            ForumPostMapper forumPostMapper,
            MessageService messageService,
            UserAccountIntegrationService userAccountIntegrationService,
            AdminMixedRecommendPoolMapper mixedRecommendPoolMapper,
            ForumPostStatisticService forumPostStatisticService,
            ForumPostImageHelper forumPostImageHelper
    ) {
        this.forumPostMapper = forumPostMapper;
        this.messageService = messageService;
        this.userAccountIntegrationService = userAccountIntegrationService;
        this.mixedRecommendPoolMapper = mixedRecommendPoolMapper;
        this.forumPostStatisticService = forumPostStatisticService;
        this.forumPostImageHelper = forumPostImageHelper;
    }

    /**
     * 优质发帖的时候需要做的事：发放奖励、推送消息并更新通知状态
     * @param optimizationNoticeParam 包含帖子id的参数
     * @return 是否发放奖励成功
     */
    @Override
    public Boolean doSendOptimizationNotice(OptimizationNoticeParam optimizationNoticeParam) {
        // The post is loaded without its content; the title shown in the message comes from
        // ExtendFactory.getTitle, which is given both the title and the text field.
        ForumPostVo forumPostVo = forumPostMapper.selectWithoutContent(optimizationNoticeParam.getId());
        Long userId = forumPostVo.getUserId();
        String content =  "你发布的【" + ExtendFactory.getTitle(forumPostVo.getTitle(),forumPostVo.getTextField()) + "】被选为优质头条";
        // The author gets a fixed 60 gold, and the post id and message text are attached to the
        // account change.
        Boolean addGold = userAccountIntegrationService.addGold(AccountGoldParam.buildAddRecommandPoolParam(userId, 60, forumPostVo.getId(),
                content));
        // When the credit fails nothing else happens: there is no push and no flag change, and the
        // false result is returned.
        if (addGold){
            AdminMixedRecommendPool recommendPool = mixedRecommendPoolMapper.selectByPrimaryKey(optimizationNoticeParam.getId());

            // Content and images are processed before the push, so the pushed message carries the
            // processed post rather than the raw record.
            FormPostContentUtil.replace(forumPostVo,null);
            forumPostImageHelper.exchangeDetailPost(forumPostVo);
            messageService.pushPostAddRecommendPool(forumPostVo, recommendPool);

            // The flag moves from 1 to 2 only after the push. Any other value, including null, is
            // left alone, so only a record still at 1 is written back.
            if (Objects.nonNull(recommendPool.getOptimizationNotice()) && recommendPool.getOptimizationNotice().byteValue() == 1) {
                recommendPool.setOptimizationNotice((byte) 2);
                mixedRecommendPoolMapper.updateByPrimaryKeySelective(recommendPool);
            }
        }
        // The result reports only the gold credit, not whether the push or the flag update ran.
        return addGold;
    }
}
