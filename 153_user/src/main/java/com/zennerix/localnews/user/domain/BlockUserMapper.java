package com.zennerix.localnews.user.domain;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Users the management blocked or limited (table user_block), by block type: 0 no private chat, 1 blocked,
 * 2 recommendation limited, 3 no comments, 4 no posts, 5 no notes; a limit holds until its block time.
 */
@Mapper
public interface BlockUserMapper {

    /** How many of the given types hold for the user now. */
    int countInForce(@Param("userId") Long userId, @Param("types") List<Integer> types);

    /** user_id and block_type of the limits of the given types that hold now. */
    List<Map<String, Object>> selectInForce(@Param("types") List<Integer> types);
}
