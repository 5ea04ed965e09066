package com.zennerix.localnews.base.model.param;

import com.zennerix.localnews.common.constant.DomainScene;
import lombok.Data;

/**
 * 代表通过领域+视图场景获取视图地址
 */
@Data
public class GetBaseUrlInfoBySceneParam {
    /**
     * 领域
     */
    private DomainScene scene;

    /**
     * 视图
     */
    private DomainScene.DomainViewScene viewScene;

    /**
     * 业务-appId
     */
    private String appId;


}
