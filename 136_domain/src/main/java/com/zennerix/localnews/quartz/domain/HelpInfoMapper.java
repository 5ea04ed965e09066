/*
 * MyBatis mapper returning a list of Long user ids and, for any one such id, that user's
 * HelpUserInfo.
 */
package com.zennerix.localnews.quartz.domain;

import com.zennerix.localnews.quartz.vo.HelpUserInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface HelpInfoMapper {
    /**
     *  获取用户需要提现的信息，用于提醒用户提现
     */
    List<Long> getHelpUserIdList();

    /**
     * 获取提现用户信息
     */
    HelpUserInfo getHelpUserInfo(Long userId);
}
