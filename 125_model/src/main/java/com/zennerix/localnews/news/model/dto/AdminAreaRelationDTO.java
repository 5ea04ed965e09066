package com.zennerix.localnews.news.model.dto;

import lombok.Data;

/**
 * An area assigned to an admin-managed object (id of the object, type of the relation).
 */
@Data
public class AdminAreaRelationDTO {

    /** 关联对象ID */
    private Long id;

    /** 关联类型 */
    private Integer type;

    /** 区域编码 */
    private String areaCode;
}
