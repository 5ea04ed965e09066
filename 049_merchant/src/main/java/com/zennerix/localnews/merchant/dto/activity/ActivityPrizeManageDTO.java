/*
 * Serializable Lombok holder of a prize record for management. It carries a remark where
 * ActivityPrizeInfoDTO has an award title.
 */
package com.zennerix.localnews.merchant.dto.activity;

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
public class ActivityPrizeManageDTO implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long id;
    private Long bizId;
    private Integer type;
    private Integer status;
    private String hashCode;
    private String remark;
    private Date createTime;


}
