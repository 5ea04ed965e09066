/*
 * Gives each listed filter and rule class a fixed position number, which the filters' own getOrder
 * implementations look up through getOrder. The static initializer hands out the numbers once,
 * counting from 1 upward in the order the classes are put into the map. Each logic group's members
 * form one consecutive run that matches the chains documented in LogicGroupConstant. Any class not
 * listed receives 0.
 */
package com.zennerix.localnews.news.constant;

import com.zennerix.localnews.news.action.like.AddLikeRecordFilter;
import com.zennerix.localnews.news.action.like.AddPostLikeCountFilter;
import com.zennerix.localnews.news.action.like.AddUserLikeCountFilter;
import com.zennerix.localnews.news.approve.filter.PostApproveCancelRecommendFilter;
import com.zennerix.localnews.news.approve.filter.PostApprovePreFilter;
import com.zennerix.localnews.news.create.filter.AdminPostFillAttributeFilter;
import com.zennerix.localnews.news.create.filter.AdminPostTopicFillFilter;
import com.zennerix.localnews.news.create.filter.AdminPostToppingFillFilter;
import com.zennerix.localnews.news.create.filter.UserPostAttributeFillFilter;
import com.zennerix.localnews.news.create.filter.UserPostContentAssembleFilter;
import com.zennerix.localnews.news.create.filter.UserPostTopicFillFilter;
import com.zennerix.localnews.news.create.rule.AdminPostCheckRule;
import com.zennerix.localnews.news.create.rule.UserPostNewbieRule;
import com.zennerix.localnews.news.create.rule.UserPostSensitiveWordRule;
import com.zennerix.localnews.news.create.rule.UserPostStatusCheckRule;
import com.zennerix.localnews.news.detail.filter.ContentAssemblyFilter;
import com.zennerix.localnews.news.detail.filter.ExtendContentFillFilter;
import com.zennerix.localnews.news.detail.filter.PlaceHolderFilter;
import com.zennerix.localnews.news.detail.filter.TopicFillFilter;
import com.zennerix.localnews.news.detail.rule.BlackPostRule;
import com.zennerix.localnews.news.detail.rule.ViewLimitRule;
import com.zennerix.localnews.news.list.filter.ListLikeFilter;
import com.zennerix.localnews.news.list.filter.LocalIndexFilter;
import com.zennerix.localnews.news.list.filter.MyReleaseFilter;
import com.zennerix.localnews.news.list.filter.PostInfoFillFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * FliterBean -> order常量
 */
public class OrderConstant {
    private OrderConstant() {
    }

    /**
     * The map is keyed by the exact Class object, so a subclass of a listed filter does not
     * inherit its number and gets 0.
     */
    private static Map<Class<?>, Integer> orderMap = new HashMap<>();

    static {
        // Pre-increment makes numbering start at 1, which keeps every registered class above the 0
        // given to unregistered ones. The 25 entries are numbered 1 to 25.
        int order = 0;
        orderMap.put(ViewLimitRule.class, ++order);
        orderMap.put(BlackPostRule.class, ++order);
        orderMap.put(TopicFillFilter.class, ++order);
        orderMap.put(ExtendContentFillFilter.class, ++order);
        orderMap.put(PlaceHolderFilter.class, ++order);
        orderMap.put(ContentAssemblyFilter.class, ++order);
        orderMap.put(UserPostStatusCheckRule.class, ++order);
        orderMap.put(UserPostSensitiveWordRule.class, ++order);
        orderMap.put(UserPostNewbieRule.class, ++order);
        orderMap.put(UserPostContentAssembleFilter.class, ++order);
        orderMap.put(UserPostAttributeFillFilter.class, ++order);
        orderMap.put(UserPostTopicFillFilter.class, ++order);
        orderMap.put(AdminPostCheckRule.class, ++order);
        orderMap.put(AdminPostFillAttributeFilter.class, ++order);
        orderMap.put(AdminPostTopicFillFilter.class, ++order);
        orderMap.put(AdminPostToppingFillFilter.class, ++order);
        // In the approve group, PostApprovePreFilter gets 17 and PostApproveCancelRecommendFilter
        // gets 18, so inserting a class anywhere above shifts both, and every later number, by
        // one.
        orderMap.put(PostApprovePreFilter.class, ++order);
        orderMap.put(PostApproveCancelRecommendFilter.class, ++order);
        // The like filters follow as 19, 20 and 21, and the list filters take 22 to 25.
        orderMap.put(AddLikeRecordFilter.class, ++order);
        orderMap.put(AddUserLikeCountFilter.class, ++order);
        orderMap.put(AddPostLikeCountFilter.class, ++order);
        orderMap.put(LocalIndexFilter.class, ++order);
        orderMap.put(ListLikeFilter.class, ++order);
        orderMap.put(PostInfoFillFilter.class, ++order);
        orderMap.put(MyReleaseFilter.class, ++order);
    }

    public static Integer getOrder(Class<?> clasz) {
        Integer order = orderMap.get(clasz);
        // Unregistered classes, such as the after-approve filters, fall back to 0 instead of null,
        // so callers returning int never unbox a null.
        if (order == null) {
            return 0;
        }
        return order;
    }
}
