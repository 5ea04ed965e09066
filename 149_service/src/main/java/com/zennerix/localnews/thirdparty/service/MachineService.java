package com.zennerix.localnews.thirdparty.service;

import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.thirdparty.dto.MachineBaseResponse;
import com.zennerix.localnews.thirdparty.dto.MachineResponse;
import com.zennerix.localnews.thirdparty.vo.MachineState;

/**
 * 纸巾机服务
 */
public interface MachineService {

    /**
     * 给设备下发出纸任务 (每个设备号只能领取一次)
     */
    Json<MachineState> sendPaper(String machineId, String devcId);

    /**
     * 出纸机平台的回调
     */
    MachineBaseResponse sendPaperSuccessCallback(String paramData, String timestamp, String nonce, String signature);

    /**
     * 查询设备在线状态
     */
    MachineResponse getMachineOnlineStatus(String machineId);
}
