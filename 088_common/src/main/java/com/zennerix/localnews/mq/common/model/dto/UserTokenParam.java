package com.zennerix.localnews.mq.common.model.dto;

import lombok.Data;

/**
 * 用户推送token上报参数
 */
@Data
public class UserTokenParam {

    // Fields read by the msg part's UserTokenService (added by the msg helper).
    /** 用户ID */
    private Long userId;

    /** 推送平台返回的token(clientId/regId) */
    private String token;

    /** token所属推送平台(PlatformTypeEnum的code) */
    private Byte type;

    /** 设备平台(1:android 2:ios) */
    private Byte platform;
}
