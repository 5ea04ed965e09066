/*
 * Handles a user's VIP membership: activation by code or by payment, creating or renewing the
 * membership row along with a history row, and a Redis-cached read of the membership. Code and
 * payment activations build an ActivationUserVipParam and hand it to ActivationVipManager; code
 * activation can first run a popup pre-check that answers without the manager. createVip and
 * execRenew write the VIP row, and saveVipHistory then records the operation and evicts the cached
 * entry. getUserVipByUid reads the Redis hash first and falls back to the mapper. On a miss it
 * derives usable and remaining-open values and caches them, and it may assign a missing card
 * number. isVip and getVipDetail are built on this read.
 */
package com.zennerix.localnews.user.vip.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.common.constant.PlatformEnum;
import com.zennerix.localnews.common.rediskey.UserRedisKey;
import com.zennerix.localnews.user.account.UserAccountService;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.domain.UserVipHistoryMapper;
import com.zennerix.localnews.user.domain.UserVipMapper;
import com.zennerix.localnews.user.domain.vip.UserActiveCodeMapper;
import com.zennerix.localnews.user.dto.LocationUserInfoDTO;
import com.zennerix.localnews.user.dto.UserAccountDTO;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.dto.vip.ActiveCodeDTO;
import com.zennerix.localnews.user.dto.vip.VipActivationResultDTO;
import com.zennerix.localnews.user.enums.ActivationVipEnum;
import com.zennerix.localnews.user.enums.ActivationVipStatusEnum;
import com.zennerix.localnews.user.invite.InviteRecordService;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.model.VipCardInfoDTO;
import com.zennerix.localnews.user.model.VipInfoDetailDTO;
import com.zennerix.localnews.user.model.param.VipQueryParam;
import com.zennerix.localnews.user.param.ActivationUserVipParam;
import com.zennerix.localnews.user.param.VipActivationCodeParam;
import com.zennerix.localnews.user.param.VipPaymentCallbackParam;
import com.zennerix.localnews.user.properties.UserVipProperties;
import com.zennerix.localnews.user.support.UserRankService;
import com.zennerix.localnews.user.utils.NumberConvertUtils;
import com.zennerix.localnews.user.vip.ActiveCodeService;
import com.zennerix.localnews.user.vip.UserVipService;
import com.zennerix.localnews.user.vip.VipCardService;
import com.zennerix.localnews.user.vip.activation.ActivationVipManager;
import com.zennerix.localnews.user.vip.code.ActiveCodeProcessContext;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.user.vo.UserVip;
import com.zennerix.localnews.user.vo.UserVipHistory;
import com.zennerix.localnews.user.vo.vip.UserActiveCodeBean;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 会员模块 服务实现类
 *
 */
@Service("userUserVipServiceImpl")
public class UserVipServiceImpl extends BaseService implements UserVipService {

    /**
     * Source of the VIP card configuration that getVipCardList returns as is.
     */
    private final UserVipProperties userVipProperties;
    private final RedisHashMapAdapter redisHashMapAdapter;
    private final UserVipMapper userVipMapper;
    private final UserVipHistoryMapper userVipHistoryMapper;
    private final ActivationVipManager activationVipManager;
    private final ActiveCodeService activeCodeService;
    private final VipCardService vipCardService;
    /**
     * Not set by the constructor; getUserService fills it from the Spring context on first use.
     */
    private UserService userService;
    private final UserActiveCodeMapper userActiveCodeMapper;
    private final InviteRecordService inviteRecordService;
    private UserAccountService userAccountService;
    private UserRankService userRankService;
    private final RedisSetAdapter redisSetAdapter;

    /**
     * Injects every collaborator except UserService, which is looked up lazily through
     * getUserService.
     */
    @Autowired
    public UserVipServiceImpl(UserVipProperties userVipProperties, RedisHashMapAdapter redisHashMapAdapter,
                              UserVipMapper userVipMapper,
                              UserVipHistoryMapper userVipHistoryMapper,
                              ActivationVipManager activationVipManager,
                              ActiveCodeService activeCodeService, VipCardService vipCardService,
                              UserActiveCodeMapper userActiveCodeMapper, InviteRecordService inviteRecordService,
                              UserAccountService userAccountService, UserRankService userRankService, RedisSetAdapter redisSetAdapter) {
        this.userVipProperties = userVipProperties;
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.userVipMapper = userVipMapper;
        this.userVipHistoryMapper = userVipHistoryMapper;
        this.activationVipManager = activationVipManager;
        this.activeCodeService = activeCodeService;
        this.vipCardService = vipCardService;
        this.userActiveCodeMapper = userActiveCodeMapper;
        this.inviteRecordService = inviteRecordService;
        this.userAccountService = userAccountService;
        this.userRankService = userRankService;
        this.redisSetAdapter = redisSetAdapter;
    }

