/*
 * Mutable state shared by the user post filters: the incoming request, the stored post on an
 * update, the detail object being built, the poster's profile and the review flags.
 */
package com.zennerix.localnews.news.create.context;

import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.vo.ForumBasicVo;
import com.zennerix.localnews.news.vo.UserBean;
import com.zennerix.newidea.component.param.BasicParam;
import lombok.Data;

@Data
public class UserPostContext {

	private ForumBasicVo requestPost;

	private ForumPostDetailBO beforePost;
	
	private ForumPostDetailBO savePost;

	private boolean saveOrUpdate;

	private UserBean postUserInfo;

	private boolean directlyPassed;

	//是否为第一条发帖
	private boolean firstUserPost;

	private String errorMsg;
	
	private BasicParam basicParam;

	/**
	 * Inverts saveOrUpdate, so a true saveOrUpdate means a new post and false means an update of
	 * beforePost.
	 */
	public boolean isUpdatePost() {
		return !saveOrUpdate;
	}

}
