/*
 * Serializable pin settings for one merchant in two places, the bianMin list and the channel page,
 * each with its own order and its own start and end time.
 */
package com.zennerix.localnews.merchant.dto;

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
public class BmBaseInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 商户id */
    private Long merchantId;

    /** 便民列表置顶排序，0为不置顶 */
    private Integer bianMinOrder;

    /**
     * Start and end bound the bianMin pin; this class does not check that start comes before end.
     */
    private Date bianMinStartTime;

    private Date bianMinEndTime;

    /** 频道页置顶排序，0为不置顶 */
    private Integer channelOrder;

    /**
     * The channel pin keeps its own time window, independent of the bianMin one.
     */
    private Date channelStartTime;

    private Date channelEndTime;

}
