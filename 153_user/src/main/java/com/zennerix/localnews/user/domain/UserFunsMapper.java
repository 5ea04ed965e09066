package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserFunsMapper {
    List<com.zennerix.localnews.user.vo.UserFollow> queryFunsByPage(com.zennerix.localnews.user.param.UserFollowParam p0);

}
