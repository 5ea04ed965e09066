/*
 * Flat menu row; parentId links it to its parent menu.
 */
package com.zennerix.localnews.admin.dto;

import lombok.Data;

@Data
public class AdminMenuDTO {
    private Integer menuId;
    private String name;
    private String path;
    private Integer parentId;
    private Integer level;
    private Integer sort;
}
