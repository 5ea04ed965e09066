package com.zennerix.localnews.admin.service.security;

import com.zennerix.localnews.admin.dto.BatchActiveDTO;
import com.zennerix.localnews.admin.dto.ImportResultDTO;

import java.util.List;

/**
 * Batch phone activation: import phone numbers from a file, list the pending numbers, then run
 * activation over them.
 */
public interface VipCardService {

    /**
     * 批量导入active手机号
     * @param names 文件名
     * @return 校验结果
     */
    List<ImportResultDTO> batchSavePhoneActive(String names);

    /**
     * 查询批量执行手机号列表
     * @return 执行手机号列表
     */
    List<BatchActiveDTO> listAllPhones();

    /**
     * 批量执行手机号
     */
    void batchPhoneActive();
}
