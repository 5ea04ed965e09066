/*
 * MyBatis mapper for one vote's options: list by vote id, insert, update by key and remove. Each
 * write receives the whole option object.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.vo.VoteOptionsBean;
import org.apache.ibatis.annotations.Mapper;

import java.util.List;

@Mapper
public interface VoteOptionsMapper {

    List<VoteOptionsBean> queryByVoteId(Long voteId);

    int insert(VoteOptionsBean option);

    int updateByPrimaryKey(VoteOptionsBean option);

    int removeOption(VoteOptionsBean option);
}
