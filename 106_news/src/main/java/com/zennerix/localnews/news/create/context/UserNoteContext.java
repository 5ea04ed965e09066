/*
 * Holds the state of one user note save: the input parameters, the post to save, the response
 * note, the author's user data and any error.
 */
package com.zennerix.localnews.news.create.context;

import com.zennerix.localnews.news.model.param.NoteParam;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.NoteVo;
import com.zennerix.localnews.news.vo.UserBean;
import lombok.Data;

@Data
public class UserNoteContext {
    private NoteParam param;
    private ForumPostVo saveNote;
    private NoteVo responseNote;
    private String errorMsg;
    private UserBean postUserInfo;
}
