/*
 * Dispatches jump-info building to the first injected JumpInfoConvert whose support() jump type
 * equals the request's, so list order settles ties.
 */
package com.zennerix.localnews.thirdparty.service.jump;

import com.zennerix.localnews.thirdparty.param.JumpInfoConvertParam;
import com.zennerix.localnews.thirdparty.service.jump.exception.ConvertNotFoundException;
import com.zennerix.localnews.thirdparty.vo.JumpInfo;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.springframework.stereotype.Service;

/**
 * 按跳转类型找到对应的 JumpInfoConvert 生成跳转信息
 */
@Service
public class JumpInfoConvertService {

    private final List<JumpInfoConvert> converts;

    public JumpInfoConvertService(List<JumpInfoConvert> converts) {
        this.converts = converts;
    }

    /**
     * @throws ConvertNotFoundException 没有支持该跳转类型的转换器
     */
    public Optional<JumpInfo> convert(JumpInfoConvertParam param) {
        // Objects.equals lets a null jump type match a converter that reports null; no match
        // throws ConvertNotFoundException, and the chosen converter may still return an empty
        // Optional.
        return converts.stream()
                .filter(convert -> Objects.equals(convert.support().getJumpType(), param.getJumpType()))
                .findFirst()
                .orElseThrow(() -> new ConvertNotFoundException("不支持的跳转类型: " + param.getJumpType()))
                .convert(param);
    }
}
