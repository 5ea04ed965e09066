package com.zennerix.localnews.admin.dto;

import lombok.Data;

/**
 * AdminMenuDTO: admin data transfer object; fields as the admin services and controllers read and set them.
 */
@Data
public class AdminMenuDTO {
    private Integer menuId;
    private String name;
    private String path;
    private Integer parentId;
    private Integer level;
    private Integer sort;
}
