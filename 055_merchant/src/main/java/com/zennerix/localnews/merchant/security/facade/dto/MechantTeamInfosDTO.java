package com.zennerix.localnews.merchant.security.facade.dto;

import com.zennerix.localnews.merchant.security.entity.MemberShortInfoVo;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Merchant-side data holder MechantTeamInfosDTO; fields are the ones its callers read and write.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MechantTeamInfosDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long merchantId;

    private String merchantName;

    private Long bossUserId;

    private String bossNickName;

    private List<MemberShortInfoVo> members;

}
