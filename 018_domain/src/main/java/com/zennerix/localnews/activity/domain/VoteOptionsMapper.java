/*
 * MyBatis mapper that lists the options belonging to one vote, given the vote's id.
 */
package com.zennerix.localnews.activity.domain;

import com.zennerix.localnews.activity.vo.VoteOptionsBean;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface VoteOptionsMapper {

    List<VoteOptionsBean> getByVoteId(Long voteId);
}
