/*
 * Wraps LevelConfigFeignService so callers get the level configuration list directly from the
 * response body; when the fallback answers, that list is empty.
 */
package com.zennerix.localnews.user.integration;

import com.zennerix.localnews.user.facade.LevelConfigFeignService;
import com.zennerix.localnews.user.vo.LevelConfig;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class LevelConfigIntegrationService {

    @Resource
    private LevelConfigFeignService levelConfigFeignService;

    public List<LevelConfig> getLevelConfigs() {
        return levelConfigFeignService.getLevelConfigs().getBody();
    }
}
