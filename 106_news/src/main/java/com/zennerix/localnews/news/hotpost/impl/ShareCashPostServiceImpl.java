/*
 * Manages share-cash bonus settings for forum posts. Each post's award budget is stored in the
 * database through the mapper, and its remaining budget is mirrored in a Redis value built by
 * buildPostAwardKey. save creates or edits a record and moves the Redis value by the change in
 * total amount. changeStatus checks the budget, the linked activity post and the end time before
 * turning a post on. setExpired and setStart pass batches from the mapper through changeStatus, so
 * scheduled switching goes through the same checks.
 */
package com.zennerix.localnews.news.hotpost.impl;

import com.zennerix.localnews.integration.LocationIntegrationService;
import com.zennerix.localnews.news.config.ForumProperties;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.domain.activity.ForumPostActivityMapper;
import com.zennerix.localnews.news.domain.activity.ForumPostShareCashInfoMapper;
import com.zennerix.localnews.news.hotpost.ShareCashPostService;
import com.zennerix.localnews.news.model.dto.hotpost.ShareCashPostItemDTO;
import com.zennerix.localnews.news.model.entity.activity.ForumPostActivityEntity;
import com.zennerix.localnews.news.model.entity.activity.ForumPostShareCashInfoEntity;
import com.zennerix.localnews.news.model.param.hotpost.ShareCashPostAwardParam;
import com.zennerix.localnews.news.model.param.hotpost.ShareCashPostOrderParam;
import com.zennerix.localnews.news.model.param.hotpost.ShareCashPostPageParam;
import com.zennerix.localnews.url.ProtocolFactory;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.google.common.base.Preconditions;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 热门分享发奖金帖子
 */
@Service
@AllArgsConstructor
public class ShareCashPostServiceImpl implements ShareCashPostService {


    private static final Logger log = LoggerFactory.getLogger(ShareCashPostServiceImpl.class);


    private ForumPostShareCashInfoMapper forumPostShareCashInfoMapper;

    private ForumPostActivityMapper postActivityMapper;

    private SequenceCreater sequenceCreater;

    private ForumProperties forumProperties;

    private LocationIntegrationService locationIntegrationService;

    /**
     * Holds each post's remaining award budget: the full amount on insert, or amount minus
     * usedAmount when reloaded from the database.
     */
    private RedisStringAdapter redisStringAdapter;

    @Override
    public Message changeOrder(ShareCashPostOrderParam param) {
        Preconditions.checkArgument(param != null);
        // The update entity carries only post id, modify time and order, so the selective update
        // writes just those values.
        ForumPostShareCashInfoEntity updateEntity = new ForumPostShareCashInfoEntity();
        updateEntity.setPostId(param.getId());
        updateEntity.setModifyTime(new Date());
        updateEntity.setOrder(param.getOrder());
        return Message.build(forumPostShareCashInfoMapper.updateByPrimaryKeySelective(updateEntity));
    }

    @Override
    public Message changeStatus(Long postId, Integer status) {
        //1.开启热文：检查热文是否有剩余发放总金额大于0
        //2.活动贴子不是下架状态
        //3.还在可发放时间内
        ForumPostShareCashInfoEntity existsPost = getDetail(postId);
        //判断是否是活动帖子
        ForumPostActivityEntity existActivityPost = postActivityMapper.selectByPostId(postId);
        // The checks below run only when enabling with status 1; any other status goes straight to
        // the update.
        if (Objects.equals(status, 1)) {
            // Rejects when nothing is left: amount 100 with usedAmount 100 compares to 0 and
            // fails, while usedAmount 99.5 passes.
            if (existsPost.getAmount().compareTo(existsPost.getUsedAmount()) <= 0) {
                return Message.build(false, "剩余发放金额不足，无法重启活动");
            }
            // A post with no activity record passes this check; only an existing activity record
            // with status 0 blocks it.
            if (Objects.nonNull(existActivityPost) && Objects.equals(existActivityPost.getStatus(), 0)) {
                return Message.build(false, "活动帖子为下架状态，即使在有效期也无法将热文上架");
            }
            // A null end time means there is no deadline, so this check is skipped.
            if (null != existsPost.getAwardEndTime() && DateUtils.before(existsPost.getAwardEndTime(), new Date())) {
                return Message.build(false, "活动已过了截止有效期，无法开启");
            }

        }

        ForumPostShareCashInfoEntity updateEntity = new ForumPostShareCashInfoEntity();
        updateEntity.setPostId(postId);
        updateEntity.setModifyTime(new Date());
        updateEntity.setStatus(status);
        return Message.build(forumPostShareCashInfoMapper.updateByPrimaryKeySelective(updateEntity));
    }

