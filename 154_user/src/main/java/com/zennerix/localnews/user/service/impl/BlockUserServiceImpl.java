/*
 * Answers block questions from the in-force rows that BlockUserMapper returns, filtered by block
 * type. The per-user checks count matching rows, and the list method folds all rows into one type
 * per user.
 */
package com.zennerix.localnews.user.service.impl;

import com.zennerix.localnews.user.domain.BlockUserMapper;
import com.zennerix.localnews.user.service.BlockUserService;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * BlockUserService has no implementation in the code this build was made from. The limits that hold now are
 * read from table user_block: type 1 blocks a user, type 2 limits its recommendation.
 */
@Service("userModuleBlockUserServiceImpl")
public class BlockUserServiceImpl implements BlockUserService {

    private static final int BLOCK_LIMIT = 1;

    private static final int RECOMMEND_LIMIT = 2;

    @Resource
    private BlockUserMapper blockUserMapper;

    @Override
    public Boolean isBlockLimitUser(Long userId) {
        // Type 2 is included in this check, so a user who is only recommend-limited also reports
        // true here.
        return blockUserMapper.countInForce(userId, Arrays.asList(BLOCK_LIMIT, RECOMMEND_LIMIT)) > 0;
    }

    @Override
    public Boolean isRecommendLimitUser(Long userId) {
        // Only type 2 counts here; a user with only a type 1 row reports false.
        return blockUserMapper.countInForce(userId, Collections.singletonList(RECOMMEND_LIMIT)) > 0;
    }

    /**
     * A blocked user that is also limited counts as blocked: the recommendation drops it altogether.
     */
    @Override
    public Map<Long, Integer> listBlockUser() {
        // When no rows are in force, the method returns this map empty.
        Map<Long, Integer> blockUsers = new HashMap<>();
        List<Map<String, Object>> rows = blockUserMapper.selectInForce(Arrays.asList(BLOCK_LIMIT, RECOMMEND_LIMIT));
        for (Map<String, Object> row : rows) {
            // The merge keeps the smaller type. For example, rows of type 2 and type 1 for one
            // user give 1, and two type-2 rows give 2. Both the userId and blockType values must
            // be Numbers, or the cast throws ClassCastException.
            blockUsers.merge(((Number) row.get("userId")).longValue(), ((Number) row.get("blockType")).intValue(), Math::min);
        }
        return blockUsers;
    }
}
