/*
 * Filters reply lists down to what one viewer may see, applying a single visibility test first to
 * the top-level replies and then to the nested replies each surviving reply holds in its list.
 */
package com.zennerix.localnews.news.utils;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import com.zennerix.localnews.news.model.dto.NewsReplyDTO;
import com.zennerix.localnews.news.model.vo.NewsReplyBaseVO;

/**
 * Which replies a viewer may see: shown replies (status 1) not limited to their author, and every
 * reply of the viewer's own.
 */
public final class CommentUtil {

    /**
     * Objects.equals boxes this as a Byte, and a Byte never equals an Integer, so the type here
     * must match what getStatus returns.
     */
    private static final byte SHOWN = 1;

    private static final int OWNER_ONLY = 1;

    private CommentUtil() {
    }

    public static List<NewsReplyDTO> filter(List<NewsReplyDTO> replies, Long userId, String areaCode) {
        // Top-level replies are filtered first, so the nested replies of a hidden reply are never
        // scanned.
        List<NewsReplyDTO> result = filter(replies, userId);
        if (result != null) {
            result.forEach(reply -> {
                if (reply.getList() != null) {
                    // Swaps in a new filtered list on each kept reply, which changes the reply
                    // objects the caller passed in.
                    reply.setList(reply.getList().stream().filter(r -> visible(r, userId)).collect(Collectors.toList()));
                }
            });
        }
        return result;
    }

    public static <T extends NewsReplyBaseVO> List<T> filter(List<T> replies, Long userId) {
        if (replies == null) {
            // Null in gives null out rather than an empty list.
            return null;
        }
        return replies.stream().filter(reply -> visible(reply, userId)).collect(Collectors.toList());
    }

    private static boolean visible(NewsReplyBaseVO reply, Long userId) {
        // A null userId never matches here, so an anonymous viewer sees only shown replies that
        // are not owner-only; for example, a reply with status 1 and displayOwner 1 is visible to
        // its author only.
        if (userId != null && Objects.equals(reply.getUserId(), userId)) {
            return true;
        }
        return Objects.equals(reply.getStatus(), SHOWN) && !Objects.equals(reply.getDisplayOwner(), OWNER_ONLY);
    }
}
