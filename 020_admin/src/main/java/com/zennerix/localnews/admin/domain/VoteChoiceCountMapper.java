/*
 * MyBatis mapper for a vote's option tallies in the console. It reads them by vote id, deletes all
 * of one vote's tallies, or inserts one.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.vo.VoteChoiceCountBean;
import org.apache.ibatis.annotations.Mapper;

import java.util.List;

@Mapper
public interface VoteChoiceCountMapper {

    List<VoteChoiceCountBean> selectByParam(Long voteId);

    int deleteByVoteId(Long voteId);

    int insert(VoteChoiceCountBean bean);
}
