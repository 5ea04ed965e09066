package com.zennerix.localnews.admin.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 优惠活动(b_privilege)，带投放地区
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PrivilegeBean extends BasePrivilegeBean {

    /** 投放地区，英文逗号分隔 */
    private String areaCodes;
}