    /**
     * 懒加载获取UserService
     *
     * @return UserService
     */
    public UserService getUserService() {
        // Only the first call looks the bean up in the Spring context; later calls reuse the
        // stored reference.
        if (userService == null) {
            userService = SpringContextHolder.getBean(UserService.class);
        }
        return userService;
    }

    @Override
    public List<VipCardInfoDTO> getVipCardList() {
        return userVipProperties.getCardConfig();
    }

    @Override
    public VipCardInfoDTO getVipCardInfo(String id) {
        List<VipCardInfoDTO> list = getVipCardList();
        // Linear scan over the configured cards, returning the first whose id equals the argument,
        // or null when none matches.
        for (VipCardInfoDTO entity : list) {
            if (entity.getId().equals(id)) {
                return entity;
            }
        }
        return null;
    }

    @Override
    public VipActivationResultDTO execActivationVipByCode(VipActivationCodeParam vipActivationCodeParam, Integer type) {
        // Fails with a RuntimeException before any work when the user id is null or the code is
        // empty.
        checkParam(vipActivationCodeParam);
        ActivationUserVipParam param = new ActivationUserVipParam();
        // Copies matching properties, then sets code and user id explicitly; channel falls back to
        // chnl only when the copied channel is empty.
        BeanUtils.copyProperties(vipActivationCodeParam, param);
        param.setCode(vipActivationCodeParam.getCode());
        param.setUserId(vipActivationCodeParam.getUserId());
        param.setActivationVipEnum(ActivationVipEnum.ACTIVATION_CODE);
        param.setPlatformEnum(vipActivationCodeParam.getPlatform());
        if (StringUtils.isEmpty(param.getChannel())) {
            param.setChannel(vipActivationCodeParam.getChnl());
        }
        logger.debug("激活码激活参数：[{}]", JSONObject.toJSONString(vipActivationCodeParam));
        // Only type 1 runs the popup pre-check: result 1 or 0 is returned directly, while result 3
        // means "no decision" and falls through to the normal activation.
        if (Objects.equals(type, 1)) {
            VipActivationResultDTO result = new VipActivationResultDTO();
            noChanceToActiveVip(param, result);
            if (Objects.equals(result.getResult(), 1) || Objects.equals(result.getResult(), 0)) {
                return result;
            }
        }
        // The manager's message supplies the text, and its "ak" parameter, cast to Integer,
        // becomes the result code.
        Message message = activationVipManager.activationVip(param);
        VipActivationResultDTO result = new VipActivationResultDTO();
        result.setMsg(message.getLastMessage());
        result.setResult((Integer) message.getParam("ak"));
        return result;
    }

    private void checkParam(VipActivationCodeParam param) {
        if (null == param.getUserId()) {
            throw new RuntimeException("用户id不能为空");
        } else if (StringUtils.isEmpty(param.getCode())) {
            throw new RuntimeException("激活码不能为空");
        }
    }

    /**
     * 开通vip弹窗
     */
    private void noChanceToActiveVip(ActivationUserVipParam param, VipActivationResultDTO result) {
        // The pre-check only applies when the platform equals 3; every other platform ends at the
        // final result 3.
        if (Objects.equals(param.getPlatformEnum(), 3)) {
            User user = getUserService().selectByPrimaryKey(param.getUserId());
            // A user whose state is not 2 gets result 3 and goes through the normal activation
            // path.
            if (!user.getState().equals((byte) 2)) {
                result.setResult(3);
                return;
            }
            // An unknown code gives result 0 with an error message, so the caller returns it
            // without calling the manager.
            UserActiveCodeBean activeCodeBean = userActiveCodeMapper.selectByCode(param.getCode());
            if (null == activeCodeBean) {
                result.setResult(0);
                result.setMsg("激活码错误");
                return;
            }
            // When the code has no uses left, the invite is still recorded against the code's
            // owner. The popup text naming the inviter is stored, and result 1 is returned, so no
            // VIP is granted here.
            if (activeCodeBean.getMaxTimes() < 1) {
                inviteRecordService.addInviteRecord(activeCodeBean.getUserId(), param.getUserId(), param.getChannel());
                User userInvite = getUserService().selectByPrimaryKey(activeCodeBean.getUserId());
                String windowInfo = "哎呀你来晚了\n你的好友" + userInvite.getNickname() + "的5个VIP名额\n已经被其他朋友抢完了";
                // The popup text is stored in the ACTIVE_VIP_HAS_NOT_CHANCE hash, with the user id
                // as the field.
                redisHashMapAdapter.put(UserRedisKey.ACTIVE_VIP_HAS_NOT_CHANCE, String.valueOf(param.getUserId()), windowInfo);
                result.setResult(1);
                result.setMsg("激活成功");
                return;
            }
        }
        result.setResult(3);
    }

