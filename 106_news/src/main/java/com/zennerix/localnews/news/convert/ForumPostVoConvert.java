/*
 * Returns a new, empty ForumPostVo for any detail passed in, null included; no field is copied.
 */
package com.zennerix.localnews.news.convert;

import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.vo.ForumPostVo;

public class ForumPostVoConvert {
    public ForumPostVo of(ForumPostDetailBO detail) {
        return new ForumPostVo();
    }
}
