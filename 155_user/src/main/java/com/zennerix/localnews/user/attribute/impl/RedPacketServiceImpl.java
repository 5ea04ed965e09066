/*
 * Checks whether a user may claim the new-user red packet and pays it out. Both public methods
 * resolve the region from the geocode and share one eligibility check. That check needs paid
 * promotion enabled for both the region and the last recorded location, no DRAW record for the
 * device, and a user receive flag of 1. A claim holds a per-user distributed lock, re-reads the
 * flag, rewards the inviter through the invite record when one exists, credits the user, records
 * the device and unlocks. enableRedPacket only reports the amount, link and inviter display data.
 */
package com.zennerix.localnews.user.attribute.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.account.UserAccountService;
import com.zennerix.localnews.user.attribute.RedPacketService;
import com.zennerix.localnews.user.attribute.UserAttributeService;
import com.zennerix.localnews.user.domain.UserLocationHistoryMapper;
import com.zennerix.localnews.user.dto.LocationDTO;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.dto.UserRedPacketDTO;
import com.zennerix.localnews.user.enums.AwardTypeEnum;
import com.zennerix.localnews.user.enums.CashEnum;
import com.zennerix.localnews.user.enums.CashFlowTypeEnum;
import com.zennerix.localnews.user.enums.InviteRecordStateEnum;
import com.zennerix.localnews.user.integration.LocationIntegrationService;
import com.zennerix.localnews.user.invite.InviteRecordService;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.param.AccountCashParam;
import com.zennerix.localnews.user.properties.CommonProperties;
import com.zennerix.localnews.user.properties.UserProperties;
import com.zennerix.localnews.user.support.UserEquipmentService;
import com.zennerix.localnews.user.vo.InviteRecord;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.user.vo.UserEquipment;
import com.zennerix.localnews.user.vo.UserLocationHistory;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.service.BaseService;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.stereotype.Service;

@Service("userRedPacketServiceImpl")
@RefreshScope
public class RedPacketServiceImpl extends BaseService implements RedPacketService {

    private UserService userService;

    private UserAccountService userAccountService;

    private LocationIntegrationService locationIntegrationService;

    private InviteRecordService inviteRecordService;

    private CommonProperties commonProperties;

    private DistributedLock distributedLock;

    private UserLocationHistoryMapper userLocationHistoryMapper;

    private UserEquipmentService userEquipmentService;

    private UserProperties userProperties;

    private UserAttributeService userAttributeService;

    private DomainIntegrationService domainIntegrationService;

    public RedPacketServiceImpl(UserService userService, UserAccountService userAccountService,
                                LocationIntegrationService locationIntegrationService,
                                InviteRecordService inviteRecordService,
                                CommonProperties commonProperties,
                                DistributedLock distributedLock,
                                UserLocationHistoryMapper userLocationHistoryMapper,
                                UserEquipmentService userEquipmentService,
                                UserProperties userProperties,
                                UserAttributeService userAttributeService,
                                DomainIntegrationService domainIntegrationService) {
        this.userService = userService;
        this.userAccountService = userAccountService;
        this.locationIntegrationService = locationIntegrationService;
        this.inviteRecordService = inviteRecordService;
        this.commonProperties = commonProperties;
        this.distributedLock = distributedLock;
        this.userLocationHistoryMapper = userLocationHistoryMapper;
        this.userEquipmentService = userEquipmentService;
        this.userProperties = userProperties;
        this.userAttributeService = userAttributeService;
        this.domainIntegrationService = domainIntegrationService;
    }

