/*
 * Extends NewsReply with a detailed view of one comment: the related News, the related ForumPost
 * and the replies under the comment. Equality, hashing and toString are defined over these three
 * fields alone. Fields inherited from NewsReply play no part in them, so two instances holding
 * different reply data but the same news, post and list compare equal.
 */
package com.zennerix.localnews.admin.dto;

import com.zennerix.localnews.admin.vo.ForumPost;
import com.zennerix.localnews.admin.vo.News;
import com.zennerix.localnews.admin.vo.NewsReply;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description="新闻评论详细信息")
public class ReplyDetailDTO extends NewsReply {
    @ApiModelProperty("新闻回复详细实体")
    private News news;

    @ApiModelProperty("帖子回复详细实体")
    private ForumPost forumPost;

    @ApiModelProperty("该评论下的回复")
    List<NewsReply> list = new ArrayList<>(10);

    public News getNews() {
        return news;
    }

    public ForumPost getForumPost() {
        return forumPost;
    }

    public List<NewsReply> getList() {
        return list;
    }

    public void setNews(News news) {
        this.news = news;
    }

    public void setForumPost(ForumPost forumPost) {
        this.forumPost = forumPost;
    }

    public void setList(List<NewsReply> list) {
        this.list = list;
    }

	@Override
	public boolean equals(Object o) {
		// The checks run in order: same reference, then type, then canEqual, then each field with
		// null-tolerant comparison. The first mismatch returns false.
		if (o == this) return true;
        if (!(o instanceof ReplyDetailDTO)) return false;
        final ReplyDetailDTO other = (ReplyDetailDTO) o;
        // Asking the other object's canEqual keeps equality symmetric. A subclass that overrides
        // canEqual to accept only its own type will refuse to equal a plain ReplyDetailDTO.
        if (!other.canEqual((Object) this)) return false;
        final Object this$news = this.getNews();
        final Object other$news = other.getNews();
        if (this$news == null ? other$news != null : !this$news.equals(other$news)) return false;
        final Object this$forumPost = this.getForumPost();
        final Object other$forumPost = other.getForumPost();
        if (this$forumPost == null ? other$forumPost != null : !this$forumPost.equals(other$forumPost)) return false;
        final Object this$list = this.getList();
        final Object other$list = other.getList();
        // List equality is element by element and in order, so the same replies in a different
        // order are not equal.
        if (this$list == null ? other$list != null : !this$list.equals(other$list)) return false;
        return true;
	}

	protected boolean canEqual(Object other) {
		return other instanceof ReplyDetailDTO;
	}

	@Override
	public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $news = this.getNews();
        // Each field folds in as result*59 plus its hash, and a null field adds 43. For a new
        // instance, news and forumPost are null and the list is empty with hash 1. That gives
        // 1*59+43=102, then 102*59+43=6061, then 6061*59+1=357600.
        result = result * PRIME + ($news == null ? 43 : $news.hashCode());
        final Object $forumPost = this.getForumPost();
        result = result * PRIME + ($forumPost == null ? 43 : $forumPost.hashCode());
        final Object $list = this.getList();
        result = result * PRIME + ($list == null ? 43 : $list.hashCode());
        return result;
	}

	@Override
	public String toString() {
		return "ReplyDetailDTO(news=" + this.getNews() + ", forumPost=" + this.getForumPost() + ", list=" + this.getList() + ")";
	}
}
