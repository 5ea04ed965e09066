/*
 * Serializable Lombok row of a track record: name, phone, integer source and remark, plus audit
 * fields. ActivityTrackOverviewDTO exposes all of it except modifier and modifyTime.
 */
package com.zennerix.localnews.merchant.entity.lottery;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ActivityTrack implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String trackName;

    private String trackPhone;

    private Integer source;

    private String remark;

    /**
     * A Long id paired with modifyTime below.
     */
    private Long modifier;

    private Date createTime;

    private Date modifyTime;

}
