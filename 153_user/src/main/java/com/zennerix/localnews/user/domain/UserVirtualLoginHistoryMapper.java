package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserVirtualLoginHistoryMapper {
    Integer insertSelective(com.zennerix.localnews.user.vo.UserVirtualLoginHistory userVirtualLoginHistory);

}
