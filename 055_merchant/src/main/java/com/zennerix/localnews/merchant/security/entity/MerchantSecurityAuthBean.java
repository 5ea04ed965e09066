/*
 * Serializable record tying an auth code to a merchant and a member, with its own id and creation
 * time. The time is a mutable java.util.Date, and the generated getter returns the stored
 * instance.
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
public class MerchantSecurityAuthBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long merchantId;

    private Long memberId;

    private String authCode;

    private Date createTime;

}