    @Override
    public Boolean execActivationVipByPay(VipPaymentCallbackParam callbackParam) {
        // Translates a payment callback into a PAY activation and reports only whether the
        // manager's message succeeded.
        ActivationUserVipParam param = new ActivationUserVipParam();
        param.setOrderId(callbackParam.getOrderId());
        // A missing platform defaults to the Android platform code.
        param.setPlatformEnum(null == callbackParam.getPlatformEnum() ?
                PlatformEnum.ANDROID.getCode() : callbackParam.getPlatformEnum());
        param.setChannel(callbackParam.getChannel());
        param.setUserId(callbackParam.getUserId());
        param.setVipCardId(callbackParam.getVipCardId());
        param.setActivationVipEnum(ActivationVipEnum.PAY);
        // platform and chnl are copied from platformEnum and channel, so both field pairs carry
        // the same values.
        param.setPlatform(param.getPlatformEnum());
        param.setChnl(param.getChannel());
        return activationVipManager.activationVip(param).isSuccess();
    }

    @Override
    public Message createVip(ActivationUserVipParam param) {
        // Any existing row, whatever its status, blocks creation with a failure message; existing
        // members go through execRenew instead.
        UserVip existsVip = userVipMapper.selectByUserId(param.getUserId());
        if (null != existsVip) {
            logger.warn("用户VIP资格重复激活，请求参数：{}", JSON.toJSONString(param));
            return Message.build(false, "用户已经是VIP,无需重复激活");
        }
        ActiveCodeProcessContext context = ActiveCodeProcessContext.builder()
                .userId(param.getUserId())
                .code(param.getCode())
                .activationVipType(param.getActivationVipEnum())
                .build();
        // activeCodeService.process supplies the card number and active code stored on the new
        // row.
        ActiveCodeDTO activeCodeDTO = activeCodeService.process(context);
        Date now = new Date();
        UserVip userVip = new UserVip();
        userVip.setId(nextId());
        userVip.setUserId(param.getUserId());
        userVip.setCard(activeCodeDTO.getCardNo());
        userVip.setActiveCode(activeCodeDTO.getActiveCode());
        userVip.setCreateTime(now);
        userVip.setChannel(param.getChannel());
        userVip.setStatus(1);
        // Expiry is counted in days from creation; for example, a duration of 30 gives an expiry
        // 30 days after now.
        userVip.setExpiredDate(DateUtils.addField(now, Calendar.DAY_OF_YEAR, param.getDuration()));
        userVip.setType(param.getActivationVipEnum().getCode());
        // The insert count is passed on and added to the history insert count, giving 2 when both
        // rows are written.
        int result = userVipMapper.insert(userVip);
        return saveVipHistory(param, now, userVip, result, "开通VIP");
    }

    private Message saveVipHistory(ActivationUserVipParam param, Date now, UserVip userVip, int result,
                                   String operation) {
        UserVipHistory history = new UserVipHistory();
        // The history row shares the timestamp of the VIP write and links to the VIP row by its
        // id.
        history.setId(nextId());
        history.setVipId(userVip.getId());
        history.setOperation(operation);
        history.setUserId(param.getUserId());
        history.setOrderId(param.getOrderId());
        history.setCreateTime(now);
        result += userVipHistoryMapper.insert(history);
        // Evicting the cache after the writes makes the next getUserVipByUid reload the row from
        // the database.
        removeCache(param.getUserId());
        return Message.build(result);
    }

