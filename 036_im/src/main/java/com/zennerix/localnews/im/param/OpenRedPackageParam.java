/*
 * Request for opening a red packet: the user, the red packet id and an area code, added to the
 * BasicParam fields.
 */
package com.zennerix.localnews.im.param;

import com.zennerix.localnews.common.vo.BasicParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 打开红包参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OpenRedPackageParam extends BasicParam {

    private Long userId;

    private Long redPackageId;

    private String areaCode;
}
