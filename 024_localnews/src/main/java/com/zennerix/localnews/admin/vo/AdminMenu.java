package com.zennerix.localnews.admin.vo;

import lombok.Data;

/**
 * AdminMenu: admin table entity; fields as the admin services and controllers read and set them.
 */
@Data
public class AdminMenu {
    private Integer level;

    private Integer menuId;

    private String name;

    private Integer parentId;

    private String path;
    private Integer sort;
}
