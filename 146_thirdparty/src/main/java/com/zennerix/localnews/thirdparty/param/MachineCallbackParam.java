/*
 * Callback body from the paper-machine platform; fastjson maps the capitalized keys TradeType,
 * IMEI, TaskId and OpTime onto these fields. opTime stays an unparsed string.
 */
package com.zennerix.localnews.thirdparty.param;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * 出纸机平台的回调内容 (解密后), tradeType: PostLogin / PostTask / PostClose / PostError
 */
@Data
public class MachineCallbackParam {

    @JSONField(name = "TradeType")
    private String tradeType;

    @JSONField(name = "IMEI")
    private String imei;

    @JSONField(name = "TaskId")
    private String taskId;

    @JSONField(name = "OpTime")
    private String opTime;
}
