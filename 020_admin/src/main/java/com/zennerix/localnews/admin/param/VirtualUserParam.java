/*
 * Paged vest list filter; the paging comes from PageParam, and callSuper makes equals and hashCode
 * include it along with these filters.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.newidea.component.vo.PageParam;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Vest (virtual user) list query of the console: a page, filtered by nickname, type and area when given.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class VirtualUserParam extends PageParam {

    private String nickname;

    /** 1: 评论马甲 2: 发帖马甲 */
    private Integer type;

    private String areaCode;
}
