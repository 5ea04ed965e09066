package com.zennerix.localnews.base.service.domain.mointer.ping;

/**
 * @Description 检测器
 */
public interface Pinner {

    /**
     * 检测域名baseUrl 是否有效
     * @param baseUrl
     * @return 是否有效
     */
    boolean ping(String baseUrl);
}
