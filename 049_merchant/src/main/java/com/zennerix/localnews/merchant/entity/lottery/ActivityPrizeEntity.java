/*
 * Serializable Lombok row of a prize: id, hash string, check time and checking user, remark,
 * status and type codes, creation time and owning bizId.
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
public class ActivityPrizeEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long id;
    private String hashCode;
    /**
     * checkTime and checkUserId are carried by neither ActivityPrizeInfoDTO nor
     * ActivityPrizeManageDTO.
     */
    private Date checkTime;
    private Long checkUserId;
    private String remark;


    private Integer status;

    private Integer type;

    private Date createTime;

    private Long bizId;

}
