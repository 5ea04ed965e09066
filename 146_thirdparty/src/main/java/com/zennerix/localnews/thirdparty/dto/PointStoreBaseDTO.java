/*
 * Base reply to points-mall callbacks; subclasses add payload fields and reuse the OK and FAIL
 * constants in their own factories.
 */
package com.zennerix.localnews.thirdparty.dto;

import lombok.Data;

/**
 * 积分商城回调的应答: status 为 ok 或 fail, 失败时带 errorMessage
 */
@Data
public class PointStoreBaseDTO {

    public static final String OK = "ok";

    public static final String FAIL = "fail";

    /**
     * A plain String, so a setter may store any value, not only OK or FAIL.
     */
    private String status;

    private String errorMessage;

    /**
     * Success replies carry no errorMessage.
     */
    public static PointStoreBaseDTO success() {
        PointStoreBaseDTO dto = new PointStoreBaseDTO();
        dto.setStatus(OK);
        return dto;
    }

    public static PointStoreBaseDTO fail(String errorMessage) {
        PointStoreBaseDTO dto = new PointStoreBaseDTO();
        dto.setStatus(FAIL);
        dto.setErrorMessage(errorMessage);
        return dto;
    }
}
