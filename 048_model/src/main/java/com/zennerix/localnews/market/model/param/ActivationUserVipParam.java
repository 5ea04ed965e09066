/*
 * Parameters for opening a VIP membership, shaped like what the user module's buyVip facade
 * accepts. orderId is typed Object, so any id type fits, and activationVipEnum selects the
 * activation kind.
 */
package com.zennerix.localnews.market.model.param;

import com.zennerix.localnews.user.enums.ActivationVipEnum;
import lombok.Data;

/**
 * 开通 VIP 的参数，与用户模块 facade/user/vip/open/buyVip 接收的参数一致
 */
@Data
public class ActivationUserVipParam {
    private Long userId;
    private Integer duration;
    private Integer platformEnum;
    private Long codeUserId;
    private Object orderId;
    private String vipCardId;
    private String channel;
    private Long masterId;
    private String userName;
    private String code;
    private ActivationVipEnum activationVipEnum;
}
