/*
 * Stores and reads invite records that link an inviter (userId) to an invited user, and builds the
 * inviter's bounty views from them. addInviteRecord checks for a duplicate, takes a short
 * distributed lock on the invited user, writes the record with an effect time one day ahead, and
 * schedules a one-off task for that same moment. getUserBountyInfo and getUserPayPromote both load
 * the inviter's cash-award records. They then split the records through the filter methods into
 * available, discarded and already-withdrawn lists with BigDecimal totals. getInviteStateDesc
 * turns stored state names into display text, reading a Redis hash flag for the logged-in state.
 */
package com.zennerix.localnews.user.invite.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.user.account.CashFlowService;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.domain.InviteRecordMapper;
import com.zennerix.localnews.user.dto.BountyDTO;
import com.zennerix.localnews.user.dto.InviteRecordDTO;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.dto.UserPayPromoteDTO;
import com.zennerix.localnews.user.enums.AwardTypeEnum;
import com.zennerix.localnews.user.enums.InviteRecordStateEnum;
import com.zennerix.localnews.user.enums.InviteRecordStatusEnum;
import com.zennerix.localnews.user.invite.InviteRecordService;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.param.InviteExpireTaskParam;
import com.zennerix.localnews.user.param.InviteRecordParam;
import com.zennerix.localnews.user.timer.InviteRelationshipTask;
import com.zennerix.localnews.user.vo.InviteRecord;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.schedule.ScheduleService;
import com.zennerix.newidea.component.schedule.builder.OnceTaskBuilder;
import com.zennerix.newidea.component.service.BaseService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.time.DateUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class InviteRecordServiceImpl extends BaseService implements InviteRecordService {

    @Resource
    private InviteRecordMapper inviteRecordMapper;
    @Resource(name = "loginUserService")
    private UserService userService;
    @Resource
    private DistributedLock distributedLock;
    @Resource
    private CashFlowService cashFlowService;
    /**
     * Holds the per-user login-twice flag read in getInviteStateDesc.
     */
    @Resource
    private RedisHashMapAdapter redisHashMapAdapter;
    /**
     * Together with inviteRelationshipTask, used by addInviteRecord to push a one-off task that
     * fires at the record's effect time.
     */
    @Resource
    private ScheduleService scheduleService;
    @Resource
    private InviteRelationshipTask inviteRelationshipTask;

    @Override
    public InviteRecord getInviteRecordByInvitedUser(Long inviteUserId, Long invitedUserId) {
        // Either id null gives null without querying, so callers must handle a missing record.
        if (inviteUserId == null || invitedUserId == null) {
            return null;
        }

        InviteRecordParam inviteRecordParam = new InviteRecordParam();
        inviteRecordParam.setUserId(inviteUserId);
        inviteRecordParam.setInvitedUserId(invitedUserId);
        inviteRecordParam.setStatus(InviteRecordStatusEnum.VALID.getStatus());
        return inviteRecordMapper.getInviteRecordByUser(inviteRecordParam);
    }

    /**
     * No status is set here, unlike getInviteRecordByInvitedUser, so the lookup is by record id
     * and inviter only.
     */
    @Override
    public InviteRecord getInviteRecordById(Long inviteUserId, Long id) {
        InviteRecordParam inviteRecordParam = new InviteRecordParam();
        inviteRecordParam.setId(id);
        inviteRecordParam.setUserId(inviteUserId);
        return inviteRecordMapper.getInviteRecordByUser(inviteRecordParam);
    }

    @Override
    public Boolean updateInviteRecord(InviteRecord inviteRecord) {
        logger.info("更新邀请关系[{}]", JSON.toJSONString(inviteRecord));
        // The mapper's result is not inspected; the method answers TRUE after the call returns.
        inviteRecordMapper.updateInviteRecord(inviteRecord);
        return Boolean.TRUE;
    }

    @Override
    public BountyDTO getUserBountyInfo(Long userId) {
        //查询邀请记录
        List<InviteRecord> inviteRecords = getUserAllInviteRecordByCash(userId);
        return generateBounty(inviteRecords);
    }

    @Override
    public UserPayPromoteDTO getUserPayPromote(Long userId) {
        //查询邀请记录
        List<InviteRecord> inviteRecords = getUserAllInviteRecordByCash(userId);
        return generatePayPromote(inviteRecords, userId);
    }

    @Override
    public Long addInviteRecord(Long inviteUserId, Long invitedUserId, String type) {
        // 0L means nothing was added; it is also returned when a valid record already exists or
        // when the lock is not obtained.
        if (null == inviteUserId || null == invitedUserId) {
            return 0L;
        }

        InviteRecordParam inviteRecordParam = new InviteRecordParam();
        inviteRecordParam.setUserId(inviteUserId);
        inviteRecordParam.setInvitedUserId(invitedUserId);
        inviteRecordParam.setStatus(InviteRecordStatusEnum.VALID.getStatus());

        List<InviteRecord> inviteRecordList = inviteRecordMapper.queryUserInviteRecord(inviteRecordParam);
        if (!CollectionUtils.isEmpty(inviteRecordList)) {
            return 0L;
        }

        // The id is drawn before locking and doubles as the lock value, so a failed lock still
        // uses up a sequence number.
        Long id = nextSequence();
        Date now = new Date();
        // The same effectiveTime goes into the record and the scheduled task, so the task fires
        // exactly at the record's effect time.
        Date effectiveTime = DateUtils.addDays(now, 1);
        UserInfoDTO userInfoDTO = userService.getUserCache(invitedUserId);
        //以被邀请用户ID加锁1秒，避免并发重复添加
        if (distributedLock.lock(invitedUserId.toString(), id.toString(), 1L, TimeUnit.SECONDS)) {
            InviteRecord inviteRecord = new InviteRecord();
            inviteRecord.setId(id);
            inviteRecord.setUserId(inviteUserId);
            inviteRecord.setInvitedUserId(invitedUserId);
            inviteRecord.setType(type);
            inviteRecord.setInviteState(InviteRecordStateEnum.ACCEPT_INVITE.name());
            //有效时间为邀请时间+1天
            inviteRecord.setEffectTime(effectiveTime);
            inviteRecord.setInvitedUserName(userInfoDTO.getNickname());
            inviteRecord.setInvitedUserImg(userInfoDTO.getHeadImg());
            inviteRecord.setAwardType(AwardTypeEnum.CASH.name());
            inviteRecord.setCreateTime(now);
            inviteRecord.setModifyTime(now);
            inviteRecordMapper.addInviteRecord(inviteRecord);

            //添加邀请关系处理定时器
            InviteExpireTaskParam param = new InviteExpireTaskParam();
            param.setInviteUserId(inviteRecord.getUserId());
            param.setInvitedUserId(inviteRecord.getInvitedUserId());

            // The task name is built from the inviter and invited ids, and the callback param
            // carries the same pair for the task to use.
            scheduleService.push(OnceTaskBuilder.builder(InviteRelationshipTask.generateTaskName(inviteRecord.getUserId(), inviteRecord.getInvitedUserId()), effectiveTime, inviteRelationshipTask).callbackParam(param).build());
            return id;
        }
        return 0L;
    }

    @Override
    public Long updateInviteCash(Long inviteUserId, Long invitedUserId, BigDecimal cash) {
        if (null == inviteUserId || null == invitedUserId) {
            return 0L;
        }

        InviteRecordParam param = new InviteRecordParam();
        param.setUserId(inviteUserId);
        param.setInvitedUserId(invitedUserId);
        param.setStatus(InviteRecordStatusEnum.VALID.getStatus());
        param.setAwardType(AwardTypeEnum.CASH.name());
        List<InviteRecord> records = inviteRecordMapper.queryUserInviteRecord(param);
        if (!CollectionUtils.isEmpty(records)) {
            inviteRecordMapper.updateInviteCash(inviteUserId, invitedUserId, cash);
            return records.get(0).getId();
        }
        return 0L;
    }

    @Override
    public Boolean checkIsAssociation(Long userId) {
        // True when the mapper's count for the user is at least one.
        return inviteRecordMapper.checkIsAssociation(userId) > 0;
    }

    @Override
    public Boolean insertNormal(Long inviteUserId, Long invitedUserId) {
        UserInfoDTO userInfoDTO = userService.getUserCache(invitedUserId);
        InviteRecord inviteRecord = new InviteRecord();
        inviteRecord.setId(nextSequence());
        inviteRecord.setUserId(inviteUserId);
        inviteRecord.setInvitedUserId(invitedUserId);
        inviteRecord.setType(userInfoDTO.getRegisterChannel());
        inviteRecord.setInviteState(InviteRecordStateEnum.ACCEPT_INVITE.name());
        //有效时间为邀请时间+1天
        inviteRecord.setEffectTime(DateUtils.addDays(new Date(), 1));
        inviteRecord.setInvitedUserName(userInfoDTO.getNickname());
        inviteRecord.setInvitedUserImg(userInfoDTO.getHeadImg());
        inviteRecord.setAwardType(AwardTypeEnum.CASH.name());
        inviteRecord.setStatus(InviteRecordStatusEnum.VALID.getStatus());
        inviteRecord.setCreateTime(new Date());
        return inviteRecordMapper.addInviteRecord(inviteRecord) > 0;
    }

    /**
     * Loads the inviter's records with the cash award type; BigDecimal.ZERO is passed to the
     * mapper as the award value in the query param.
     */
    private List<InviteRecord> getUserAllInviteRecordByCash(Long userId) {
        InviteRecordParam inviteRecordParam = new InviteRecordParam();
        inviteRecordParam.setUserId(userId);
        inviteRecordParam.setAwardType(AwardTypeEnum.CASH.toString());
        inviteRecordParam.setAward(BigDecimal.ZERO);
        return inviteRecordMapper.queryUserInviteRecord(inviteRecordParam);
    }

    /**
     * 获取可用赏金与废弃赏金
     *
     * @param inviteRecords 邀请记录列表
     * @return 赏金信息
     */
    private BountyDTO generateBounty(List<InviteRecord> inviteRecords) {
        // An empty or null list returns the DTO as newly constructed, with no totals set.
        BountyDTO bountyDTO = new BountyDTO();
        if (CollectionUtils.isEmpty(inviteRecords)) {
            return bountyDTO;
        }

        List<InviteRecordDTO> validList = filterValid(inviteRecords);
        if (!CollectionUtils.isEmpty(validList)) {
            // Records are appended to the list the DTO already holds, which is then set back.
            List<InviteRecordDTO> availableCashList = bountyDTO.getAvailableCashList();
            BigDecimal availableCash = BigDecimal.ZERO;
            for (InviteRecordDTO inviteRecord : validList) {
                //如果是登陆，展示登陆，未登陆 展示 成功邀请
                if (InviteRecordStateEnum.ACCEPT_INVITE.getName().equals(inviteRecord.getInviteState())) {
                    inviteRecord.setInviteState(InviteRecordStateEnum.ACCEPT_INVITE.getDesc());
                    availableCashList.add(inviteRecord);
                } else if (InviteRecordStateEnum.LOGIN_APP.getName().equals(inviteRecord.getInviteState())) {
                    // Here the invited user's id selects the Redis flag, whereas
                    // generatePayPromote passes the inviter's id.
                    inviteRecord.setInviteState(getInviteStateDesc(inviteRecord.getInviteState(), inviteRecord.getInvitedUserId()));
                    inviteRecord.setEffectTime(null);
                    availableCashList.add(inviteRecord);
                }
                availableCash = availableCash.add(inviteRecord.getAward());
            }
            bountyDTO.setAvailableCash(availableCash);
            bountyDTO.setAvailableCashList(availableCashList);
        }

        List<InviteRecordDTO> invalidList = filterInValid(inviteRecords);
        if (!CollectionUtils.isEmpty(invalidList)) {
            List<InviteRecordDTO> discardCashList = bountyDTO.getDiscardCashList();
            BigDecimal discardCash = BigDecimal.ZERO;
            for (InviteRecordDTO inviteRecord : invalidList) {
                // States other than these two keep their raw stored name as the display text.
                if (InviteRecordStateEnum.OVERDUE_INVALID.getName().equals(inviteRecord.getInviteState())) {
                    inviteRecord.setInviteState(InviteRecordStateEnum.OVERDUE_INVALID.getDesc());
                } else if (InviteRecordStateEnum.NOT_NEW_USER.getName().equals(inviteRecord.getInviteState())) {
                    inviteRecord.setInviteState(InviteRecordStateEnum.NOT_NEW_USER.getDesc());
                }
                // Effect time is cleared for every discarded entry.
                inviteRecord.setEffectTime(null);
                discardCashList.add(inviteRecord);
                discardCash = discardCash.add(inviteRecord.getAward());
            }
            bountyDTO.setDiscardCash(discardCash);
            bountyDTO.setDiscardCashList(discardCashList);
        }
        return bountyDTO;
    }

    /**
     * 获取可用邀请列表
     *
     * @param inviteRecords 邀请记录列表
     * @return 有效且未提现的邀请记录
     */
    private List<InviteRecordDTO> filterValid(List<InviteRecord> inviteRecords) {
        // Each filter maps the records to fresh DTOs, so changes made to one list's entries do not
        // reach the other lists.
        return inviteRecords.stream()
                .map(this::convertInviteRecord)
                .filter(inviteRecord -> InviteRecordStatusEnum.VALID.getStatus().equals(inviteRecord.getStatus())
                        && !InviteRecordStateEnum.SUCCESS_WITHDRAW.getName().equals(inviteRecord.getInviteState()))
                .collect(Collectors.toList());
    }

    /**
     * 获取废弃赏金列表
     *
     * @param inviteRecords 邀请记录列表
     * @return 无效的邀请记录
     */
    private List<InviteRecordDTO> filterInValid(List<InviteRecord> inviteRecords) {
        return inviteRecords.stream()
                .map(this::convertInviteRecord)
                .filter(inviteRecord -> InviteRecordStatusEnum.INVALID.getStatus().equals(inviteRecord.getStatus()))
                .collect(Collectors.toList());
    }

    /**
     * 获取已领取赏金列表
     *
     * @param inviteRecords 邀请记录列表
     * @return 有效且已提现的邀请记录
     */
    private List<InviteRecordDTO> filterObtain(List<InviteRecord> inviteRecords) {
        // Valid records already in SUCCESS_WITHDRAW form the received list, which generateBounty's
        // valid filter leaves out.
        return inviteRecords.stream()
                .map(this::convertInviteRecord)
                .filter(inviteRecord -> InviteRecordStatusEnum.VALID.getStatus().equals(inviteRecord.getStatus())
                        && InviteRecordStateEnum.SUCCESS_WITHDRAW.getName().equals(inviteRecord.getInviteState()))
                .collect(Collectors.toList());
    }

    private InviteRecordDTO convertInviteRecord(InviteRecord inviteRecord) {
        InviteRecordDTO inviteRecordDTO = new InviteRecordDTO();
        // Properties are copied by matching name and type, so the DTO starts with the record's
        // state, award and effect time.
        BeanUtils.copyProperties(inviteRecord, inviteRecordDTO);
        return inviteRecordDTO;
    }

    /**
     * 获取推广收益
     *
     * @param inviteRecords 邀请记录列表
     * @param userId        用户ID
     * @return 推广收益
     */
    private UserPayPromoteDTO generatePayPromote(List<InviteRecord> inviteRecords, Long userId) {
        // Reuses generateBounty for the available and discarded parts, then adds the received part
        // on top.
        BountyDTO bountyDTO = generateBounty(inviteRecords);
        UserPayPromoteDTO userPayPromoteDTO = new UserPayPromoteDTO();
        userPayPromoteDTO.setAvailableCash(bountyDTO.getAvailableCash());
        userPayPromoteDTO.setAvailableCashList(bountyDTO.getAvailableCashList());
        userPayPromoteDTO.setDiscardCash(bountyDTO.getDiscardCash());
        userPayPromoteDTO.setDiscardCashList(bountyDTO.getDiscardCashList());

        //已领取赏金
        BigDecimal myRedPacket = cashFlowService.getMyRedPacket(userId);
        List<InviteRecordDTO> obtainList = filterObtain(inviteRecords);
        if (!CollectionUtils.isEmpty(obtainList)) {
            List<InviteRecordDTO> havingCashList = userPayPromoteDTO.getHavingCashList();
            BigDecimal havingCash = BigDecimal.ZERO;
            for (InviteRecordDTO inviteRecord : obtainList) {
                // filterObtain keeps only SUCCESS_WITHDRAW, so getInviteStateDesc takes its
                // valueOf branch and the id passed here is not read.
                inviteRecord.setInviteState(getInviteStateDesc(inviteRecord.getInviteState(), userId));
                havingCashList.add(inviteRecord);
                havingCash = havingCash.add(inviteRecord.getAward());
            }
            userPayPromoteDTO.setHavingCash(havingCash);
            userPayPromoteDTO.setHavingCashList(havingCashList);
        }

        // Read back from the DTO so the red packet below is added to whatever received total is
        // now set.
        BigDecimal havingCash = userPayPromoteDTO.getHavingCash();

        // Only a positive red packet adds an entry. Example: received 5 and red packet 2 give
        // havingCash 7, and with available 4, totalGainCash is 11.
        if (null != myRedPacket && myRedPacket.compareTo(BigDecimal.ZERO) > 0) {
            UserInfoDTO userInfo = userService.getUserCache(userId);
            // A synthetic entry that shows the user's own nickname and avatar, carrying the red
            // packet as its award.
            InviteRecordDTO inviteRecord = new InviteRecordDTO();
            inviteRecord.setInvitedUserName(userInfo.getNickname());
            inviteRecord.setInvitedUserImg(userInfo.getHeadImg());
            inviteRecord.setAward(myRedPacket);
            inviteRecord.setInviteState("新用户红包");
            userPayPromoteDTO.getHavingCashList().add(inviteRecord);
            //已领取赏金
            userPayPromoteDTO.setHavingCash(havingCash.add(inviteRecord.getAward()));
        }
        //总赏金
        userPayPromoteDTO.setTotalGainCash(userPayPromoteDTO.getAvailableCash().add(userPayPromoteDTO.getHavingCash()));
        return userPayPromoteDTO;
    }

    private String getInviteStateDesc(String name, Long userId) {
        if (InviteRecordStateEnum.LOGIN_APP.getName().equals(name)) {
            // The Redis hash is keyed by user id; a stored value of exactly 1 selects the
            // second-day-login text, and an absent or other value falls back to the state's own
            // description.
            Integer inviteState = redisHashMapAdapter.get(RedisConfig.USER_WITHDRAW_LOGIN_TWICE.copy(), userId.toString(), Integer.class);
            if (null != inviteState && 1 == inviteState) {
                return "需第二天登录";
            }
            return InviteRecordStateEnum.LOGIN_APP.getDesc();
        } else {
            // The name must match an enum constant exactly, or valueOf throws
            // IllegalArgumentException; a null name throws NullPointerException.
            return InviteRecordStateEnum.valueOf(name).getDesc();
        }

    }


}
