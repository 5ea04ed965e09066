/*
 * Balance-query reply built with success or fail; equals and hashCode also cover the inherited
 * status and errorMessage.
 */
package com.zennerix.localnews.thirdparty.dto;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 积分商城查询用户金币的应答
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UserPointDTO extends PointStoreBaseDTO {

    /** 用户可用金币 */
    private String credits;

    /**
     * Stores credits as the given text with no numeric check; errorMessage stays null.
     */
    public static UserPointDTO success(String credits) {
        UserPointDTO dto = new UserPointDTO();
        dto.setStatus(OK);
        dto.setCredits(credits);
        return dto;
    }

    /**
     * Hides PointStoreBaseDTO.fail and leaves credits null.
     */
    public static UserPointDTO fail(String errorMessage) {
        UserPointDTO dto = new UserPointDTO();
        dto.setStatus(FAIL);
        dto.setErrorMessage(errorMessage);
        return dto;
    }
}
