/*
 * Menu entry with the same fields as AdminMenuDTO, declared in a different order.
 */
package com.zennerix.localnews.admin.vo;

import lombok.Data;

@Data
public class AdminMenu {
    private Integer level;

    private Integer menuId;

    private String name;

    private Integer parentId;

    private String path;
    private Integer sort;
}
