// Stand-in for the maker's payment component (thirdparty): a business' answer to the order pre-check.
package com.zennerix.thirdparty.payment.bo;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class PreCheckResultBO {

    private boolean repeat;

    private BigDecimal amount;

    private String title;

    private String description;

    private Boolean mockAmount;

    private Boolean mockOrder;
}
