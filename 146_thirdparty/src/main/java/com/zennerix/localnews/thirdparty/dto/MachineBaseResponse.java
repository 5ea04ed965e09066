/*
 * Reply to the paper-dispensing machine platform, serialized by fastjson under the capitalized
 * keys ResultCode and ResultMsg; build() gives the fixed success reply.
 */
package com.zennerix.localnews.thirdparty.dto;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * 出纸机平台接口的应答
 */
@Data
public class MachineBaseResponse {

    /** 0: 成功 */
    @JSONField(name = "ResultCode")
    private int resultCode;

    @JSONField(name = "ResultMsg")
    private String resultMsg;

    /**
     * 成功应答
     */
    public static MachineBaseResponse build() {
        // Every call returns a fresh object, so callers may change it freely.
        MachineBaseResponse response = new MachineBaseResponse();
        response.setResultCode(0);
        response.setResultMsg("success");
        return response;
    }
}
