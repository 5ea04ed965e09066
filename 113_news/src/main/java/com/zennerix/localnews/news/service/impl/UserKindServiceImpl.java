/*
 * Stores a user's channel subscriptions as rows with a sort number. Copying reads the source
 * user's channels and appends them to the target user. Resorting deletes all the user's rows and
 * writes the given ids again in order. Both paths go through save, which numbers rows from 0 and
 * inserts them in one batch.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.news.domain.UserKindMapper;
import com.zennerix.localnews.news.service.UserKindService;
import com.zennerix.localnews.news.vo.NewsKind;
import com.zennerix.localnews.news.vo.UserKind;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.vo.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.stereotype.Service;

/**
 * The channels users subscribed to, kept in the user's order.
 */
@Service
public class UserKindServiceImpl extends BaseService implements UserKindService {

    private final UserKindMapper userKindMapper;

    public UserKindServiceImpl(UserKindMapper userKindMapper) {
        this.userKindMapper = userKindMapper;
    }

    @Override
    public Message copyKinds(Long fromUserId, Long toUserId) {
        // Keeps the order in which the mapper returns the source user's channels.
        List<Long> kindIds = userKindMapper.selectMyKinds(fromUserId).stream().map(NewsKind::getId).collect(Collectors.toList());
        // Success only when rows were inserted; a source user with no channels yields a failed
        // Message. The target's existing rows are not deleted first.
        return Message.build(save(toUserId, kindIds) > 0);
    }

    @Override
    public void resortKinds(Long userId, Long[] ids, String userInterest) {
        // Null or empty ids return early, before the delete, so the user's current channels are
        // kept.
        if (ArrayUtils.isEmpty(ids)) {
            return;
        }
        // Deletes everything first, so the list passed in becomes the user's complete channel set.
        userKindMapper.deleteByUserId(userId);
        // distinct keeps the first occurrence of each id in order; for example, [5, 3, 5, 7] is
        // saved as 5, 3, 7 with sortNo 0, 1, 2.
        save(userId, Stream.of(ids).distinct().collect(Collectors.toList()));
    }

    private int save(Long userId, List<Long> kindIds) {
        // Returns 0 without a batch insert when there is nothing to save.
        if (kindIds.isEmpty()) {
            return 0;
        }
        List<UserKind> userKinds = new ArrayList<>();
        for (int i = 0; i < kindIds.size(); i++) {
            UserKind userKind = new UserKind();
            // Each row gets a new id from BaseService's sequence.
            userKind.setUserKindId(nextSequence());
            userKind.setUserId(userId);
            userKind.setKindId(kindIds.get(i));
            // The sort number is the position in the list, starting at 0.
            userKind.setSortNo(i);
            userKinds.add(userKind);
        }
        return userKindMapper.batchInsert(userKinds);
    }
}