    @Override
    public Json<BigDecimal> userReceiveRedPacket(Long userId, BasicParam param, String geocode) {
        logger.info("用户领取红包,设备编号:[{}]", param.getDevcId());
        // A null location becomes a refusal in the check below, which is why the later reads of
        // locationDTO need no null test.
        LocationDTO locationDTO = getLocationByAreaCode(geocode);
        String errorMsg = getReceiveRedPacketRefusal(userId, locationDTO, param.getDevcId());
        if (errorMsg != null) {
            return ResultUtil.genFailedResult(errorMsg);
        }
        logger.info("用户[{}]在地区[{}]领取红包金额为：[{}]", userId, geocode, locationDTO.getNewRedPacket());
        // A fresh sequence value names this request as lock holder and is passed to lock and to
        // every unlock on this key.
        String requestId = nextSequence().toString();
        // The lock is keyed by the user id string; a request that fails to get it is answered as
        // already claimed instead of waiting.
        if (!distributedLock.lock(userId.toString(), requestId)) {
            return ResultUtil.genFailedResult("你已领取过新人红包");
        }
        // The flag is read again inside the lock because it may have changed since the unlocked
        // check; any value other than 1 means the packet is taken, and the lock is released first.
        User user = userService.selectByPrimaryKey(userId);
        if (!byteToBoolean(user.getReceiveRedPacket())) {
            distributedLock.unlock(userId.toString(), requestId);
            return ResultUtil.genFailedResult("您已领取红包");
        }
        // The inviter is rewarded only when the user names an inviter and an invite record links
        // that inviter to this user; otherwise only the user's own packet is credited.
        if (user.getInviteUserId() != null) {
            logger.info("用户[{}]的邀请人不为空，邀请人id：[{}]", userId, user.getInviteUserId());
            InviteRecord inviteRecord = inviteRecordService.getInviteRecordByInvitedUser(user.getInviteUserId(), userId);
            if (inviteRecord != null) {
                //邀请者奖励记录
                BigDecimal award = locationDTO.getPromoteBounty();
                logger.info("邀请人[{}]增加永久赏金[{}]", user.getInviteUserId(), award);
                // The record's stored award accumulates: with 2.00 stored and a regional
                // promoteBounty of 1.50, the record ends at 3.50 while only 1.50 is credited to
                // the account.
                BigDecimal totalAward = inviteRecord.getAward().add(award);
                // Offline registrations whose inviter passes checkIsAssociation swap the regional
                // bounty for bountyOffline: with 2.00 stored and bountyOffline 5.00, the record
                // becomes 7.00 and 5.00 is credited.
                if (InviteTypeEnum.OFFLINE.getName().equals(user.getRegisterChannel()) && checkIsAssociation(user.getInviteUserId())) {
                    logger.info("当前邀请人[{}]是协会人员, 修改获取的赏金为：[{}]", user.getInviteUserId(), userProperties.getBountyOffline());
                    totalAward = inviteRecord.getAward().add(userProperties.getBountyOffline());
                    award = userProperties.getBountyOffline();
                }
                // The record is saved with the new total, LOGIN_APP state and CASH award type
                // before the inviter's account is credited with just this award.
                inviteRecord.setAward(totalAward);
                inviteRecord.setInviteState(InviteRecordStateEnum.LOGIN_APP.getName());
                inviteRecord.setAwardType(AwardTypeEnum.CASH.name());
                inviteRecordService.updateInviteRecord(inviteRecord);
                addUserAccountByPromote(inviteRecord, award, user);
            }
        }
        logger.info("当前用户[{}]增加红包金额[{}]", userId, locationDTO.getNewRedPacket());
        // The user's packet goes to drawable cash with no invite record id; it is the same
        // regional newRedPacket value returned on success.
        addUserAccountByRedPacket(userId, locationDTO.getNewRedPacket(), null);
        // Both writes happen while the lock is held; the DRAW device record is what the refusal
        // check's checkExistEquipment call looks up later.
        userAttributeService.updateUserReceiveRedPacket(userId);
        addReceiveEquipment(param.getDevcId());
        distributedLock.unlock(userId.toString(), requestId);
        return ResultUtil.genSuccessResult(locationDTO.getNewRedPacket());
    }


    /**
     * Tags the device with DRAW, the same tag the refusal check passes to checkExistEquipment,
     * under a newly generated id.
     */
    private void addReceiveEquipment(String equipment){
        UserEquipment userEquipment =new UserEquipment(nextId(),equipment,"DRAW");
        userEquipmentService.addUserEquipment(userEquipment);
    }

    /**
     * 增加零钱
     *
     * @param userId   用户id
     * @param award    零钱
     * @param recordId 新人邀请记录id
     */
    private void addUserAccountByRedPacket(Long userId, BigDecimal award, Long recordId) {
        // Its only caller passes a null recordId; the credit is drawable cash with flow type
        // RED_PACKET.
        AccountCashParam accountCashParam = new AccountCashParam(userId, CashEnum.DRAWABLEL_CASH.name(),
                Boolean.TRUE, award, recordId, CashFlowTypeEnum.RED_PACKET.name(), null);
        userAccountService.addCash(accountCashParam);
    }

    /**
     * 增加零钱
     *
     * @param inviteRecord 邀请记录
     * @param award        金额
     */
    private void addUserAccountByPromote(InviteRecord inviteRecord, final BigDecimal award, User user) {
        // Credits the user id stored on the invite record as stable cash of flow type
        // PROMOTE_BOUNTY, tagged with the record id, its invite type and the invited user's
        // nickname.
        AccountCashParam accountCashParam = new AccountCashParam(inviteRecord.getUserId(), CashEnum.STABILIZE_CASH.name(), Boolean.TRUE,
                award, inviteRecord.getId(), CashFlowTypeEnum.PROMOTE_BOUNTY.name(), null);
        accountCashParam.setInviteType(inviteRecord.getType());
        accountCashParam.setInvitedUserName(user.getNickname());
        userAccountService.addCash(accountCashParam);
    }

