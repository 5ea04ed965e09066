/*
 * Carries one reply together with the news item or forum post it belongs to and the replies posted
 * under it, for an admin detail view. It inherits the reply's own fields from AdminNewsReply and
 * adds three fields, which feed the value-based equals, hashCode and toString below.
 */
package com.zennerix.localnews.news.model.dto;

import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.model.vo.AdminNews;
import com.zennerix.localnews.news.model.vo.AdminNewsReply;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "新闻评论详细信息")
public class AdminReplyDetailDTO extends AdminNewsReply {
    /**
     * 新闻信息VO
     */
    @ApiModelProperty(value = "新闻回复详细实体")
    private AdminNews news;

    /**
     * 帖子信息VO
     */
    @ApiModelProperty(value = "帖子回复详细实体")
    private AdminForumPost forumPost;

    /**
     * 该评论下的回复
     */
    @ApiModelProperty(value = "该评论下的回复")
    List<AdminNewsReply> list = new ArrayList<>(10);

    public AdminNews getNews() {
        return news;
    }

    public AdminForumPost getForumPost() {
        return forumPost;
    }

    /**
     * The list starts as an empty ArrayList, so a fresh instance returns a non-null list until
     * setList(null) is called, and callers may add child replies straight into it.
     */
    public List<AdminNewsReply> getList() {
        return list;
    }

    public void setNews(AdminNews news) {
        this.news = news;
    }

    public void setForumPost(AdminForumPost forumPost) {
        this.forumPost = forumPost;
    }

    /**
     * Stores the given list reference as is, so later changes the caller makes to that list show
     * through getList.
     */
    public void setList(List<AdminNewsReply> list) {
        this.list = list;
    }

    /**
     * Equality looks only at news, forumPost and list. Fields inherited from AdminNewsReply take
     * no part, so instances that differ only in those compare equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AdminReplyDetailDTO)) return false;
        final AdminReplyDetailDTO other = (AdminReplyDetailDTO) o;
        // Lets a subclass that overrides canEqual refuse the comparison, which keeps equals
        // symmetric across the class tree.
        if (!other.canEqual((Object) this)) return false;
        final Object this$news = this.getNews();
        final Object other$news = other.getNews();
        if (this$news == null ? other$news != null : !this$news.equals(other$news)) return false;
        final Object this$forumPost = this.getForumPost();
        final Object other$forumPost = other.getForumPost();
        if (this$forumPost == null ? other$forumPost != null : !this$forumPost.equals(other$forumPost)) return false;
        final Object this$list = this.getList();
        final Object other$list = other.getList();
        if (this$list == null ? other$list != null : !this$list.equals(other$list)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof AdminReplyDetailDTO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $news = this.getNews();
        // A null field adds 43 in place of a hash, matching equals, where two nulls are equal.
        // With news and forumPost null and the default empty list (hash 1): 1*59+43=102,
        // 102*59+43=6061, 6061*59+1=357600.
        result = result * PRIME + ($news == null ? 43 : $news.hashCode());
        final Object $forumPost = this.getForumPost();
        result = result * PRIME + ($forumPost == null ? 43 : $forumPost.hashCode());
        final Object $list = this.getList();
        result = result * PRIME + ($list == null ? 43 : $list.hashCode());
        return result;
    }

    public String toString() {
        return "AdminReplyDetailDTO(news=" + this.getNews() + ", forumPost=" + this.getForumPost() + ", list=" + this.getList() + ")";
    }
}
