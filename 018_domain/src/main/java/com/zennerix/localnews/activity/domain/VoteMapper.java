/*
 * MyBatis mapper that loads one vote by id, or null when none matches.
 */
package com.zennerix.localnews.activity.domain;

import com.zennerix.localnews.activity.vo.VoteBean;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface VoteMapper {

    VoteBean selectByPrimaryKey(Long id);
}
