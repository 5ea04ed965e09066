/*
 * Serializable team summary with the merchant id and name, the boss's user id and nick name, and
 * the members as MemberShortInfoVo entries.
 */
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

    /**
     * The builder sets this list only when members(...) is called and otherwise leaves it null.
     * Callers must therefore tell a null list apart from an empty one.
     */
    private List<MemberShortInfoVo> members;

}
