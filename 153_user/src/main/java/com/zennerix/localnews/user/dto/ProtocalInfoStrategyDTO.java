/*
 * Bundles a map of string parameters, an integer type and a clipboard parameter object, with
 * Lombok-generated accessors and equality.
 */
package com.zennerix.localnews.user.dto;

import com.zennerix.localnews.user.param.UserClipboardParam;

import java.util.Map;

import lombok.Data;
import lombok.extern.slf4j.Slf4j;

/**
 * 协议信息处理
 */
@Slf4j
@Data
public class ProtocalInfoStrategyDTO {

    private Map<String,String> params;

    private Integer type;

    private UserClipboardParam userClipboardParam;

}
