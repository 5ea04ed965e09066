/*
 * Handles a user's attempt to grab a command red packet and builds the response. obtainRedPacket
 * takes a distributed lock keyed by the packet id and reloads the packet under it. It then asks
 * the state service whether this user may grab, and hands the deduction to the amount service. A
 * missed lock or a failed deduction makes it call itself with retryTime one lower, until 0 returns
 * the LESS40 status. publicObtainRedPacket wraps that result and adds a new-user bonus amount. The
 * bonus is looked up from the location detail of the area code, resolved from the district first
 * and the city second.
 */
package com.zennerix.localnews.activity.service.redpacket.command.impl;

import com.zennerix.localnews.activity.common.config.CommandRedPacketProperties;
import com.zennerix.localnews.activity.common.constant.PackTypeEnum;
import com.zennerix.localnews.activity.common.constant.RedPacketObtainStatesEnum;
import com.zennerix.localnews.activity.common.utils.AmountUtil;
import com.zennerix.localnews.activity.domain.LotteryDrawMapper;
import com.zennerix.localnews.activity.domain.RedPacketMapper;
import com.zennerix.localnews.activity.dto.CommandResultDTO;
import com.zennerix.localnews.activity.dto.ScoreDto;
import com.zennerix.localnews.activity.dto.SubtractDTO;
import com.zennerix.localnews.activity.service.redpacket.command.RedPacketAmountService;
import com.zennerix.localnews.activity.service.redpacket.command.RedPacketObtainService;
import com.zennerix.localnews.activity.service.redpacket.command.RedPacketStateService;
import com.zennerix.localnews.activity.vo.RedPacket;
import com.zennerix.localnews.base.service.LocationFacadeService;
import com.zennerix.localnews.common.dto.LocationDetailDTO;
import com.zennerix.localnews.vo.User;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.service.BaseService;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RedPacketObtainServiceImpl extends BaseService implements RedPacketObtainService {

    private static final Logger logger = LoggerFactory.getLogger(RedPacketObtainServiceImpl.class);

    @Autowired
    private LotteryDrawMapper lotteryDrawMapper;

    @Autowired
    private LocationFacadeService locationFacadeService;

    @Autowired
    private RedPacketStateService redPacketStateService;

    @Autowired
    private CommandRedPacketProperties commandRedPacketProperties;

    @Autowired
    private RedPacketMapper redPacketMapper;

    @Autowired
    private DistributedLock distributedLock;

    @Autowired
    private RedPacketAmountService redPacketAmountService;

    @Override
    public CommandResultDTO obtainRedPacket(Long rpId, ScoreDto scoreDto, User user, Integer platform, Integer retryTime) {
        // Bounds the recursion: starting at 3 allows attempts at 3, 2 and 1. The call at 0 returns
        // LESS40 without touching the lock.
        if (retryTime == 0) {
            logger.error("retry time is 0, rpid:[{}],userId:[{}]", rpId, user.getId());
            return new CommandResultDTO(RedPacketObtainStatesEnum.LESS40.getType());
        }
        //1.加入分布式锁，获取红包
        String requestId = nextSequence().toString();
        if (!distributedLock.lock(rpId.toString(), requestId)) {
            logger.warn("获取分布式锁失败重试, rpid:[{}], retry time:[{}]", rpId, retryTime);
            // The retry is immediate, with no wait, and consumes one unit of retryTime.
            return obtainRedPacket(rpId, scoreDto, user, platform, --retryTime);
        }
        // Read only after the lock is held, so the version and surplus used for the deduction are
        // current for this attempt.
        RedPacket redPacket = redPacketMapper.queryOne(rpId);

        //2.红包状态判断
        RedPacketObtainStatesEnum rpObtainState = redPacketStateService.rpStatesCheck(redPacket, user.getId());
        // A non-null state means the user cannot grab. That status is returned directly, without
        // retrying.
        if (rpObtainState != null) {
            distributedLock.unlock(rpId.toString(), requestId);
            return new CommandResultDTO(rpObtainState.getType());
        }

        //3.算法获取金额,减红包表乐观锁,加可提现金额,增加红包领取记录,推送
        SubtractDTO subtractDTO = null;
        // Any exception from the deduction is printed and treated like a failed version check, so
        // it also leads to a retry.
        try {
            subtractDTO = redPacketAmountService.setSurplusAmount(redPacket, scoreDto, user, platform);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Released before the retry so the recursive attempt can take the same lock key again.
        distributedLock.unlock(rpId.toString(), requestId);
        if (null == subtractDTO || !subtractDTO.getSubtractSuccess()) {
            logger.warn("红包减扣失败重试, rpid:[{}], retry time:[{}], version:[{}]", rpId, retryTime, redPacket.getVersion());
            return obtainRedPacket(rpId, scoreDto, user, platform, --retryTime);
        }
        return convertToCommandResultDTO(scoreDto, user, subtractDTO);
    }

    @Override
    public CommandResultDTO publicObtainRedPacket(Long rpId, Integer packetType, String city, String district, ScoreDto scoreDto, User user, Integer platform, Integer retryTime) {
        // The bonus amount is set whatever status came back, and it replaces the null set on
        // success.
        CommandResultDTO commandResultDTO = obtainRedPacket(rpId, scoreDto, user, platform, retryTime);
        //4.计算新用户红包
        commandResultDTO.setNewUserAmount(getNewUserRpAmount(city, district, packetType, user));
        return commandResultDTO;
    }

    /**
     * 计算新用户红包
     * 1.是否属于墙内的用户
     * 2.用户状态是否为2
     * 3.用户新用户红包是否已经领取
     *
     * @param city       城市
     * @param district   地区
     * @param packetType 红包类型
     * @param user       用户信息
     * @return 金额
     */
    @Override
    public String getNewUserRpAmount(String city, String district, Integer packetType, User user) {
        logger.info("getNewUserRpAmount ,city:[{}],district:[{}],packetType:[{}],receive:[{}],user state:[{}]",
                city, district, packetType, user.getReceiveRedPacket(), user.getState());
        // A bonus is offered only for WALL packets, when receiveRedPacket is non-zero and the user
        // state is 2; otherwise null is returned.
        boolean isUnusable = !packetType.equals(PackTypeEnum.WALL.getType())
                || user.getReceiveRedPacket() == 0
                || user.getState() != 2;
        logger.info("isUnusable :[{}]", isUnusable);
        if (isUnusable) {
            return null;
        }

        String areaCode = getAreaCodeByCityName(city, district);
        // An unresolved area, or a missing location detail below, also yields null rather than an
        // amount.
        if (StringUtils.isBlank(areaCode)) {
            return null;
        }

        LocationDetailDTO locationDetailDTO = locationFacadeService.getLocationDetailByCode(areaCode);
        if (null == locationDetailDTO) {
            return null;
        }
        // The new-user amount is rounded half-up to two decimals and returned as a string.
        return AmountUtil.halfUpScale2StringValue(locationDetailDTO.getNewRedPacket());
    }

    /**
     * 获取地区的行政区划代码
     *
     * @param city     城市
     * @param district 地区
     * @return 行政区划代码
     */
    private String getAreaCodeByCityName(String city, String district) {
        // The district is tried first. The city is looked up only when the district is blank or
        // maps to a blank code, so a district not found by name falls back to its city.
        String areaCode = StringUtils.EMPTY;
        if (StringUtils.isNotBlank(district)) {
            areaCode = lotteryDrawMapper.getCodeByName(district);
        }
        if (StringUtils.isBlank(areaCode) && StringUtils.isNotBlank(city)) {
            areaCode = lotteryDrawMapper.getCodeByName(city);
        }
        return areaCode;
    }

    /**
     * 转换成 CommandResultDTO
     *
     * @param scoreDto    指令实体类
     * @param user        用户信息
     * @param subtractDTO 扣减金额实体
     * @return CommandResultDTO
     */
    private CommandResultDTO convertToCommandResultDTO(ScoreDto scoreDto, User user, SubtractDTO subtractDTO) {
        CommandResultDTO commandResultDTO = new CommandResultDTO();
        commandResultDTO.setStatus(RedPacketObtainStatesEnum.SUCCESS.getType());
        commandResultDTO.setUserName(user.getNickname());
        commandResultDTO.setUserImg(user.getHeadImg());
        commandResultDTO.setScore(scoreDto.getScore());

        commandResultDTO.setStar(scoreDto.getStar());
        commandResultDTO.setUserScale(scoreDto.getUserScale());
        commandResultDTO.setMatchScale(scoreDto.getMatchScale());

        // The amount shown is the capped actual amount, rounded half-up to two decimals.
        commandResultDTO.setUserObtainAmount(AmountUtil.halfUpScale2StringValue(subtractDTO.getActualAmount()));
        // Left null here; publicObtainRedPacket fills it in when the bonus applies.
        commandResultDTO.setNewUserAmount(null);
        // The maximum length comes from configuration, while the user's own length comes from the
        // score data.
        commandResultDTO.setMaxLength(commandRedPacketProperties.getMaxLength());
        commandResultDTO.setLength(scoreDto.getLength());
        commandResultDTO.setCommandUrl(scoreDto.getCommandUrl());
        return commandResultDTO;
    }
}