    @Override
    public Message changeAwardTime(ShareCashPostAwardParam param) {
        Preconditions.checkArgument(param != null);
        Date awardStartTime = param.getAwardStartTime();
        Date awardEndTime = param.getAwardEndTime();
        //开始时间不能晚于结束时间
        if (Objects.nonNull(awardStartTime) && Objects.nonNull(awardEndTime) && DateUtils.after(awardStartTime, awardEndTime)) {
            return Message.build(false, "热文有效开始时间不能晚于结束时间");
        }
        // When neither condition below applies, status stays unset, so the post's current status
        // is not changed by this call.
        ForumPostShareCashInfoEntity updateEntity = new ForumPostShareCashInfoEntity();
        updateEntity.setPostId(param.getId());
        updateEntity.setModifyTime(new Date());
        updateEntity.setAwardStartTime(param.getAwardStartTime());
        updateEntity.setAwardEndTime(param.getAwardEndTime());
        //如果计划结束时间早于现在，确保下架
        if (Objects.nonNull(awardEndTime) && DateUtils.before(awardEndTime, new Date())) {
            updateEntity.setStatus(0);
        }
        //如果计划开始时间大于现在，确保计划的下架状态，等待定时器在有效开始时间拉起
        if (DateUtils.after(awardStartTime, new Date())) {
            // Example: a window starting tomorrow and ending next week forces status 0, and
            // setStart may turn it on later.
            updateEntity.setStatus(0);
        }
        // Uses the mapper's dedicated updateAwardTime statement rather than the selective update.
        return Message.build(forumPostShareCashInfoMapper.updateAwardTime(updateEntity));
    }

    @Override
    public ForumPostShareCashInfoEntity getDetail(Long postId) {
        return forumPostShareCashInfoMapper.getByPostId(postId);
    }

    @Override
    public PageWarper<ShareCashPostItemDTO> queryByPage(ShareCashPostPageParam param) {
        List<ShareCashPostItemDTO> shareCashPosts = forumPostShareCashInfoMapper.queryByPage(param);
        for (ShareCashPostItemDTO post : shareCashPosts) {
            if (StringUtils.isNotEmpty(post.getAreaDetail())) {
                // areaDetail holds comma-separated area codes, for example two codes give a
                // two-element array, and the field is replaced with the location service's JSON
                // for them.
                String[] areaCodeArray = post.getAreaDetail().split(",");
                post.setAreaDetail(locationIntegrationService.batchGetDetailJson(areaCodeArray));
            }
            // Only the string "1" gets the activity label; any other value, including null, is
            // labelled as a community post.
            if (Objects.equals(post.getPostType(), "1")) {
                post.setPostType("活动帖子");
            } else {
                post.setPostType("社区帖子");
            }
            // Each row gets a link built from its own user id and post id.
            post.setLinkUrl(ProtocolFactory.forumPost()
                    .outer()
                    .noExtend()
                    .userId(post.getUserId())
                    .postId(post.getId())
                    .debug()
                    .build());
        }
        return new PageWarper<>(shareCashPosts);
    }

