/*
 * Pays hot-post share rewards in two stages. Each reported read of a shared post passes a filter
 * chain, then takes the post's per-read award out of a remaining budget held in Redis. A
 * successful take writes a read record and grows two totals: one for the sharing user on that post
 * and one for that user on the current day. A daily settlement credits each unsettled row for
 * yesterday to the user's cash account, marks it settled and deletes yesterday's participant set.
 * A push pass then notifies users using a query over settled rows, so it sees the rows just
 * credited only if it runs after settlement.
 */
package com.zennerix.localnews.news.hotpost.impl;

import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.integration.UserAccountIntegrationService;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.constant.PushSoundEnum;
import com.zennerix.localnews.mq.common.constant.TemplateTypeEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.localnews.news.config.BizConfigProperties;
import com.zennerix.localnews.news.config.H5JumpAddressProperties;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.domain.activity.ForumPostShareCashCounterMapper;
import com.zennerix.localnews.news.domain.activity.ForumPostShareCashInfoMapper;
import com.zennerix.localnews.news.domain.activity.ForumPostShareCashRecordMapper;
import com.zennerix.localnews.news.domain.activity.ForumPostShareCashSingleCountMapper;
import com.zennerix.localnews.news.enums.HotPostCashSettlementStatusEnum;
import com.zennerix.localnews.news.enums.HotPostShareRecordStatusEnum;
import com.zennerix.localnews.news.hotpost.HotPostSettlementService;
import com.zennerix.localnews.news.hotpost.filter.chain.HotPostCashFilterChain;
import com.zennerix.localnews.news.hotpost.filter.context.HotPostShareContext;
import com.zennerix.localnews.news.model.entity.activity.ForumPostShareCashCounterEntity;
import com.zennerix.localnews.news.model.entity.activity.ForumPostShareCashInfoEntity;
import com.zennerix.localnews.news.model.entity.activity.ForumPostShareCashRecordEntity;
import com.zennerix.localnews.news.model.entity.activity.ForumPostShareCashSingleCountEntity;
import com.zennerix.localnews.news.model.param.CashAccountParam;
import com.zennerix.localnews.news.model.param.EarningsSaveOrUpdateParam;
import com.zennerix.localnews.news.model.vo.hotpost.HotPostReadDataDTO;
import com.zennerix.localnews.url.ProtocolFactory;
import com.zennerix.localnews.user.enums.AccountActionEnum;
import com.zennerix.localnews.user.enums.CashFlowTypeEnum;
import com.zennerix.localnews.user.enums.UserEarningsTypeEnum;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 热文帖子返佣服务
 */
@Service
@AllArgsConstructor
public class HotPostSettlementServiceImpl implements HotPostSettlementService {

    private static final Logger log = LoggerFactory.getLogger(HotPostSettlementServiceImpl.class);

    /**
     * Decides whether a read may earn a reward; a failed result ends handling before any Redis or
     * database write.
     */
    private final HotPostCashFilterChain hotPostCashFilterChain;
    /**
     * Holds each post's remaining budget under the buildPostAwardKey key; decrement and increment
     * on that key act as the budget gate.
     */
    private final RedisStringAdapter redisStringAdapter;
    private final ForumPostShareCashRecordMapper forumPostShareCashRecordMapper;
    private final ForumPostShareCashInfoMapper forumPostShareCashInfoMapper;
    private final ForumPostShareCashCounterMapper forumPostShareCashCounterMapper;
    private final ForumPostShareCashSingleCountMapper forumPostShareCashSingleCountMapper;
    private final SequenceCreater sequenceCreater;
    /**
     * Used here only to delete yesterday's participant set at the end of settlement.
     */
    private final RedisSetAdapter redisSetAdapter;
    private final UserAccountIntegrationService userAccountIntegrationService;
    private final BizConfigProperties bizConfigProperties;
    private final MessageSender messageSender;
    private final DomainIntegrationService domainIntegrationService;
    private final H5JumpAddressProperties h5JumpAddressProperties;

    @Override
    public void handleReadData(HotPostReadDataDTO hotPostReadDataDTO) {

        // The per-read award comes from the post's info row, not from the DTO, so the row must
        // exist for the post.
        ForumPostShareCashInfoEntity postShareCashInfoEntity = forumPostShareCashInfoMapper.getByPostId(hotPostReadDataDTO.getPostId());
        BigDecimal postAward = postShareCashInfoEntity.getAward();
        handleHotPostReadData(hotPostReadDataDTO, postAward);
    }

