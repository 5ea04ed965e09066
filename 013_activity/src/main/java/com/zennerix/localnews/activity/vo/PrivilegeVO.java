/*
 * Stores one discount campaign with its prize, merchant, placement area and time window.
 */
package com.zennerix.localnews.activity.vo;

import java.util.Date;
import lombok.Data;

/**
 * 优惠活动(b_privilege)
 */
@Data
public class PrivilegeVO {

    private Long id;

    private String title;

    private String imgUrl;

    private String shareBgUrl;

    private String description;

    private Long merchantId;

    private String merchantName;

    private String prizeName;

    /**
     * prizeNum is the number of prizes offered, and participantNum is the number of joins.
     */
    private Integer prizeNum;

    /** PrivilegeStatusEnum.status */
    private Byte status;

    /** 1 全国投放 */
    private Byte globalFlag;

    /** 投放地区，逗号分隔 */
    private String areaCodes;

    private Integer participantNum;

    private Date startTime;

    private Date endTime;
}
