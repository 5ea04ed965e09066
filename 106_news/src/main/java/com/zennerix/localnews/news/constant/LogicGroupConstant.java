package com.zennerix.localnews.news.constant;

/**
 * 逻辑组常量
 */
public class LogicGroupConstant {
    /**
     * Holds only string constants, so it is not meant to be instantiated.
     */
    private LogicGroupConstant() {
    }

    /**
     * 获取用户可查看详细失败的帖子信息逻辑组
     * {@link ViewLimitRule}   ->   {@link BlackPostRule}
     */
    public static final String POST_DETAIL_RULE = "POST_DETAIL_RULE";

    /**
     * 获取用户可查看的帖子详细信息的逻辑组
     * {@link TopicFillFilter} -> {@link ExtendContentFillFilter} -> {@link PlaceHolderFilter} -> {@link ContentAssemblyFilter}
     */
    public static final String POST_DETAIL_FILTER = "POST_DETAIL_FILTER";

    /**
     * 构造帖子列表逻辑组
     * {@link LocalIndexFilter} -> {@link ListLikeFilter} -> {@link PostInfoFillFilter} -> {@link MyReleaseFilter}
     */
    public static final String POST_LIST_FILTER = "POST_LIST_FILTER";


    /**
     * 用户发帖前置校验逻辑组
     * {@link UserPostStatusCheckRule} -> {@link UserPostSensitiveWordRule} -> {@link UserPostNewbieRule}
     */
    public static final String USER_POST_CREATE_RULE = "USER_POST_CREATE_RULE";


    /**
     * 用户发帖前的处理逻辑组
     * {@link UserPostContentAssembleFilter} -> {@link UserPostAttributeFillFilter} -> {@link UserPostTopicFillFilter}
     */
    public static final String USER_POST_CREATE_FILTER = "USER_POST_CREATE_FILTER";

    /**
     * 管理后台发帖前置校验逻辑组
     * {@link AdminPostCheckRule}
     */
    public static final String ADMIN_POST_CREATE_RULE = "ADMIN_POST_CREATE_RULE";

    /**
     * 管理后台发帖处理逻辑组
     * {@link AdminPostFillAttributeFilter} -> {@link AdminPostTopicFillFilter} -> {@link AdminPostToppingFillFilter}
     */
    public static final String ADMIN_POST_CREATE_FILTER = "ADMIN_POST_CREATE_FILTER";

    /**
     * 帖子审核处理逻辑组
     * {@link PostApprovePreFilter} -> {@link PostApproveCancelRecommendFilter}
     */
    public static final String ADMIN_POST_APPROVE_FILTER = "ADMIN_POST_APPROVE_FILTER";


    /**
     * 帖子审核后处理逻辑组
     */
    public static final String ADMIN_POST_APPROVE_AFTER_FILTER = "ADMIN_POST_APPROVE_AFTER_FILTER";

    /**
     * 补充充高展示时用到的话题信息的逻辑组
     * {@link #POST_DETAIL_FILTER}
     * {@link #POST_LIST_FILTER}
     */
    public static final String TOPIC_FILL_FILTER = "TOPIC_FILL_FILTER";

    /**
     * 给帖子点赞的逻辑组
     */
    public static final String POST_LIKE_FILTER = "POST_LIKE_FILTER";
    /**
     * 推荐策略池组接口
     */
    public static final String RECOMMEND_STRATEGY_GROUP = "RECOMMEND_STRATEGY_GROUP";
}
