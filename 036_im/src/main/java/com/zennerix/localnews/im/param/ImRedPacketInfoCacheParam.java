/*
 * Holds a single red packet id, built through the Lombok builder.
 */
package com.zennerix.localnews.im.param;

import lombok.Builder;
import lombok.Data;

/**
 * @Description: 红包信息详情缓存参数
 */
@Data
@Builder
public class ImRedPacketInfoCacheParam {

    private Long redPacketId;
}
