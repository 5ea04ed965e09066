package com.zennerix.localnews.common.vo;

/**
 * 应用版本信息（AppVersionMeta 中的当前最新版本；本模块不读取其成员）
 */
public class AppVersion {
}
