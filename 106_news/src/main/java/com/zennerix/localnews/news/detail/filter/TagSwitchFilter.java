/*
 * Adjusts the red and cash flags on the post view from its other tag fields. Comparisons use
 * Objects.equals and null checks, so a missing flag fails the match instead of throwing.
 */
package com.zennerix.localnews.news.detail.filter;

import com.zennerix.localnews.news.detail.context.ForumPostDetailContext;
import com.zennerix.localnews.news.model.vo.ForumPostVo;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * 填充tag标签
 *
 */
public class TagSwitchFilter extends AbstractPostDetailFilter {

    @Override
    void internalDoFilter(ForumPostDetailContext context) {
        ForumPostVo forumPostVo = context.getPostInfo();
        // Example: isBrilliant 0, isBroke 0, isCash 0 and isRecommend 1 set isRed to 1. Any other
        // value, or null, leaves isRed unchanged.
        if (Objects.equals(forumPostVo.getIsBrilliant(), Integer.valueOf(0)) &&
                Objects.equals(forumPostVo.getIsBroke(), Byte.valueOf((byte) 0)) &&
                Objects.equals(forumPostVo.getIsCash(), Integer.valueOf(0)) &&
                Objects.equals(forumPostVo.getIsRecommend(), Byte.valueOf((byte) 1))) {
            forumPostVo.setIsRed(1);
        }
        boolean flag = Objects.nonNull(forumPostVo.getIsRed()) && forumPostVo.getIsRed() == 0 && Objects.nonNull(forumPostVo.getIsCash()) && forumPostVo.getIsCash() == 1;
        // Example: isRed 0 with isCash 1 becomes isCash 0 and cashReward 0.
        if (flag) {
            //该贴是红包赚赚贴，且为熟人帖（isRed=0 & cash==1）时；修改cash=0&cashReward=0
            forumPostVo.setIsCash(0);
            forumPostVo.setCashReward(new BigDecimal(0));
        }
    }

}
