/*
 * Serializable short member view with merchant and user ids, nick name, head image and a numeric
 * role. MechantTeamInfosDTO holds a list of these as its members.
 */
package com.zennerix.localnews.merchant.security.entity;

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
public class MemberShortInfoVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long merchantId;

    private Long userId;

    private String nickName;

    private String headImg;

    private Integer role;

}