    @Override
    public Message save(ForumPostShareCashInfoEntity entity) {
        // Stays 0 unless a mapper call below runs, and is returned as the update count.
        int result = 0;
        //新增
        if (null == entity.getId()) {
            // A missing id means a new record; the other fields set below are defaults for an
            // insert.
            entity.setId(sequenceCreater.nextLongId());
            entity.setCreateTime(new Date());
            entity.setOrder(0);
            //发帖时没指定状态默认为上架状态
            entity.setStatus(Objects.isNull(entity.getStatus()) ? 1 : entity.getStatus().intValue());
            //初始已使用金额0
            entity.setUsedAmount(BigDecimal.ZERO);
            // The award always comes from configuration, replacing any value passed in.
            entity.setAward(forumProperties.getShareCashAward());
            result = forumPostShareCashInfoMapper.insert(entity);
            //缓存奖励金额
            redisStringAdapter.set(buildPostAwardKey(entity.getPostId()), entity.getAmount());
        } else {
            //编辑
            ForumPostShareCashInfoEntity beforeInfo = forumPostShareCashInfoMapper.selectByPrimaryKey(entity.getId());
            // Edit path: beforeInfo is read before any write, so the change in amount is measured
            // against the stored values.
            log.info("热文奖励金额：更新前的值: {}, 更新后的值：{}", beforeInfo.getAmount(), entity.getAmount());
            log.info("更新热文帖子状态：更新前的值: {}, 更新后的值：{}", beforeInfo.getStatus(), entity.getStatus());
            //增加或减少的金额
            BigDecimal changeAmount = entity.getAmount().subtract(beforeInfo.getAmount());
            // Rebuilds a missing Redis value before the change is applied. Example: stored amount
            // 100, used 30, new amount 150 gives a change of 50; Redis is reloaded to 70 and then
            // incremented to 120, which equals 150 minus 30.
            if (Boolean.FALSE.equals(redisStringAdapter.hasKey(buildPostAwardKey(entity.getPostId())))) {
                //redis查询不出值，从mysql更新到redis
                loadHotPostShareDb(entity.getPostId());
            }
            // A zero change also takes this branch, so the other edited fields are saved and Redis
            // is incremented by 0.
            if (changeAmount.compareTo(BigDecimal.ZERO) >= 0) {
                //增加金额
                redisStringAdapter.increment((buildPostAwardKey(entity.getPostId())), Math.abs(changeAmount.doubleValue()));
                entity.setModifyTime(new Date());
                result = forumPostShareCashInfoMapper.updateByPrimaryKeySelective(entity);
                log.info("热文奖励金额更新成功，增加或保持金额不变：更新前的值: {}, 更新后的值：{}", beforeInfo.getAmount(), entity.getAmount());
            }
            if (changeAmount.compareTo(BigDecimal.ZERO) < 0) {
                //减少金额
                log.info("热文奖励金额更新成功，减少奖金金额：{}", Math.abs(changeAmount.doubleValue()));

                // Example: used 80 and new amount 60 means the amount is nulled, the selective
                // update saves only the other fields, and Redis is left unchanged.
                if (entity.getAmount().compareTo(beforeInfo.getUsedAmount()) < 0) {
                    //奖励金额小于已发放金额，不更新金额
                    BigDecimal requestedAmount = entity.getAmount();
                    entity.setModifyTime(new Date());
                    entity.setAmount(null);
                    result = forumPostShareCashInfoMapper.updateByPrimaryKeySelective(entity);
                    log.warn("帖子[{}]的奖励金额[{}]比已发放金额[{}]少，不更新金额",
                            entity.getPostId(),
                            requestedAmount,
                            beforeInfo.getUsedAmount());
                    return Message.build(result);
                }

                // The decrement returns the new Redis value. Example: 70 remaining and a reduction
                // of 60 gives 10, so the database is updated.
                if (redisStringAdapter.decrement(buildPostAwardKey(entity.getPostId()), Math.abs(changeAmount.doubleValue())) >= 0) {
                    //减少奖金金额
                    entity.setModifyTime(new Date());
                    result = forumPostShareCashInfoMapper.updateByPrimaryKeySelective(entity);
                    log.info("热文奖励金额更新成功，减少奖金金额：更新前的值: {}, 更新后的值：{}", beforeInfo.getAmount(), entity.getAmount());
                } else {
                    // When the decrement goes below zero, it is undone here and no database write
                    // happens. Example: 20 minus 60 gives -40, which is restored to 20.
                    redisStringAdapter.increment((buildPostAwardKey(entity.getPostId())), Math.abs(changeAmount.doubleValue()));
                    log.error("热文分享奖金金额不足，帖子id：{}", entity.getPostId());
                    return Message.build(false, "热文分享奖金金额不足");
                }
            }
        }
        // For edits, one of the two amount branches above always sets result.
        return Message.build(result);
    }

    @Override
    public void setExpired() {
        //查询出现有活动生效且过期数据，并设置为失效
        Date phaseTime = DateUtils.addField(new Date(), Calendar.HOUR, -1);
        // phaseTime is one hour before now, for example 09:00 when run at 10:00; the mapper
        // decides how it is used.
        List<ForumPostShareCashInfoEntity> expiredPostList = forumPostShareCashInfoMapper.getActiveAndExpiredPost(phaseTime);
        for (ForumPostShareCashInfoEntity entity : expiredPostList) {
            // Disabling with status 0 skips the checks in changeStatus, so every listed post is
            // turned off.
            changeStatus(entity.getPostId(), 0);
        }
    }

    @Override
    public void setStart() {
        //查询出下架且待生效和在有效期范围的数据
        List<ForumPostShareCashInfoEntity> startPostList = forumPostShareCashInfoMapper.getOfflineAndExpiredPost();
        for (ForumPostShareCashInfoEntity entity : startPostList) {
            // Status 1 re-runs the enable checks; a post that fails one stays off, and the failure
            // Message is discarded here.
            changeStatus(entity.getPostId(), 1);
        }
    }

    private KeyGenerator buildPostAwardKey(Long postId) {
        // Copies the shared key template before appending the post id, so each post gets its own
        // key.
        return RedisConfig.SHARE_POST_AWARD_KEY.copy().appendKey(postId);
    }

    //加载热文分享奖金进缓存
    private void loadHotPostShareDb(Long postId) {
        ForumPostShareCashInfoEntity shareCashInfoEntity = forumPostShareCashInfoMapper.getByPostId(postId);
        // Remaining budget is amount minus usedAmount, for example 100 minus 30 stores 70.
        redisStringAdapter.set(buildPostAwardKey(postId), shareCashInfoEntity.getAmount().subtract(shareCashInfoEntity.getUsedAmount()));
    }

}
