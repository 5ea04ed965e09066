/*
 * Declares the single operation that reports a forum post and returns a Message.
 */
package com.zennerix.localnews.news.action;

import com.zennerix.localnews.news.model.param.ForumPostInformParam;
import com.zennerix.newidea.component.bo.Message;

public interface PostReportService {
     Message doInformForumPost(ForumPostInformParam informParam);

}
