package com.zennerix.localnews.base.service.domain.joins;

import com.zennerix.localnews.common.constant.DomainScene;
import com.zennerix.localnews.common.dto.JointerContext;

/**
 * Strategy for building a scene's base URL; each implementation serves one DomainScene, or all
 * scenes when support() returns null.
 */
public interface SceneBaseUrlJointer {

    /**
     * 分隔符
     */
    String SEG = "/";

    /**
     * baseH5URL
     */
    String BASE_H5_URL = "h5/";

    /**
     * 联合域名地址
     *
     * @param context 上下文环境 {@link JointerContext}
     * @return 完整的域名地址
     */
    String join(JointerContext context);

    /**
     * 支持
     * <p>
     *     空认为-通用
     *
     * @return {@link DomainScene}
     */
    DomainScene support();
}