    @Override
    public void settlementHotPostCash() {

        // 查询昨天的汇总数条数
        String yesterdayStr = getYesterdaySimpleDateStr();
        // This separator-free form is only used in the Redis set key, while yesterdayStr has the
        // same format that getTodaySimpleDateStr writes into each counter row's awardDate.
        String yesterdayNoRepeatStr = getYesterdayDateNoSeparatorStr();

        List<ForumPostShareCashCounterEntity> forumPostShareCashCounterEntityList =
                forumPostShareCashCounterMapper.selectByAwardDate(yesterdayStr);

        // Each row holds one user's summed award and read count for one day.
        for (ForumPostShareCashCounterEntity counterEntity : forumPostShareCashCounterEntityList) {

            // 未结算的数据进行入账属性，否则跳过
            if (counterEntity.getStatus() != 0){
                continue;
            }

            //添加用户收益记录
            EarningsSaveOrUpdateParam userEarningsParam = new EarningsSaveOrUpdateParam();
            userEarningsParam.setEarningsType(UserEarningsTypeEnum.SHARE_HOT_POST.getEarningsType());
            userEarningsParam.setEarningsTitle("分享热文奖励金");
            userEarningsParam.setOrderTime(new Date());
            userEarningsParam.setImg(bizConfigProperties.getPlatFromImgUrl());

            CashAccountParam param = new CashAccountParam();
            param.setExtData(userEarningsParam);
            param.setAccountAction(AccountActionEnum.ADD_HOT_POST_SHARE_CASH);
            param.setCashFlowType(CashFlowTypeEnum.OTHER);
            param.setAmount(counterEntity.getAwardAmount());
            param.setUserId(counterEntity.getUserId());
            // Passing the counter row id as the relation id ties the cash flow to the exact daily
            // row it pays out.
            param.setRelationId(counterEntity.getId());
            // stripTrailingZeros plus toPlainString trims the amount for display, for example 1.50
            // becomes "1.5" and 2.00 becomes "2".
            param.setRemark("您的分享的帖子昨日获得奖励" + counterEntity.getAwardAmount().stripTrailingZeros().toPlainString() + "元");
            // On a false result the status stays 0, so the next settlement run picks the row up
            // again.
            boolean addDrawableCashResult = userAccountIntegrationService.cashAccountOperation(param);
            if (addDrawableCashResult) {
                // 将昨天结算数据状态修改为结算
                ForumPostShareCashCounterEntity updateCashCounterEntity = new ForumPostShareCashCounterEntity();
                updateCashCounterEntity.setId(counterEntity.getId());
                updateCashCounterEntity.setStatus(HotPostCashSettlementStatusEnum.SETTLEMENT.getCode());
                forumPostShareCashCounterMapper.updateByPrimaryKeySelective(updateCashCounterEntity);
            }
        }

        // 删除昨日用户缓存列表
        redisSetAdapter.remove(buildJoinSharePostUserKey(yesterdayNoRepeatStr));
    }

    @Override
    public void pushSettlementMsg() {

        String yesterdayStr = getYesterdaySimpleDateStr();
        // Rows come from yesterday's date, which matches the rows settlementHotPostCash has just
        // processed.
        List<ForumPostShareCashCounterEntity> settlementList = forumPostShareCashCounterMapper.selectByAwardDateAndSettlement(yesterdayStr);
        for (ForumPostShareCashCounterEntity counterEntity : settlementList) {
            //推送结算消息
            executePushSettlement(counterEntity);
        }
    }

    /**
     * 执行推送中奖消息
     */
    private void executePushSettlement(ForumPostShareCashCounterEntity counterEntity) {

        String title = "分享热文奖励金已到账";
        // HALF_DOWN at two places rounds a tie down, so 0.125 shows as 0.12 and 0.126 as 0.13.
        String content = String.format("您昨日分享的本地热文，有%s人阅读，平台奖励%s元已到账，继续分享领更多～",
                counterEntity.getReadCount(), counterEntity.getAwardAmount().setScale(2,RoundingMode.HALF_DOWN));
        PushPayloadInfo info = PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE);
        // The income page setting is a format string that takes the user id. It is appended to the
        // inner H5 base URL and then wrapped as an app H5 protocol for the push payload.
        String url = domainIntegrationService.getInnerH5BaseUrl() + String.format(h5JumpAddressProperties.getIncomePageUrl(),
                counterEntity.getUserId());
        String protocol = ProtocolFactory.appH5().url(url).build();
        info.setProtocol(protocol);

