package com.zennerix.localnews.base.service;

import com.zennerix.localnews.common.param.DomainInfoParam;

import java.util.List;
import java.util.Map;

/**
 * 配置参数服务
 */
public interface ClientConfigService {

    /**
     * 获取客户端选择跳转媒体主页还是web的选项
     * @return 0跳转媒体主页，1跳转web
     */
    Integer getJumpUrlType();

    /**
     * 根据key查询value
     * @param key
     * @return String
     */
    String getValueByKey(String key);
    
    /**
     * 查询商户分类列表
     * @return List<String>
     */
    List<String> listMerchantCategory();

    /**
     * 根据类型获取配置参数列表
     *
     * @param type
     * @return
     */
    Map<String, String> getAllConfig(Integer type);

    /**
     *
     * 获取客户端基础域名
     *
     * <pre>
     * 	 根据场景获取客户端基础域名
     * </pre>
     *
     * @param domainInfoParam
     * @return
     */
    String getBaseH5UrlByScene(DomainInfoParam domainInfoParam);

}
