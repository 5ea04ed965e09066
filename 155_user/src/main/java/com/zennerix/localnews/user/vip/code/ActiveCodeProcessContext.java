/*
 * Holds one user's activation-code request and the values derived while handling it: the submitted
 * code, its types, the source code record and the newly issued code and card number. Lombok adds
 * getters, setters and a builder, so a strategy can fill in later values as it goes.
 */
package com.zennerix.localnews.user.vip.code;

import com.zennerix.localnews.user.enums.ActivationVipEnum;
import com.zennerix.localnews.user.enums.ActiveCodeTypeEnum;
import com.zennerix.localnews.user.vo.vip.UserActiveCodeBean;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ActiveCodeProcessContext {
    private Long userId;
    private String code;
    private ActivationVipEnum activationVipType;
    private ActiveCodeTypeEnum activeCodeType;
    private UserActiveCodeBean sourceCodeInfo;
    private String newActiveCode;
    private String newCardNo;

    private String userAreaCode;

    /**
     * Package-private, so other packages must create instances through builder(), whose build()
     * calls this constructor.
     */
    ActiveCodeProcessContext(Long userId, String code, ActivationVipEnum activationVipType, ActiveCodeTypeEnum activeCodeType, UserActiveCodeBean sourceCodeInfo, String newActiveCode, String newCardNo, String userAreaCode) {
        this.userId = userId;
        this.code = code;
        this.activationVipType = activationVipType;
        this.activeCodeType = activeCodeType;
        this.sourceCodeInfo = sourceCodeInfo;
        this.newActiveCode = newActiveCode;
        this.newCardNo = newCardNo;
        this.userAreaCode = userAreaCode;
    }

    public static ActiveCodeProcessContextBuilder builder() {
        return new ActiveCodeProcessContextBuilder();
    }
}
