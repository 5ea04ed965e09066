/*
 * Declares lookups for level configuration records: the full list, or one record by its numeric
 * id.
 */
package com.zennerix.localnews.activity.service;

import com.zennerix.localnews.activity.vo.LevelConfig;

import java.util.List;

public interface LevelConfigService {

    List<LevelConfig> getLevelConfigs();
    
    LevelConfig selectByPrimaryKey(Long id);
}
