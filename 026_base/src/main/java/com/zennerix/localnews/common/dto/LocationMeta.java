package com.zennerix.localnews.common.dto;

import java.util.List;
import java.util.Map;
import lombok.Data;

/**
 * Location list: hot cities and opened cities grouped by first letter.
 */
@Data
public class LocationMeta {

    /** 热门城市 */
    private List<LocationDetailDTO> hotLocations;

    /** 开放城市，按首字母分组 */
    private Map<String, List<LocationDetailDTO>> locations;
}
