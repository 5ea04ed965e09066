/*
 * Area tree node that joins the division data (code, name, level) with a parent AreaInfo and a
 * list of child AreaInfo nodes, so a node can be walked both up and down. It also holds an
 * optional opened-location detail and the admin info fields, whose figures are all kept as
 * strings.
 */
package com.zennerix.localnews.common.vo;

import com.zennerix.localnews.common.dto.LocationDetailDTO;
import java.util.List;
import lombok.Data;

/**
 * An area with its parent chain and children; location is set when the area is an opened location.
 * id, population, description, coverRate and transmissionRate are the admin area info (table area_info).
 */
@Data
public class AreaInfo {
    private String code;
    private String name;
    private Integer level;
    private AreaInfo parent;
    private List<AreaInfo> children;
    private LocationDetailDTO location;
    private Long id;
    private String population;
    private String description;
    private String coverRate;
    private String transmissionRate;
}
