package com.zennerix.localnews.user.param;

import lombok.Data;

@Data
@lombok.EqualsAndHashCode(callSuper = false)
public class ActivationUserVipParam extends com.zennerix.localnews.common.vo.BasicParam {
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
    private com.zennerix.localnews.user.enums.ActivationVipEnum activationVipEnum;
}
