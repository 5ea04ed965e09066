/*
 * Contract for building a JumpInfo from a JumpInfoConvertParam, or an empty Optional when none can
 * be built; support() names the OrderJumpType each implementation handles.
 */
package com.zennerix.localnews.thirdparty.service.jump;

import com.zennerix.localnews.thirdparty.constant.OrderJumpType;
import com.zennerix.localnews.thirdparty.param.JumpInfoConvertParam;
import com.zennerix.localnews.thirdparty.vo.JumpInfo;

import java.util.Optional;

/**
 * 填充跳转信息
 */
public interface JumpInfoConvert {
    /**
     * Prefix that wraps an encoded page URL for the web-view; implementations append the encoded
     * URL directly after it.
     */
    String WEB_VIEW_PROTOCAL = "wst://web/webDetail?url=";

    /**
     * 拼装跳转信息
     *
     * @param param 转换参数
     * @return 返回跳转信息
     */
    Optional<JumpInfo> convert(JumpInfoConvertParam param);

    /**
     * 支持类型
     *
     * @return 支持类型
     */
    OrderJumpType support();
}
