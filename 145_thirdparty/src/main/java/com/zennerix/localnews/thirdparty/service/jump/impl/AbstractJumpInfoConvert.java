/*
 * Base for jump converters: convert delegates to the subclass's doConvert and turns any exception
 * into a logged error plus an empty Optional, so callers of convert never get a failure thrown at
 * them.
 */
package com.zennerix.localnews.thirdparty.service.jump.impl;

import com.zennerix.localnews.thirdparty.param.JumpInfoConvertParam;
import com.zennerix.localnews.thirdparty.service.jump.JumpInfoConvert;
import com.zennerix.localnews.thirdparty.vo.JumpInfo;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractJumpInfoConvert implements JumpInfoConvert {

    private static final Logger log = LoggerFactory.getLogger(AbstractJumpInfoConvert.class);

    /**
     * 对View 提供的均为 try-catch
     *
     * @param param 参数
     * @return 返回
     */
    @Override
    public Optional<JumpInfo> convert(JumpInfoConvertParam param) {
        try {
            return doConvert(param);
        } catch (Exception e) {
            // The exception is passed as the last argument, so SLF4J logs its stack trace along
            // with the supported type.
            log.error("处理类型: {} 失败", support(), e);
            return Optional.empty();
        }
    }

    /**
     * Package-private, so only subclasses in this package can implement it; outside callers reach
     * it through convert.
     */
    abstract Optional<JumpInfo> doConvert(JumpInfoConvertParam param);
}
