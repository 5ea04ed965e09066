/*
 * MyBatis mapper that returns every enabled WeChat MP account as a list, which is empty when there
 * are none.
 */
package com.zennerix.localnews.base.domain;

import com.zennerix.localnews.common.vo.WechatMpInfoVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * Configured WeChat MP accounts (base_wechat_mp).
 */
@Mapper
public interface BaseWechatMpMapper {

    List<WechatMpInfoVO> listAllEnable();
}
