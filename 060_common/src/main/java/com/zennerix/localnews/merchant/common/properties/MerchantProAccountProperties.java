/*
 * Binds promotion account amounts from the user.promotion prefix. @Repository still makes it a
 * component-scanned bean, so binding works as with @Component.
 */
package com.zennerix.localnews.merchant.common.properties;

import java.math.BigDecimal;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Repository;

@Data
@ConfigurationProperties("user.promotion")
@Repository
public class MerchantProAccountProperties {

    /**
     * String constructors keep each default exact, with scale one.
     */
    private BigDecimal maxLimit = new BigDecimal("5000.0");

    private BigDecimal masterMoney = new BigDecimal("20.0");

    private BigDecimal masterTwoMoney = new BigDecimal("10.0");

    //成为KOC门槛
    private BigDecimal qualifyAuth = new BigDecimal("100.0");

}
