/*
 * Lists the four area-name and user-name placeholders this replacer handles; it overrides only
 * supports(), so the replacement itself is inherited from AbstractContentReplace.
 */
package com.zennerix.localnews.news.content.replace;

import com.zennerix.localnews.news.model.enums.ForumContentPlaceHolderEnum;

import org.springframework.stereotype.Component;

/**
 * @Description 以下这些占位符直接替换为值
 */
@Component
public class DefaultContentReplace extends AbstractContentReplace {

    @Override
    public ForumContentPlaceHolderEnum[] supports() {
        // A fresh array is built on every call.
        return new ForumContentPlaceHolderEnum[]{
                ForumContentPlaceHolderEnum.AREA_NAME,
                ForumContentPlaceHolderEnum.AREA_NAME_2,
                ForumContentPlaceHolderEnum.USER_NAME,
                ForumContentPlaceHolderEnum.USER_NAME_2
        };
    }
}
