/*
 * Extends the base reply with the Status key; equals and hashCode also compare the inherited
 * result code and message.
 */
package com.zennerix.localnews.thirdparty.dto;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 出纸机平台查询/出纸接口的应答, status 为 "1" 时设备在线
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MachineResponse extends MachineBaseResponse {

    @JSONField(name = "Status")
    private String status;
}
