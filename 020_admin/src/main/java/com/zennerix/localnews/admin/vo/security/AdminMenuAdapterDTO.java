/*
 * A menu node whose children list holds nested nodes of the same type.
 */
package com.zennerix.localnews.admin.vo.security;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu of the login user's role as the console draws it: the top menus with their sub menus.
 */
@Data
public class AdminMenuAdapterDTO {
    private Integer menuId;
    private String name;
    private String path;
    /**
     * Empty by default, so a leaf returns an empty list rather than null.
     */
    private List<AdminMenuAdapterDTO> children = new ArrayList<>();
}
