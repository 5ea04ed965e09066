/*
 * VipCardServiceImpl counts a row as activated only when success is Boolean.TRUE; null counts as
 * failure.
 */
package com.zennerix.localnews.admin.dto;

import lombok.Data;

/**
 * 导入/激活的单条结果(用户服务 facade/user/vip 返回的 ResultDTO 的同形结构)
 */
@Data
public class ImportResultDTO {

    private Boolean success;
    private String title;
    private String result;
}
