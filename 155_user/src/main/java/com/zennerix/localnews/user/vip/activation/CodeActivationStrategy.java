/*
 * Activates VIP with a redemption code. preCheck validates the code format, looks up a usable
 * code, and rejects used-up codes and users who are already VIP. It then takes one use off the
 * code before the base class upgrades the user. On success it reports a point event naming the
 * code owner, clears the owner's VIP cache and pushes a message to the bound master. On failure it
 * returns the use and removes the code-user relation. Activation lasts one calendar year counted
 * in days.
 */
package com.zennerix.localnews.user.vip.activation;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.common.param.PointReportParam;
import com.zennerix.localnews.user.domain.vip.UserActiveRelationMapper;
import com.zennerix.localnews.user.dto.LocationUserInfoDTO;
import com.zennerix.localnews.user.enums.ActivationVipEnum;
import com.zennerix.localnews.user.integration.BizLogIntegrationService;
import com.zennerix.localnews.user.integration.PushMsgIntegrationService;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.param.ActivationUserVipParam;
import com.zennerix.localnews.user.vip.ActiveCodeService;
import com.zennerix.localnews.user.vo.UserVip;
import com.zennerix.localnews.user.vo.vip.UserActiveCodeBean;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;

import java.time.LocalDate;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

@Component
@Primary
public class CodeActivationStrategy extends AbstractActivationVipStrategy {
    private static final Logger log = LoggerFactory.getLogger(CodeActivationStrategy.class);

    /**
     * 消息通知
     */
    private final PushMsgIntegrationService pushMsgIntegrationService;

    /**
     * 用户服务
     */
    private final UserService userService;

    /**
     * bizlog 服务
     */
    private final BizLogIntegrationService bizLogIntegrationService;

    /**
     * 激活码服务
     */
    private final ActiveCodeService activeCodeService;

    private final UserActiveRelationMapper userActiveRelationMapper;
    /**
     * 校验激活码合法性的正则
     */
    private Pattern pattern = Pattern.compile("[0-9a-zA-Z]{1,}");

    @Autowired
    public CodeActivationStrategy(PushMsgIntegrationService pushMsgIntegrationService,
                                  UserService userService,
                                  BizLogIntegrationService bizLogIntegrationService,
                                  ActiveCodeService activeCodeService,
                                  UserActiveRelationMapper userActiveRelationMapper) {
        this.pushMsgIntegrationService = pushMsgIntegrationService;
        this.userService = userService;
        this.bizLogIntegrationService = bizLogIntegrationService;
        this.activeCodeService = activeCodeService;
        this.userActiveRelationMapper = userActiveRelationMapper;
    }


    /**
     * With matches() the whole code must be one or more ASCII letters or digits, so AB12 passes
     * and AB-12 fails before any lookup. Failures carry ak 0 for a malformed or unknown code, 2
     * when the user is already VIP, and 3 when no uses remain or the decrement fails.
     */
    @Override
    public Message preCheck(ActivationUserVipParam params) {
        // 校验激活码格式
        if (!pattern.matcher(params.getCode()).matches()) {
            log.info("输入的激活码格式错误，激活码为：[{}]", params.getCode());
            return Message.build(false, "激活码格式错误").addParam("ak", 0);
        }

        UserActiveCodeBean activeCodeInfo = activeCodeService.getUsableActiveCode(params.getCode());
        // 校验激活码是否存在
        if (null == activeCodeInfo) {
            log.info("用户输入的激活码不存在，激活码为：[{}]", params.getCode());
            return Message.build(false, "激活码不存在或已失效").addParam("ak", 0);
        }
        // 最大次数为空或不大于0时视为次数已用完
        if (null == activeCodeInfo.getMaxTimes() || activeCodeInfo.getMaxTimes() <= 0) {
            return Message.build(false, "激活码次数已用完").addParam("ak", 3);
        }
        // An already usable VIP is rejected before the decrement, so no use is taken from the
        // code.
        UserVip openUserVip = getUserVipService().getUserVipByUid(params.getUserId());
        if (openUserVip.getUsable()) {
            log.info("{}已经是VIP,重复进行了激活", params.getUserId());
            return Message.build(false, "你已经是VIP,不需要重复激活.").addParam("ak", 2);
        }
        // The use is taken here, before the upgrade; the base class calls afterFailed only after
        // this preCheck succeeded, so the use is given back only when it was actually taken.
        Message message = activeCodeService.decrementWithRetry(params.getCode());
        if (message.isSuccess()) {
            // The code owner's id is kept on the params for the point report and cache removal in
            // afterSuccess, and as the inviter in initMasterInfo.
            params.setCodeUserId(activeCodeInfo.getUserId());
        } else {
            message.addParam("ak", 3);
        }
        // The default channel is set whether or not the checks passed.
        if (StringUtils.isBlank(params.getChannel())) {
            params.setChannel("CODE");
        }
        return message;
    }

    @Override
    protected void afterFailed(ActivationUserVipParam params) {
        // Gives back the use taken in preCheck and deletes the relation row for this code and
        // user.
        activeCodeService.incrementWithRetry(params.getCode());
        userActiveRelationMapper.removeRelation(params.getCode(),params.getUserId());
    }

    @Override
    protected void afterSuccess(ActivationUserVipParam params) {
        // This id is set whenever the decrement succeeded, which is always the case once
        // afterSuccess runs. The event value is 119. plus the owner id, so owner 42 gives 119.42.
        if (null != params.getCodeUserId()) {
            PointReportParam reportParam = PointReportParam.build(params)
                    .e("3034").ev("119." + params.getCodeUserId())
                    .put("uid", String.valueOf(params.getUserId()));
            if (params.getPlatformEnum() != null) {
                reportParam.dtype(params.getPlatformEnum().toString());
            }
            bizLogIntegrationService.point(reportParam);
            // The owner's cached VIP data is dropped so that the next read reloads it.
            getUserVipService().removeCache(params.getCodeUserId());
        }
        // masterId is set only on the first-activation path and only when a binding was made, so
        // renewals send no push.
        if (null != params.getMasterId()) {
            LocationUserInfoDTO location = userService.getLocationUserInfo(params.getMasterId());
            if (location != null) {
                pushMsgIntegrationService.pushMasterReceiveMessage(params.getMasterId(), params.getUserName(), location);
            } else {
                log.error("用户[{}]无所属地区信息，不发送推送" , params.getMasterId());
            }
        }
    }

    @Override
    InviteTypeEnum getInviteType() {
        return InviteTypeEnum.ACTIVE_CODE;
    }

    @Override
    public ActivationVipEnum getType() {
        return ActivationVipEnum.ACTIVATION_CODE;
    }

    @Override
    int getDuration(ActivationUserVipParam activeUserVipParam) {
        // Counts the days from today to the same date next year: 366 when that span crosses 29
        // February, otherwise 365.
        LocalDate current = LocalDate.now();
        LocalDate nextYear = LocalDate.now().plusYears(1);
        return (int) (nextYear.toEpochDay() - current.toEpochDay());
    }
}
