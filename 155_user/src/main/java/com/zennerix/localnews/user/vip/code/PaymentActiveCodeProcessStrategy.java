package com.zennerix.localnews.user.vip.code;

import com.zennerix.localnews.user.domain.vip.UserActiveCodeMapper;
import com.zennerix.localnews.user.dto.vip.ActiveCodeDTO;
import com.zennerix.localnews.user.enums.ActiveCodeTypeEnum;
import com.zennerix.localnews.user.enums.AppConst;
import com.zennerix.localnews.user.properties.UserVipProperties;
import com.zennerix.localnews.user.vip.ActiveCodeService;
import com.zennerix.localnews.user.vip.VipCardService;
import com.zennerix.localnews.user.vo.vip.UserActiveCodeBean;
import com.zennerix.newidea.component.uuid.SequenceCreater;

import java.util.Date;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * A VIP opened by payment gets a code and card number of its own, which the user can hand on to the default number
 * of friends.
 */
@Component
public class PaymentActiveCodeProcessStrategy implements IActiveCodeProcessStrategy {

    private final ActiveCodeService activeCodeService;

    private final VipCardService vipCardService;

    private final UserActiveCodeMapper userActiveCodeMapper;

    private final UserVipProperties userVipProperties;

    private final SequenceCreater sequenceCreater;

    public PaymentActiveCodeProcessStrategy(@Lazy ActiveCodeService activeCodeService, VipCardService vipCardService,
                                            UserActiveCodeMapper userActiveCodeMapper, UserVipProperties userVipProperties,
                                            SequenceCreater sequenceCreater) {
        this.activeCodeService = activeCodeService;
        this.vipCardService = vipCardService;
        this.userActiveCodeMapper = userActiveCodeMapper;
        this.userVipProperties = userVipProperties;
        this.sequenceCreater = sequenceCreater;
    }

    @Override
    public ActiveCodeDTO process(ActiveCodeProcessContext params) {
        UserActiveCodeBean code = new UserActiveCodeBean();
        code.setId(sequenceCreater.nextLongId());
        code.setUserId(params.getUserId());
        code.setCardType(ActiveCodeTypeEnum.PAYMENT.getCode());
        code.setActiveCode(activeCodeService.nextCode());
        code.setCardNo(vipCardService.nextCard(String.valueOf(ActiveCodeTypeEnum.PAYMENT.getCode())));
        code.setMaxTimes(userVipProperties.getDefaultCodeNum());
        code.setActiveTimes(0);
        code.setAreaCode(params.getUserAreaCode());
        code.setStatus(AppConst.ENABLE);
        code.setCreateTime(new Date());
        userActiveCodeMapper.insert(code);
        params.setNewActiveCode(code.getActiveCode());
        params.setNewCardNo(code.getCardNo());
        return ActiveCodeDTO.builder().activeCode(code.getActiveCode()).cardNo(code.getCardNo()).build();
    }

    @Override
    public ActiveCodeTypeEnum match() {
        return ActiveCodeTypeEnum.PAYMENT;
    }
}
