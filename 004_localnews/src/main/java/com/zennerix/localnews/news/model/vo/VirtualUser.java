/*
 * A virtual user row with profile, placement area and tag fields. Lombok generates the accessors.
 */
package com.zennerix.localnews.news.model.vo;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * A virtual (vest) user (table virtual_user; id is the user's id).
 */
@Data
public class VirtualUser {

    private Long id;

    private String nickname;

    private String headImg;

    private Byte sex;

    /** 1: 评论马甲 2: 发帖马甲 */
    private Integer type;

    private String areaCode;

    /** 是否全国投放 0 否 1 是 */
    private Integer globalStatus;

    private String remark;

    /** JSON array of the user's tag ids */
    private String hobby;

    /**
     * A list form of tag ids, kept next to the JSON string in hobby. Nothing in this class keeps
     * the two in step.
     */
    private List<Long> userTagIds;

    /** province_city_county codes */
    private String hometownCode;

    /**
     * Separate province, city and county codes beside the joined hometownCode. No code here
     * derives one from the other.
     */
    private String provinceCode;

    private String cityCode;

    private String countyCode;

    /** app端是否展示 0 不展示 1 展示 */
    private Byte appShow;

    private Date appShowModifyTime;
}