    /**
     * 是否开启红包
     *
     * @param userId
     */
    @Override
    public UserRedPacketDTO enableRedPacket(String devcId, Long userId, String geocode) {
        logger.info("获取对应地区是否开启红包,设备编号:[{}]", devcId);
        // An ineligible caller gets this DTO back with none of its fields set.
        UserRedPacketDTO userRedPacketDTO = new UserRedPacketDTO();
        LocationDTO locationDTO = getLocationByAreaCode(geocode);
        // This status query runs the same refusal check as a claim, including its
        // updateUserReceiveRedPacket calls on region and device refusals.
        String errorMsg = getReceiveRedPacketRefusal(userId, locationDTO, devcId);
        if (errorMsg != null) {
            return userRedPacketDTO;
        }
        userRedPacketDTO.setEnableRedPacket(byteToBoolean(locationDTO.getEnablePaidPromote()));
        userRedPacketDTO.setAmount(locationDTO.getNewRedPacket());
        // The app's own icon and name are shown as the inviter unless an invite record below ties
        // a real inviter to this user.
        userRedPacketDTO.setInviteUserHeadImg(commonProperties.getAppIconUrl());
        userRedPacketDTO.setInviteUserNickname(commonProperties.getAppName());
        userRedPacketDTO.setLinkUrl(StringUtils.join(domainIntegrationService.getInnerH5BaseUrl(), commonProperties.getLinkPath()));
        User user = userService.selectByPrimaryKey(userId);
        if (user != null && user.getInviteUserId() != null) {
            InviteRecord inviteRecord = inviteRecordService.getInviteRecordByInvitedUser(user.getInviteUserId(), userId);
            if (inviteRecord != null) {
                // The inviter's nickname and head image come from the user cache, not from the
                // database row.
                UserInfoDTO userInfoDTO = userService.getUserCache(user.getInviteUserId());
                userRedPacketDTO.setInviteUserNickname(userInfoDTO.getNickname());
                userRedPacketDTO.setInviteUserHeadImg(userInfoDTO.getHeadImg());
            }
        }
        return userRedPacketDTO;
    }


    /**
     * 判断用户是否可以领取红包：地区需开通推广赚钱，设备与用户均未领取过
     *
     * @param userId
     * @param locationDTO
     * @param equipment
     * @return 可以领取时返回null，否则返回不能领取的原因
     */
    private String getReceiveRedPacketRefusal(Long userId, LocationDTO locationDTO, String equipment) {
        logger.info("-----------  进入用户是否可以领取红包的判断  -----------------");
        logger.info("当前用户[{}]的设备号[{}]，实时定位信息：[{}]", userId, equipment, JSON.toJSONString(locationDTO));
        // The checks stop at the first refusal; a null or non-promoting region is refused and also
        // calls updateUserReceiveRedPacket.
        if (locationDTO == null || !byteToBoolean(locationDTO.getEnablePaidPromote())) {
            logger.info("当前地区[{}]未开通推广赚钱", locationDTO == null ? "" : locationDTO.getName());
            userAttributeService.updateUserReceiveRedPacket(userId);
            return "您不在活动地区，不能参与活动";
        }
        // Besides the request's geocode, the user's last recorded location must be in a promoting
        // region; with no history this check is skipped.
        UserLocationHistory userLocationHistory = userLocationHistoryMapper.getLastLocationByUser(userId);
        if (userLocationHistory != null) {
            LocationDTO userLocation = getLocationByAreaCode(userLocationHistory.getLocationCode());
            if (userLocation == null || !byteToBoolean(userLocation.getEnablePaidPromote())) {
                logger.info("当前用户选择的地区[{}]未开通推广赚钱", userLocation == null ? "" : userLocation.getName());
                userAttributeService.updateUserReceiveRedPacket(userId);
                return "您不在活动地区，不能参与活动";
            }
        }
        // A successful DRAW lookup for this device refuses every user asking from it.
        if (userEquipmentService.checkExistEquipment(equipment, "DRAW").isSuccess()) {
            logger.info("当前设备[{}]已领取红包", equipment);
            userAttributeService.updateUserReceiveRedPacket(userId);
            return "当前设备已领取红包";
        }
        // Missing and already-paid users are refused without calling updateUserReceiveRedPacket; a
        // receive flag of exactly 1 is the only state that returns null.
        User user = userService.selectByPrimaryKey(userId);
        if (user == null) {
            logger.info("当前用户[{}]不存在", userId);
            return "当前用户不存在";
        }
        if (!byteToBoolean(user.getReceiveRedPacket())) {
            logger.info("当前用户[{}]已领取红包", userId);
            return "您已领取红包";
        }
        logger.info("-----------  当前用户[{}]可以领取红包  -----------------", userId);
        return null;
    }

    private LocationDTO getLocationByAreaCode(String areaCode) {
        return locationIntegrationService.getLocationByGeocode(areaCode);
    }

    private Boolean checkIsAssociation(Long inviterId) {
        return inviteRecordService.checkIsAssociation(inviterId);
    }

    /**
     * Takes a primitive byte, so a null Byte argument is unboxed and throws NullPointerException;
     * only 1 maps to true, so 0 and 2 both give false.
     */
    private Boolean byteToBoolean(byte byteNumber) {
        if (byteNumber == 1) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

}
