/*
 * MyBatis mapper that checks whether an IP address counts as risky.
 */
package com.zennerix.localnews.user.domain;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CommonRiskInfoMapper {
    Integer isRiskIp(String ip);

}
