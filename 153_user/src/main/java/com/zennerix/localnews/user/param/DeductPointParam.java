/*
 * Point mall request to take, confirm or add gold. It inherits appUid, appKey, timestamp and sign
 * from StoreNeceParam, and callSuper=true makes those count in equals.
 */
package com.zennerix.localnews.user.param;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 积分商城扣除/确认/增加金币的参数 (same fields as the thirdparty part's DeductPointParam it sends).
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DeductPointParam extends StoreNeceParam {
    /** 金币数 */
    private Long point;
    /** 积分商城的订单号 */
    private String orderNum;
    /** 本方的订单号 */
    private String appOrderNum;
    private String description;
    /** ok / fail */
    private String status;
}
