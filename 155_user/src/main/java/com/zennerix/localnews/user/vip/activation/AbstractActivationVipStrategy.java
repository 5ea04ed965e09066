/*
 * Runs the shared VIP activation flow for concrete strategies. execActivationVip takes a per-user
 * Redis lock, calls the subclass preCheck, then upgradeVip and afterSuccess, and falls back to
 * afterFailed when the upgrade fails or throws. upgradeVip either creates a VIP record and binds
 * an inviter through initMasterInfo, or renews an existing one, then records a first-activation
 * marker per platform. Subclasses supply the type, the invite type and the duration in days. The
 * steps pass data to each other through fields set on the shared ActivationUserVipParam.
 */
package com.zennerix.localnews.user.vip.activation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.common.constant.PlatformEnum;
import com.zennerix.localnews.common.rediskey.UserRedisKey;
import com.zennerix.localnews.user.domain.UserInviteHistoryMapper;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.dto.UserInviteBindDTO;
import com.zennerix.localnews.user.enums.ActivationVipEnum;
import com.zennerix.localnews.user.enums.ActivationVipStatusEnum;
import com.zennerix.localnews.user.enums.InviteBindMethodEnum;
import com.zennerix.localnews.user.invite.UserInviteService;
import com.zennerix.localnews.user.invite.bind.BindInviteManager;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.param.ActivationUserVipParam;
import com.zennerix.localnews.user.vip.UserVipService;
import com.zennerix.localnews.user.vo.UserInviteHistoryBean;
import com.zennerix.localnews.user.vo.UserVip;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public abstract class AbstractActivationVipStrategy {
    private static final Logger log = LoggerFactory.getLogger(AbstractActivationVipStrategy.class);

    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;

    @Autowired
    private UserService userService;

    @Autowired
    private UserInviteService userInviteService;

    @Autowired
    private BindInviteManager bindInviteManager;

    /**
     * Not injected; it is filled on the first call to getUserVipService, so read it through that
     * getter unless an earlier getter call in the same flow has already set it.
     */
    private UserVipService userVipService;

    @Autowired
    private UserInviteHistoryMapper userInviteHistoryMapper;

    @Autowired
    private DistributedLock distributedLock;

    @Autowired
    private SequenceCreater sequenceCreater;

    /**
     * Base lock key; each activation copies it and appends the user id, so concurrent activations
     * for one user contend for one lock while different users do not.
     */
    private KeyGenerator activeVip = DefaultKeyGenerator.build("user","lock","activeVip");

    /**
     * Looks the bean up from the Spring context on the first call and caches it in the field;
     * every later call returns the cached instance.
     */
    public UserVipService getUserVipService() {
        if (userVipService == null) {
            userVipService = SpringContextHolder.getBean(UserVipService.class);
        }
        return userVipService;
    }

    /**
     * 校验激活码
     *
     * @param params
     * @return
     */
    protected abstract Message preCheck(ActivationUserVipParam params);


    /**
     * 激活成功 相关操作 ，如奖励用户
     *
     * @param params
     */
    protected abstract void afterSuccess(ActivationUserVipParam params);

    /**
     * 激活失败后操作
     *
     * @param params
     */
    protected void afterFailed(ActivationUserVipParam params) {

    }

    /**
     * 执行激活VIP
     *
     * @param params
     * @return
     */
    public final Message execActivationVip(ActivationUserVipParam params) {
        log.debug("执行VIP激活流程，当前激活类型：{},请求参数：{}", getType().name(), params);
        // A fresh request id per call identifies this holder to the lock, and the same id must be
        // passed to unlock.
        String requestId = sequenceCreater.nextStringId();
        String resource = activeVip.copy().appendKey(params.getUserId()).gen();
        // If the lock is already held, for example by a repeated tap, the call returns a failure
        // at once without running any checks.
        if (!distributedLock.lock(resource,requestId)) {
            log.info("重复点击激活VIP，请求参数：{}", JSON.toJSONString(params));
            return Message.build(false, "请勿重复点击");
        }
        // afterSuccess and afterFailed run only when preCheck succeeded, so a subclass can undo
        // side effects of its preCheck in afterFailed knowing they happened.
        Message message = this.preCheck(params);
        if (message.isSuccess()) {
            try {
                // The upgrade result is appended to the pre-check message, and the combined
                // message decides whether afterSuccess runs.
                message.append(upgradeVip(params));
                if (message.isSuccess()) {
                    afterSuccess(params);
                }
            } catch (Exception e) {
                log.error("VIP激活操作失败，请求参数为：{}", params);
                log.error(e.getMessage(), e);
                // Any exception from upgradeVip or afterSuccess replaces the message with a
                // generic failure, which then triggers afterFailed below.
                message = Message.build(false, "VIP激活失败");
            }
            if (!message.isSuccess()) {
                afterFailed(params);
            }
        }
        log.debug("VIP激活完成，激活类型：{},请求参数：{},处理结果：{}", getType().name(), params, message);
        // Every result carries an ak value: subclasses set their own codes on failures, and
        // anything still lacking one, successes included, gets 1.
        if(message.getParam("ak") == null){
            message.addParam("ak", 1);
        }
        // Unlocks with the same resource and request id that were used to lock.
        distributedLock.unlock(resource,requestId);
        return message;
    }

    /**
     * 升级VIP
     *
     * @param params
     * @return
     */
    protected Message upgradeVip(ActivationUserVipParam params) {
        UserVip userVip = getUserVipService().getUserVipByUid(params.getUserId());
        // The subclass computes the duration before create or renew, and stores it on the params
        // those calls receive.
        params.setDuration(this.getDuration(params));
        Message message;
        // A record in the waiting-to-use status means no VIP has been opened yet, so a new VIP is
        // created and an inviter bound; any other status is renewed. userVipService is already set
        // here by the getter call above.
        if (Objects.equals(userVip.getStatus(), ActivationVipStatusEnum.WAIT_USE.getStatus())) {
            message = userVipService.createVip(params);
            // 建立关系
            if (message.isSuccess()) {
                initMasterInfo(params);
            }
        } else {
            message = userVipService.execRenew(params);
        }
        // 首次开通VIP时记录激活缓存：安卓端或IOS端记为2，其他端记为1
        if (params.getPlatformEnum().intValue() == PlatformEnum.ANDROID.getCode() || params.getPlatformEnum().intValue() == PlatformEnum.IOS.getCode()) {
            // The field is written only when it is empty, so the marker keeps the platform of the
            // first activation and later renewals or other platforms never overwrite it.
            if (StringUtils.isEmpty(redisHashMapAdapter.get(UserRedisKey.HASH_USER_ACTIVE_VIP_FIRST, String.valueOf(params.getUserId()), String.class))) {
                redisHashMapAdapter.put(UserRedisKey.HASH_USER_ACTIVE_VIP_FIRST, String.valueOf(params.getUserId()), "2");
            }
        } else {
            if (StringUtils.isEmpty(redisHashMapAdapter.get(UserRedisKey.HASH_USER_ACTIVE_VIP_FIRST, String.valueOf(params.getUserId()), String.class))) {
                redisHashMapAdapter.put(UserRedisKey.HASH_USER_ACTIVE_VIP_FIRST, String.valueOf(params.getUserId()), "1");
            }
        }
        return message;
    }

    /**
     * 填充师徒关系信息
     *
     * @param param
     */
    public void initMasterInfo(ActivationUserVipParam param) {
        log.debug("建立师徒关系，请求参数：{}", param);
        // The user's nickname is stored on the params so that subclasses can use it in push
        // messages after success.
        UserInfoDTO userInfoDTO = userService.getUserCache(param.getUserId());
        param.setUserName(userInfoDTO.getNickname());

        // Code activation binds the code owner as inviter; pay activation binds with the
        // welfare-VIP method and the callback flag and no explicit inviter. Any other type binds
        // nothing.
        if (ActivationVipEnum.ACTIVATION_CODE.equals(this.getType())) {
            UserInviteBindDTO userInviteBindDTO = new UserInviteBindDTO();
            userInviteBindDTO.setInviteBindMethodEnum(InviteBindMethodEnum.ACTIVE_CODE);
            userInviteBindDTO.setUserId(param.getUserId());
            userInviteBindDTO.setInviteUserId(param.getCodeUserId());
            userInviteBindDTO.setActiveCodeHasTime(true);
            UserInviteHistoryBean userInviteHistoryBean = bindInviteManager.bindInvite(userInviteBindDTO);
            // masterId stays unset when no binding is returned, which makes subclasses skip master
            // pushes and rewards.
            if (null != userInviteHistoryBean) {
                param.setMasterId(userInviteHistoryBean.getInviteUserId());
            }
        } else if (ActivationVipEnum.PAY.equals(this.getType())) {
            UserInviteBindDTO userInviteBindDTO = new UserInviteBindDTO();
            userInviteBindDTO.setInviteBindMethodEnum(InviteBindMethodEnum.WELFARE_VIP);
            userInviteBindDTO.setUserId(param.getUserId());
            userInviteBindDTO.setIsCallback(true);
            UserInviteHistoryBean userInviteHistoryBean = bindInviteManager.bindInvite(userInviteBindDTO);
            log.info(">>>>>>>>>>2---preCheckCommon 【{}】", JSONObject.toJSONString(userInviteHistoryBean));
            if (null != userInviteHistoryBean) {
                param.setMasterId(userInviteHistoryBean.getInviteUserId());
            }
        }
    }

    /**
     * 获取邀请类型
     *
     * @return
     */
    abstract InviteTypeEnum getInviteType();

    /**
     * 类型
     *
     * @return
     */
    public abstract ActivationVipEnum getType();

    /**
     * 获取开通/续费时长
     *
     * @param activeUserVipParam
     * @return
     */
    abstract int getDuration(ActivationUserVipParam activeUserVipParam);
}
