/*
 * Declares AREA_NAME, AREA_NAME_2, USER_NAME and USER_NAME_2 as its placeholders and adds no
 * replacement code of its own. It runs at string order 2, using logic inherited from its base
 * classes, under bean name defaultContentReplaceV2.
 */
package com.zennerix.localnews.news.content.replace.string;

import com.zennerix.localnews.news.enums.ForumContentPlaceHolderEnum;

import org.springframework.stereotype.Component;

/**
 * 替换帖子中占位符的默认实现
 */
@Component("defaultContentReplaceV2")
public class DefaultContentReplace extends AbstractStringContentReplace {

    @Override
    public ForumContentPlaceHolderEnum[] supports() {
        return new ForumContentPlaceHolderEnum[]{
                ForumContentPlaceHolderEnum.AREA_NAME, ForumContentPlaceHolderEnum.AREA_NAME_2,
                ForumContentPlaceHolderEnum.USER_NAME, ForumContentPlaceHolderEnum.USER_NAME_2,
        };
    }
}