        PushMessage message = PushMessage.build();
        message.setTitle(title);
        message.setContent(content);
        message.setType(TemplateTypeEnum.NOTIFCTION);
        message.setPayloadInfo(info);
        message.setSound(PushSoundEnum.DEFAULT_SOUND);
        // The push goes to the single user who owns the counter row.
        message.assign(counterEntity.getUserId());
        messageSender.sendPushMessage(message);
    }

    /**
     * 处理阅读帖子后产生的热文奖励金
     */
    private void handleHotPostReadData(HotPostReadDataDTO readDataDTO, BigDecimal award) {

        HotPostShareContext shareContext = new HotPostShareContext();
        // Properties are copied by matching names, so the context's post, user, IP, user agent and
        // openid values are filled only where the DTO has the same property names.
        BeanUtils.copyProperties(readDataDTO, shareContext);

        //用户数据是否允许返佣奖励过滤器链
        Message checkResult = hotPostCashFilterChain.handle(shareContext);
        if (Boolean.FALSE.equals(checkResult.isSuccess())) {
            log.warn("用户奖励校验失败，原因：" + checkResult.getLastMessage() + "，帖子id：{}, 用户id:{}",
                    readDataDTO.getPostId(),readDataDTO.getShareUserId());
            return;
        }

        //如果奖励缓存中已经不包含该贴奖励key，赶紧把数据从mysql中读取出来
        if (Boolean.FALSE.equals(redisStringAdapter.hasKey(buildPostAwardKey(readDataDTO.getPostId())))) {
            // The missing key is rebuilt from the database as the configured amount minus the used
            // amount, after which the decrement below sees the true balance.
            loadHotPostShareDb(readDataDTO.getPostId());
        }

        //继续做后续扣除热文奖励金操作, 减完 Redis金额大于0说明还有奖励金，也就能继续领取
        if (redisStringAdapter.decrement(buildPostAwardKey(readDataDTO.getPostId()), award.doubleValue()) >= 0) {

            //扣除奖励金成功后，计算扣除奖励金后mysql里的值即可，保证没有超过后台设置的总奖励金额
            int increaseResult = forumPostShareCashInfoMapper.increaseSendAward(readDataDTO.getPostId(), award);
            // A zero result goes to the else branch below, which takes the post offline but does
            // not add the award back to Redis.
            if (increaseResult  > 0) {

                //保存阅读记录
                ForumPostShareCashRecordEntity newRecordEntity = createForumPostShareCashRecordEntity(shareContext, award);
                forumPostShareCashRecordMapper.insertSelective(newRecordEntity);

                //1.计算指定用户获得奖励金额  = 原有阅读金额 + 本次奖励金
                if (Objects.isNull(forumPostShareCashSingleCountMapper.selectByUserIdAndPostId(readDataDTO.getShareUserId(), readDataDTO.getPostId()))) {
                    ForumPostShareCashSingleCountEntity newSingleCountEntity = new ForumPostShareCashSingleCountEntity();
                    newSingleCountEntity.setUserId(readDataDTO.getShareUserId());
                    newSingleCountEntity.setPostId(readDataDTO.getPostId());
                    newSingleCountEntity.setId(sequenceCreater.nextLongId());

                    forumPostShareCashSingleCountMapper.insertSelective(newSingleCountEntity);
                }

                // Read count and amount are raised in two separate updates on the same
                // user-and-post row.
                forumPostShareCashSingleCountMapper.increaseReadCount(readDataDTO.getShareUserId(), readDataDTO.getPostId());
                forumPostShareCashSingleCountMapper.increaseAmount(readDataDTO.getShareUserId(), readDataDTO.getPostId(), award);

                // The daily counter is keyed by the current date rather than the report date of
                // the read, so a read reported late still lands in a day that is not yet settled;
                // settlement only looks at yesterday's rows.
                String currentDayStr = getTodaySimpleDateStr();
                //2.计算指定用户获得奖励总奖励金额
                if (Objects.isNull(forumPostShareCashCounterMapper.selectByDateAndUserId(readDataDTO.getShareUserId(),currentDayStr))) {

                    ForumPostShareCashCounterEntity newCounterEntity = new ForumPostShareCashCounterEntity();
                    newCounterEntity.setUserId(readDataDTO.getShareUserId());
                    newCounterEntity.setAwardDate(currentDayStr);
                    newCounterEntity.setId(sequenceCreater.nextLongId());

                    forumPostShareCashCounterMapper.insertSelective(newCounterEntity);
                }

                // 3.计算指定用户一天奖励金额和阅读数
                forumPostShareCashCounterMapper.increaseTodayAwardAmount(readDataDTO.getShareUserId(), currentDayStr, award);
                forumPostShareCashCounterMapper.increaseTodayReadCount(readDataDTO.getShareUserId(), currentDayStr);

                // 4.判断帖子奖励是否抽完了，如果抽完，在DB中下线此活动
                BigDecimal remainAmount = redisStringAdapter.get(buildPostAwardKey(readDataDTO.getPostId()), BigDecimal.class);
                // An exact zero also takes the post offline. For example, 1.00 minus a 1.00 award
                // ends the activity at once, so no further read has to fail the decrement first.
                if (BigDecimal.ZERO.compareTo(remainAmount) >= 0) {
                    forumPostShareCashInfoMapper.offlineHotPost(readDataDTO.getPostId());
                }

            } else {
                // 理论不会进来这个分支，因为redis已经保证金额不会超出了，保险起见这里写上
                log.error("热文帖子奖金已发金额超过活动总金额，出现错误情况，帖子id：{}", readDataDTO.getPostId());
                forumPostShareCashInfoMapper.offlineHotPost(readDataDTO.getPostId());
            }

        } else {
            log.warn("奖金不足，扣除热文奖金失败，帖子id：{}", readDataDTO.getPostId());
            // Adding the award back undoes the failed decrement, so the Redis balance returns to
            // what it held before this read.
            redisStringAdapter.increment(buildPostAwardKey(readDataDTO.getPostId()), award.doubleValue());
            forumPostShareCashInfoMapper.offlineHotPost(readDataDTO.getPostId());
        }
    }

    /**
     * Rebuilds the Redis budget as amount minus usedAmount, for example 100 minus 37.5 gives 62.5.
     */
    private void loadHotPostShareDb(Long postId){
        ForumPostShareCashInfoEntity shareCashInfoEntity = forumPostShareCashInfoMapper.getByPostId(postId);
        redisStringAdapter.set(buildPostAwardKey(postId),
                shareCashInfoEntity.getAmount().subtract(shareCashInfoEntity.getUsedAmount()));
    }

    private KeyGenerator buildJoinSharePostUserKey(String simpleDateStr){
        // Builds the key on a copy of the shared RedisConfig template, so the appended date does
        // not change the template itself.
        return RedisConfig.TODAY_JOIN_SHARE_POST_USER_KEY.copy().appendKey(simpleDateStr);
    }

    private String getTodaySimpleDateStr(){
        // The result is compared with the awardDate strings that settlement and the push pass
        // query by.
        return DateUtils.DATE_FORMAT_THREAD_LOCAL.get().format(new Date());
    }

    private String getYesterdaySimpleDateStr(){
        Date yesterday = DateUtils.addField(new Date(), Calendar.DATE, -1);
        return DateUtils.DATE_FORMAT_THREAD_LOCAL.get().format(yesterday);
    }

    private String getTodayDateNoSeparatorStr(){
        return DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(new Date());
    }

    private String getYesterdayDateNoSeparatorStr(){
        Date yesterday = DateUtils.addField(new Date(), Calendar.DATE, -1);
        return DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(yesterday);
    }

    /**
     * Builds one read record. The openid is stored as the token and the status starts as not sent;
     * the status is not changed anywhere in this class.
     */
    private ForumPostShareCashRecordEntity createForumPostShareCashRecordEntity(HotPostShareContext shareContext, BigDecimal award){

        ForumPostShareCashRecordEntity newRecordEntity = new ForumPostShareCashRecordEntity();
        newRecordEntity.setUserId(shareContext.getShareUserId());
        newRecordEntity.setId(sequenceCreater.nextLongId());
        newRecordEntity.setCreateTime(new Date());
        newRecordEntity.setAward(award);
        newRecordEntity.setIp(shareContext.getIp());
        newRecordEntity.setId(sequenceCreater.nextLongId());
        newRecordEntity.setUserAgent(shareContext.getUserAgent());
        newRecordEntity.setPostId(shareContext.getPostId());
        newRecordEntity.setToken(shareContext.getOpenid());
        newRecordEntity.setStatus(HotPostShareRecordStatusEnum.NOT_SEND.getCode());

        return newRecordEntity;

    }

    private KeyGenerator buildPostAwardKey(Long postId){
        // There is one budget key per post id, shared by every read of that post across all users.
        return RedisConfig.SHARE_POST_AWARD_KEY.copy().appendKey(postId);
    }
}
