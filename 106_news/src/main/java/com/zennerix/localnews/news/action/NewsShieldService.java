/*
 * Declares the contract for turning a shield request into a stored shield record.
 */
package com.zennerix.localnews.news.action;

import com.zennerix.localnews.news.model.param.NewsShieldParam;

public interface NewsShieldService {

    /**
     * <p>
     * 根据shieldParam创建并保存新的shield对象
     * </p>
     */
    void save(NewsShieldParam shieldParam);
}
