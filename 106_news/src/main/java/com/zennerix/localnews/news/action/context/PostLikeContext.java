/*
 * Carries the state of one like request: the save parameters, the acting user, the post, and the
 * post's author id. Lombok's @Data generates the accessors.
 */
package com.zennerix.localnews.news.action.context;

import com.zennerix.localnews.news.model.param.action.PostLikeSaveParam;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.vo.UserBean;
import lombok.Data;

import java.util.Objects;

/**
 * @description: 点赞上下文
 */
@Data
public class PostLikeContext {
    /**
     * 参数
     * */
    private PostLikeSaveParam param;
    /**
     * 用户信息
     * */
    private UserBean userInfo;
    /**
     *作者信息
     * */
    private Long authorId;
    /**
     * 帖子信息
     * */
    private ForumPostVo postInfo;

    /**
     * 是否是自己
     * @return
     */
    public boolean isSelf(){
        // userInfo must be set before this is called, or getId throws NullPointerException; with
        // Objects.equals, a null authorId matches only a null user id.
        return Objects.equals(authorId, userInfo.getId());
    }

}
