/*
 * One bean serves both the paged red packet list, where PageHelper reads its inherited paging, and
 * the content edit, where id picks the row to change; equality includes the paging fields.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.newidea.component.vo.PageParam;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * List filter (paged) and edit request of the admin red packet pages.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RedPacketParam extends PageParam {

    private Long id;

    /**
     * 审核状态
     */
    private Integer activeStatus;

    private Integer onlineStatus;

    private String areaCode;

    private String content;

    private String promotionContent;

    private String promotionImg;
}
