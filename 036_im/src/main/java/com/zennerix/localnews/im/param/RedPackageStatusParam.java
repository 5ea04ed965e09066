/*
 * Lookup key made of a user id and a red packet id; equals and hashCode also compare the
 * BasicParam fields.
 */
package com.zennerix.localnews.im.param;

import com.zennerix.localnews.common.vo.BasicParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 红包状态查询参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RedPackageStatusParam extends BasicParam {

    private Long userId;

    private Long redPackageId;
}
