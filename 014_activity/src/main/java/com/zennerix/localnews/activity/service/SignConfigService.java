package com.zennerix.localnews.activity.service;

import com.zennerix.localnews.activity.vo.SignConfig;
import java.util.List;

/**
 * 签到奖励配置
 */
public interface SignConfigService {

    /** 全部签到奖励配置 */
    List<SignConfig> allSignConfig();
}
