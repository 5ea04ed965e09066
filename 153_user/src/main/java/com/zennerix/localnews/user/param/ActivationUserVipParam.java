/*
 * Gathers the inputs of one VIP activation: user, duration, order, card, code, channel and master
 * fields, plus an ActivationVipEnum. Setting callSuper=false keeps BasicParam's fields out of
 * equals and hashCode.
 */
package com.zennerix.localnews.user.param;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.user.enums.ActivationVipEnum;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ActivationUserVipParam extends BasicParam {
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
