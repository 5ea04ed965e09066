/*
 * Lombok base type for a discount activity, which PrivilegeBean extends with its area codes. It
 * holds the offering merchant and commodity, the prize with prizeNum beside actualNum, Byte flags,
 * a sort value and a start-to-end time window.
 */
package com.zennerix.localnews.admin.vo;

import java.util.Date;
import lombok.Data;

/**
 * 优惠活动基础信息(b_privilege)
 */
@Data
public class BasePrivilegeBean {

    private Long id;
    private String title;
    private String imgUrl;
    private String shareBgUrl;
    private String description;
    private Long merchantId;
    private Long commodityId;
    private String prizeName;
    private Integer prizeNum;
    private Integer actualNum;
    private Byte status;
    private Byte globalFlag;
    private Byte enable;
    private Integer sort;
    private Date startTime;
    private Date endTime;
    private Date createTime;
}
