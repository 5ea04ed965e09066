/*
 * Builds and stores a user's own activation code, for the activation strategies that differ only
 * in card type, card number and area. Each call draws a fresh id and code and inserts one enabled
 * row with no uses yet. It then writes the new code and card number back into the caller's
 * ActiveCodeProcessContext and also returns them.
 */
package com.zennerix.localnews.user.vip.code;

import com.zennerix.localnews.user.domain.vip.UserActiveCodeMapper;
import com.zennerix.localnews.user.dto.vip.ActiveCodeDTO;
import com.zennerix.localnews.user.enums.ActiveCodeTypeEnum;
import com.zennerix.localnews.user.enums.AppConst;
import com.zennerix.localnews.user.vip.ActiveCodeService;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.localnews.user.vo.vip.UserActiveCodeBean;

import java.util.Date;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * Saves the code of its own that a new VIP hands on to friends, for the manual, channel and sub activations.
 */
@Component
public class OwnActiveCodeWriter {

    private final ActiveCodeService activeCodeService;

    private final UserActiveCodeMapper userActiveCodeMapper;

    private final SequenceCreater sequenceCreater;

    public OwnActiveCodeWriter(@Lazy ActiveCodeService activeCodeService, UserActiveCodeMapper userActiveCodeMapper,
                               SequenceCreater sequenceCreater) {
        this.activeCodeService = activeCodeService;
        this.userActiveCodeMapper = userActiveCodeMapper;
        this.sequenceCreater = sequenceCreater;
    }

    /**
     * Package-private, so only strategies in this package call it. The context must carry the user
     * id. If the insert throws, the context is left untouched, because the new code and card
     * number are set on it only after insert returns.
     */
    ActiveCodeDTO save(ActiveCodeProcessContext params, ActiveCodeTypeEnum cardType, String cardNo, Integer maxTimes,
                       String areaCode) {
        UserActiveCodeBean code = new UserActiveCodeBean();
        code.setId(sequenceCreater.nextLongId());
        code.setUserId(params.getUserId());
        code.setCardType(cardType.getCode());
        code.setActiveCode(activeCodeService.nextCode());
        code.setCardNo(cardNo);
        code.setMaxTimes(maxTimes);
        // A new code starts with no activations; maxTimes is the limit it can reach.
        code.setActiveTimes(0);
        code.setAreaCode(areaCode);
        code.setStatus(AppConst.ENABLE);
        code.setCreateTime(new Date());
        userActiveCodeMapper.insert(code);
        // The caller reads the new code and card number from the context as well as from the
        // returned DTO.
        params.setNewActiveCode(code.getActiveCode());
        params.setNewCardNo(code.getCardNo());
        return ActiveCodeDTO.builder().activeCode(code.getActiveCode()).cardNo(code.getCardNo()).build();
    }
}
