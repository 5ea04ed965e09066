package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserVipHistoryMapper {
    Integer insertSelective(com.zennerix.localnews.user.vo.UserVipHistory userVipHistory);

    Integer insert(com.zennerix.localnews.user.vo.UserVipHistory userVipHistory);

}