    @Override
    public Message execRenew(ActivationUserVipParam param) {
        // Uses the cached read. A result that is null or has no id is treated as "not a member"
        // and is handed to createVip.
        UserVip userVip = getUserVipByUid(param.getUserId());
        if (null == userVip || null == userVip.getId()) {
            logger.warn("续约时，用户未开通VIP，请求参数：{}", JSON.toJSONString(param));
            return createVip(param);
        }
        Date now = new Date();
        userVip.setStatus(ActivationVipStatusEnum.USEFUL.getStatus());
        // The new expiry counts from the current time, not from the old expiry; for example,
        // renewing for 30 days with 10 days left gives 30 days from now.
        userVip.setExpiredDate(DateUtils.addField(new Date(), Calendar.DAY_OF_YEAR, param.getDuration()));
        int result = userVipMapper.vipRenew(userVip);
        // Records the renewal with its own operation text and evicts the cache, as creation does.
        return saveVipHistory(param, now, userVip, result, "重新开通VIP");
    }

    /**
     * 兼容处理
     *
     * @param userVip 用户VIP信息
     */
    private void execFixCardNo(UserVip userVip) {
        // Only a usable membership with a blank card gets a card number, and only when the user
        // has a non-blank location code; otherwise the object is left unchanged.
        if (Objects.equals(userVip.getUsable(), Boolean.TRUE)
                && org.apache.commons.lang3.StringUtils.isBlank(userVip.getCard())) {
            LocationUserInfoDTO locationUserInfo = getUserService().getLocationUserInfo(userVip.getUserId());
            if (Objects.nonNull(locationUserInfo)
                    && org.apache.commons.lang3.StringUtils.isNotBlank(locationUserInfo.getLocationCode())) {
                // The new card number comes from the user's location code; it is persisted, set on
                // the returned object and the cached entry is evicted.
                String newCardNo = vipCardService.nextCard(locationUserInfo.getLocationCode());
                userVipMapper.updateCardNo(userVip.getUserId(), newCardNo);
                userVip.setCard(newCardNo);
                removeCache(userVip.getUserId());
                logger.info("填充用户卡号信息，用户ID：{},所属地区：{},卡号：{}", userVip.getId(), locationUserInfo.getLocationCode(), newCardNo);
            }
        }
    }

    @Override
    public UserVip getUserVipByUid(Long userId) {
        // Cache entries live in ten hashes, chosen by userId % 10, with the user id as the field;
        // for example, user 1234 lands in bucket 4.
        KeyGenerator key = buildVipInfoCacheKey(userId);
        UserVip userVipInfo = redisHashMapAdapter.get(key, String.valueOf(userId), UserVip.class);
        if (null == userVipInfo) {
            userVipInfo = userVipMapper.selectByUserId(userId);
            // A user without a row gets a placeholder in WAIT_USE status, and the placeholder is
            // cached, so repeated lookups for non-members skip the database.
            if (null == userVipInfo) {
                userVipInfo = new UserVip(userId, ActivationVipStatusEnum.WAIT_USE.getStatus());
            } else {
                // The remaining opens come from the membership's activation code's maxTimes; a
                // code that cannot be found counts as used up (0).
                UserActiveCodeBean activeCodeInfo = activeCodeService.getActiveCode(userVipInfo.getActiveCode());
                if (Objects.isNull(activeCodeInfo)) {
                    //此处兼容老数据，将不存在的激活码处理成用完
                    userVipInfo.setLeftOpenNum(0);
                } else {
                    userVipInfo.setLeftOpenNum(activeCodeInfo.getMaxTimes());
                }
            }
            // usable is derived only when the cache is filled, so a cached entry keeps the value
            // it had when it was stored.
            userVipInfo.setUsable(Objects.equals(ActivationVipStatusEnum.USEFUL.getStatus(),
                    userVipInfo.getStatus()));
            redisHashMapAdapter.put(key, String.valueOf(userId), userVipInfo);
        }

        // The card-number check runs on every read, including cache hits.
        execFixCardNo(userVipInfo);
        return userVipInfo;
    }

    @Override
    public Boolean isVip(Long userId) {
        // A null id returns false without touching the cache or the database.
        if (null == userId) {
            return false;
        }
        UserVip userVip = getUserVipByUid(userId);
        // Only the stored status is compared with USEFUL; the placeholder's WAIT_USE status gives
        // false, and the expiry date is not checked here.
        return Objects.equals(userVip.getStatus(), ActivationVipStatusEnum.USEFUL.getStatus());
    }

    @Override
    public List<UserVip> getExpiredVipList(Integer status, Date expiredDate) {
        // Straight pass-through to the mapper query.
        return userVipMapper.getUserVipList(status, expiredDate);
    }

