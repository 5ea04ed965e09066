/*
 * MyBatis mapper that lists activated cards for one page. Paging and filters come from the
 * properties of ActiveCardPageQueryParam.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.dto.security.ActiveCardDTO;
import com.zennerix.localnews.admin.param.security.ActiveCardPageQueryParam;
import org.apache.ibatis.annotations.Mapper;

import java.util.List;

@Mapper
public interface UserVipMapper {

    List<ActiveCardDTO> queryActiveCardByPage(ActiveCardPageQueryParam param);
}
