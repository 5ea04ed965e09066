/*
 * Facade-side application input on BasicParam with only user id and mobile. It carries no
 * merchantId, unlike the merchants.param class of the same name.
 */
package com.zennerix.localnews.merchants.facade.param;

import com.zennerix.localnews.common.vo.BasicParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
@EqualsAndHashCode(callSuper = true)
public class MerchantIntoApplyParam extends BasicParam {

    private static final long serialVersionUID = 1L;

    private Long userId;

    private String mobile;

}
