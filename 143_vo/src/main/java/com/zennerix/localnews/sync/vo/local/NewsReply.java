/*
 * Holds one reply row, linked to its parent and root replies by parentId and rootId. It carries
 * the parent user's id, nickname and image beside its own author's. It also keeps like and
 * interactive counts, a delete flag, status, level, and postId next to newsId.
 */
package com.zennerix.localnews.sync.vo.local;

import java.util.Date;
import lombok.Data;

/**
 * A reply to a news item, video (type 2) or post (news_reply / user_reply).
 */
@Data
public class NewsReply {

    private Long id;
    private Long newsId;
    private Byte type;
    private Long userId;
    private String userNickname;
    private String headImg;
    private String replyContent;
    private Long parentId;
    private Long rootId;
    private Byte level;
    private Long parentUserId;
    private String parentUserNickname;
    private String parentHeadImg;
    private Integer likeCount;
    private Integer interactiveCount;
    private Byte deleteFlag;
    private Byte status;
    private Date addTime;
    private Long postId;
}