    @Override
    public int updateBatchStatusByUid(Integer status, List<Long> userIds) {
        // Updates only the table; cached entries for these users are not removed by this method.
        return userVipMapper.updateBatchStatusByUid(status, userIds);
    }

    private KeyGenerator buildVipInfoCacheKey(Long userId) {
        // Appends the bucket number to a copy of the base key.
        return RedisConfig.USER_VIP_INFO.copy().appendKey(userId % 10);
    }

    @Override
    public void removeCache(Long userId) {
        redisHashMapAdapter.remove(buildVipInfoCacheKey(userId), String.valueOf(userId));
    }

    @Override
    public VipInfoDetailDTO getVipDetail(VipQueryParam param) {
        // The VIP fields come from the cached read and are copied by matching property names; the
        // expiry date is then formatted as a string, or left empty when null.
        UserVip userVip = getUserVipByUid(param.getUserId());

        VipInfoDetailDTO userVipDetail = new VipInfoDetailDTO();
        BeanUtils.copyProperties(userVip, userVipDetail);
        userVipDetail.setExpiredDate(null == userVip.getExpiredDate() ? "" :
                DateUtils.formatDate(userVip.getExpiredDate()));
        UserAccountDTO userAccount = userAccountService.getUserAccount(param.getUserId());
        // A null saved-cash amount is shown as a zero rebate.
        if (userAccount.getSaveCash() != null) {
            userVipDetail.setRebateAmount(userAccount.getSaveCash());
        } else {
            userVipDetail.setRebateAmount(BigDecimal.ZERO);
        }

        UserInfoDTO userCache = getUserService().getUserCache(param.getUserId());
        userVipDetail.setNickName(userCache.getNickname());
        userVipDetail.setHeadImg(userCache.getHeadImg());
        // The phone number is masked by hideMobile before it is returned.
        userVipDetail.setPhone(StringUtils.hideMobile(userCache.getPhone()));
        userVipDetail.setTalentLevel(userCache.getTalentLevel());

        // Only the MAIN scene adds the area ranking figures and consumes the new-rebate flag.
        if ("MAIN".equals(param.getScene())) {
            String saveCashPercent;
            Long vipTotal;

            // Without an area code, the total is 0 and the percentage is "0%", and no ranking
            // calls are made.
            if (null == param.getAreaCode()) {
                vipTotal = 0L;
                saveCashPercent = "0%";
            } else {
                vipTotal = userRankService.getVipTotal(param.getAreaCode());
                Long saveCashRank = userRankService.getSaveCashRank(param.getUserId(), param.getAreaCode());
                Long total = userRankService.getTotal(param.getAreaCode());
                // The percentage is formatted from the user's saved-cash rank, the area total and
                // the user's saved cash.
                saveCashPercent = NumberConvertUtils.formatSaveCashPercent(saveCashRank, total, userAccount.getSaveCash());
            }

            userVipDetail.setRebatePercent(saveCashPercent);
            userVipDetail.setTotalVip(NumberConvertUtils.formatNum(vipTotal));

            consumeSaveCashEvent(param, userVipDetail);
        }

        return userVipDetail;
    }

    @Override
    public Boolean activeVipPay(ActivationUserVipParam param) {
        // A null user id returns false before anything is changed.
        if (null == param.getUserId()) {
            return false;
        }
        // Always forces a PAY activation with channel "buy goods" and card id "1", overwriting
        // whatever the caller set.
        param.setActivationVipEnum(ActivationVipEnum.PAY);
        param.setChannel("buy goods");
        param.setVipCardId("1");
        return activationVipManager.activationVip(param).isSuccess();
    }

    private void consumeSaveCashEvent(VipQueryParam param, VipInfoDetailDTO userVipDetail) {
        // Works as a one-shot flag: the first MAIN detail view after the user was added to the set
        // shows addRebate true and removes the user from the set, so later views show false.
        if (redisSetAdapter.exists(RedisConfig.HAS_NEW_SAVE_CASH_EVENT_CACHE, param.getUserId())) {
            userVipDetail.setAddRebate(Boolean.TRUE);
            redisSetAdapter.remove(RedisConfig.HAS_NEW_SAVE_CASH_EVENT_CACHE, param.getUserId());
        } else {
            userVipDetail.setAddRebate(Boolean.FALSE);
        }
    }

}
