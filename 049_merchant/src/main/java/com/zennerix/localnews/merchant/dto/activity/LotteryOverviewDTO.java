/*
 * Serializable Lombok summary of one lottery: its areas, id, title, award title, status and enable
 * codes, target number, current phase number and start time.
 */
package com.zennerix.localnews.merchant.dto.activity;

import com.zennerix.localnews.merchant.dto.AreaInfoDTO;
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
public class LotteryOverviewDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A list of areas, whereas LotteryEntity keeps a single areaCode string.
     */
    private List<AreaInfoDTO> areaList;

    private Long lotteryId;

    /**
     * Boolean here, while LotteryEntity stores globalFlag as an Integer, so mapping between the
     * two needs an explicit conversion.
     */
    private Boolean globalFlag;
    private String title;
    private String awardTitle;
    private Integer status;
    private Integer enable;
    private Integer targetNum;
    private Integer currentPhaseNum;
    private Date startTime;

}
