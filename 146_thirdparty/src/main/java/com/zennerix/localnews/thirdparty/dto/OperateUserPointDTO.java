/*
 * Points-mall reply to a deduct or add call, built through its two factories, which each set the
 * status together with the field that goes with it.
 */
package com.zennerix.localnews.thirdparty.dto;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 积分商城扣除/增加金币的应答, 成功时带本方生成的订单号
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperateUserPointDTO extends PointStoreBaseDTO {

    /** 本方订单号 */
    private String bizId;

    /**
     * Leaves errorMessage null; equals compares bizId plus the inherited fields.
     */
    public static OperateUserPointDTO success(String bizId) {
        OperateUserPointDTO dto = new OperateUserPointDTO();
        dto.setStatus(OK);
        dto.setBizId(bizId);
        return dto;
    }

    /**
     * Same signature as PointStoreBaseDTO.fail, so it hides that method and returns this subtype;
     * bizId stays null.
     */
    public static OperateUserPointDTO fail(String errorMessage) {
        OperateUserPointDTO dto = new OperateUserPointDTO();
        dto.setStatus(FAIL);
        dto.setErrorMessage(errorMessage);
        return dto;
    }
}
