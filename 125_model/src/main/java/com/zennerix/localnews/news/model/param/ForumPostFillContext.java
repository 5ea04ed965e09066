/*
 * Holds a batch of forum posts together with flags and inputs that name which extra data to load
 * for them, such as titles, topics, comments, like and collect status, and hot replies. Instances
 * come from builder(). Its build() method fills each of the nine defaulted fields the caller did
 * not set, using the private default methods, and then calls the package-private constructor.
 * After building, every field stays mutable through setters, and recommendType and queryParam can
 * only be set that way. Equality, hashing and toString cover the fifteen constructor fields and
 * leave out recommendType and queryParam.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.news.enums.DisplayAreaEnum;
import com.zennerix.localnews.news.enums.RecommendTypeEnum;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.PostTopicVO;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * 帖子填充信息
 */
public class ForumPostFillContext {

    /**
     * 数据 （公共）
     */
    private List<ForumPostVo> data;
    /**
     * 当前用户id（公共）
     */
    private Long userId;
    /**
     * 区域编码（公共）
     */
    private String areaCode;


    /**
     * 加载动态标题
     */
    private boolean fillTitle;

    /**
     * 加载动态话题
     */
    private boolean loadTopic;

    /**
     * 加载动态话题（入参）
     */
    private List<PostTopicVO> postTopicVoList;


    /**
     * 加载评论
     */
    private boolean loadComment;


    /**
     * 加载帖子顶状态
     */
    private boolean loadLikeStatus;

    /**
     * 批量帖子点赞id集合
     */
    private List<Long> postLikeIdList;

    /**
     * 加载帖子收藏状态
     */
    private boolean loadCollectStatus;


    /**
     * 加载最热评论
     */
    private boolean loadHotReplay;

    /**
     * 批量帖子收藏id集合
     */
    private List<Long> postCollectIdList;

    /**
     * 动态显示区域（入参）
     */
    private DisplayAreaEnum displayArea;

    /**
     * 经纬度信息（入参）
     */
    private LocationDTO location;

    /**
     * 基础入参（入参）
     */
    private BasicParam basicParam;

    /**
     * These defaults are used by build() for fields never passed to the builder: five flags
     * default to true, loadHotReplay defaults to false, and the three lists default to a new empty
     * list.
     */
    private static boolean defaultFillTitle() {
        return true;
    }

    private static boolean defaultLoadTopic() {
        return true;
    }

    /**
     * Returns a new list on every call, so each context built without postTopicVoList gets its own
     * list, and adding to one never shows up in another.
     */
    private static List<PostTopicVO> defaultPostTopicVoList() {
        return Lists.newArrayList();
    }

    private static boolean defaultLoadComment() {
        return true;
    }

    private static boolean defaultLoadLikeStatus() {
        return true;
    }

    /**
     * Follows the same fresh-list rule as the topic list: each build without postLikeIdList gets a
     * separate empty list.
     */
    private static List<Long> defaultPostLikeIdList() {
        return Lists.newArrayList();
    }

    private static boolean defaultLoadCollectStatus() {
        return true;
    }

    /**
     * This is the only flag that defaults to false, so hot replies are flagged only after
     * loadHotReplay(true) on the builder or setLoadHotReplay(true) on the context.
     */
    private static boolean defaultLoadHotReplay() {
        return false;
    }

    /**
     * Gives a fresh empty list for each build when postCollectIdList was not given to the builder.
     */
    private static List<Long> defaultPostCollectIdList() {
        return Lists.newArrayList();
    }

    /**
     * Package-private, so code outside this package builds through builder(). It stores every
     * argument as given, with no null checks and no copying of lists, so later changes to a passed
     * list show through the matching getter.
     */
    ForumPostFillContext(List<ForumPostVo> data, Long userId, String areaCode, boolean fillTitle, boolean loadTopic, List<PostTopicVO> postTopicVoList, boolean loadComment, boolean loadLikeStatus, List<Long> postLikeIdList, boolean loadCollectStatus, boolean loadHotReplay, List<Long> postCollectIdList, DisplayAreaEnum displayArea, LocationDTO location, BasicParam basicParam) {
        this.data = data;
        this.userId = userId;
        this.areaCode = areaCode;
        this.fillTitle = fillTitle;
        this.loadTopic = loadTopic;
        this.postTopicVoList = postTopicVoList;
        this.loadComment = loadComment;
        this.loadLikeStatus = loadLikeStatus;
        this.postLikeIdList = postLikeIdList;
        this.loadCollectStatus = loadCollectStatus;
        this.loadHotReplay = loadHotReplay;
        this.postCollectIdList = postCollectIdList;
        this.displayArea = displayArea;
        this.location = location;
        this.basicParam = basicParam;
    }

    /**
     * 列表类型与查询参数（列表过滤器按类型插入内容）
     */
    private RecommendTypeEnum recommendType;

    /**
     * Like recommendType, this field is reachable only through its setter. Neither the constructor
     * nor the builder takes it, and equals, hashCode and toString ignore it, so two contexts that
     * differ only here compare equal.
     */
    private ForumPostListQueryParam queryParam;

    public RecommendTypeEnum getRecommendType() {
        return recommendType;
    }

    /**
     * recommendType starts null in every built context because build() never sets it, so readers
     * must handle null until this setter is called.
     */
    public void setRecommendType(RecommendTypeEnum recommendType) {
        this.recommendType = recommendType;
    }

    /**
     * Returns null until setQueryParam is called, for the same reason as recommendType.
     */
    public ForumPostListQueryParam getQueryParam() {
        return queryParam;
    }

    public void setQueryParam(ForumPostListQueryParam queryParam) {
        this.queryParam = queryParam;
    }

    /**
     * Each call starts a fresh builder with its own state, so settings made on one builder never
     * leak into another.
     */
    public static ForumPostFillContextBuilder builder() {
        return new ForumPostFillContextBuilder();
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes posts changes
     * this context's data and its hashCode.
     */
    public List<ForumPostVo> getData() {
        return this.data;
    }

    public Long getUserId() {
        return this.userId;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public boolean isFillTitle() {
        return this.fillTitle;
    }

    public boolean isLoadTopic() {
        return this.loadTopic;
    }

    public List<PostTopicVO> getPostTopicVoList() {
        return this.postTopicVoList;
    }

    public boolean isLoadComment() {
        return this.loadComment;
    }

    public boolean isLoadLikeStatus() {
        return this.loadLikeStatus;
    }

    public List<Long> getPostLikeIdList() {
        return this.postLikeIdList;
    }

    public boolean isLoadCollectStatus() {
        return this.loadCollectStatus;
    }

    public boolean isLoadHotReplay() {
        return this.loadHotReplay;
    }

    public List<Long> getPostCollectIdList() {
        return this.postCollectIdList;
    }

    public DisplayAreaEnum getDisplayArea() {
        return this.displayArea;
    }

    public LocationDTO getLocation() {
        return this.location;
    }

    public BasicParam getBasicParam() {
        return this.basicParam;
    }

    /**
     * Setters let any field change after build(). A context used as a key in a hash-based
     * collection must not be changed this way, because hashCode reads these fields.
     */
    public void setData(List<ForumPostVo> data) {
        this.data = data;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setFillTitle(boolean fillTitle) {
        this.fillTitle = fillTitle;
    }

    public void setLoadTopic(boolean loadTopic) {
        this.loadTopic = loadTopic;
    }

    public void setPostTopicVoList(List<PostTopicVO> postTopicVoList) {
        this.postTopicVoList = postTopicVoList;
    }

    public void setLoadComment(boolean loadComment) {
        this.loadComment = loadComment;
    }

    public void setLoadLikeStatus(boolean loadLikeStatus) {
        this.loadLikeStatus = loadLikeStatus;
    }

    /**
     * A null list is accepted here, and nothing in this class replaces it with an empty list
     * afterwards.
     */
    public void setPostLikeIdList(List<Long> postLikeIdList) {
        this.postLikeIdList = postLikeIdList;
    }

    public void setLoadCollectStatus(boolean loadCollectStatus) {
        this.loadCollectStatus = loadCollectStatus;
    }

    public void setLoadHotReplay(boolean loadHotReplay) {
        this.loadHotReplay = loadHotReplay;
    }

    public void setPostCollectIdList(List<Long> postCollectIdList) {
        this.postCollectIdList = postCollectIdList;
    }

    public void setDisplayArea(DisplayAreaEnum displayArea) {
        this.displayArea = displayArea;
    }

    public void setLocation(LocationDTO location) {
        this.location = location;
    }

    public void setBasicParam(BasicParam basicParam) {
        this.basicParam = basicParam;
    }

    /**
     * Compares the fifteen constructor fields in declaration order and returns false at the first
     * difference. Reference fields go through their own equals, with two nulls counting as equal,
     * and booleans compare by value.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ForumPostFillContext)) return false;
        final ForumPostFillContext other = (ForumPostFillContext) o;
        // Asking the other object's canEqual lets a subclass that overrides canEqual refuse
        // equality with a plain context, which keeps the check symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$data = this.getData();
        final Object other$data = other.getData();
        if (this$data == null ? other$data != null : !this$data.equals(other$data)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$areaCode = this.getAreaCode();
        final Object other$areaCode = other.getAreaCode();
        if (this$areaCode == null ? other$areaCode != null : !this$areaCode.equals(other$areaCode)) return false;
        if (this.isFillTitle() != other.isFillTitle()) return false;
        if (this.isLoadTopic() != other.isLoadTopic()) return false;
        final Object this$postTopicVoList = this.getPostTopicVoList();
        final Object other$postTopicVoList = other.getPostTopicVoList();
        if (this$postTopicVoList == null ? other$postTopicVoList != null : !this$postTopicVoList.equals(other$postTopicVoList))
            return false;
        if (this.isLoadComment() != other.isLoadComment()) return false;
        if (this.isLoadLikeStatus() != other.isLoadLikeStatus()) return false;
        final Object this$postLikeIdList = this.getPostLikeIdList();
        final Object other$postLikeIdList = other.getPostLikeIdList();
        if (this$postLikeIdList == null ? other$postLikeIdList != null : !this$postLikeIdList.equals(other$postLikeIdList))
            return false;
        if (this.isLoadCollectStatus() != other.isLoadCollectStatus()) return false;
        if (this.isLoadHotReplay() != other.isLoadHotReplay()) return false;
        final Object this$postCollectIdList = this.getPostCollectIdList();
        final Object other$postCollectIdList = other.getPostCollectIdList();
        if (this$postCollectIdList == null ? other$postCollectIdList != null : !this$postCollectIdList.equals(other$postCollectIdList))
            return false;
        final Object this$displayArea = this.getDisplayArea();
        final Object other$displayArea = other.getDisplayArea();
        if (this$displayArea == null ? other$displayArea != null : !this$displayArea.equals(other$displayArea))
            return false;
        final Object this$location = this.getLocation();
        final Object other$location = other.getLocation();
        if (this$location == null ? other$location != null : !this$location.equals(other$location)) return false;
        final Object this$basicParam = this.getBasicParam();
        final Object other$basicParam = other.getBasicParam();
        if (this$basicParam == null ? other$basicParam != null : !this$basicParam.equals(other$basicParam))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ForumPostFillContext;
    }

    /**
     * Folds in the same fifteen fields that equals compares, so equal contexts hash alike. It
     * starts at 1, and for each field multiplies by 59 and adds the field's hash, or 43 for null,
     * 79 for true and 97 for false. For example, with data and userId both null, the value after
     * two fields is (1*59+43)*59+43 = 6061.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $data = this.getData();
        result = result * PRIME + ($data == null ? 43 : $data.hashCode());
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $areaCode = this.getAreaCode();
        result = result * PRIME + ($areaCode == null ? 43 : $areaCode.hashCode());
        result = result * PRIME + (this.isFillTitle() ? 79 : 97);
        result = result * PRIME + (this.isLoadTopic() ? 79 : 97);
        final Object $postTopicVoList = this.getPostTopicVoList();
        result = result * PRIME + ($postTopicVoList == null ? 43 : $postTopicVoList.hashCode());
        result = result * PRIME + (this.isLoadComment() ? 79 : 97);
        result = result * PRIME + (this.isLoadLikeStatus() ? 79 : 97);
        final Object $postLikeIdList = this.getPostLikeIdList();
        result = result * PRIME + ($postLikeIdList == null ? 43 : $postLikeIdList.hashCode());
        result = result * PRIME + (this.isLoadCollectStatus() ? 79 : 97);
        result = result * PRIME + (this.isLoadHotReplay() ? 79 : 97);
        final Object $postCollectIdList = this.getPostCollectIdList();
        result = result * PRIME + ($postCollectIdList == null ? 43 : $postCollectIdList.hashCode());
        final Object $displayArea = this.getDisplayArea();
        result = result * PRIME + ($displayArea == null ? 43 : $displayArea.hashCode());
        final Object $location = this.getLocation();
        result = result * PRIME + ($location == null ? 43 : $location.hashCode());
        final Object $basicParam = this.getBasicParam();
        result = result * PRIME + ($basicParam == null ? 43 : $basicParam.hashCode());
        return result;
    }

    /**
     * Prints each field through its own toString, so every post in data is written out and the
     * text grows with the number of posts.
     */
    public String toString() {
        return "ForumPostFillContext(data=" + this.getData() + ", userId=" + this.getUserId() + ", areaCode=" + this.getAreaCode() + ", fillTitle=" + this.isFillTitle() + ", loadTopic=" + this.isLoadTopic() + ", postTopicVoList=" + this.getPostTopicVoList() + ", loadComment=" + this.isLoadComment() + ", loadLikeStatus=" + this.isLoadLikeStatus() + ", postLikeIdList=" + this.getPostLikeIdList() + ", loadCollectStatus=" + this.isLoadCollectStatus() + ", loadHotReplay=" + this.isLoadHotReplay() + ", postCollectIdList=" + this.getPostCollectIdList() + ", displayArea=" + this.getDisplayArea() + ", location=" + this.getLocation() + ", basicParam=" + this.getBasicParam() + ")";
    }

    /**
     * Collects settings for one context. The nine defaulted fields are each held as a value plus a
     * $set flag, while the other six are stored plainly and reach the constructor as null when
     * never set.
     */
    public static class ForumPostFillContextBuilder {
        private List<ForumPostVo> data;
        private Long userId;
        private String areaCode;
        /**
         * The $set flag tells an explicit false apart from an untouched field. Without it, a
         * never-called loadComment would read as false instead of its true default.
         */
        private boolean fillTitle$set;
        private boolean fillTitle$value;
        private boolean loadTopic$set;
        private boolean loadTopic$value;
        private boolean postTopicVoList$set;
        private List<PostTopicVO> postTopicVoList$value;
        private boolean loadComment$set;
        private boolean loadComment$value;
        private boolean loadLikeStatus$set;
        private boolean loadLikeStatus$value;
        private boolean postLikeIdList$set;
        private List<Long> postLikeIdList$value;
        private boolean loadCollectStatus$set;
        private boolean loadCollectStatus$value;
        private boolean loadHotReplay$set;
        private boolean loadHotReplay$value;
        private boolean postCollectIdList$set;
        private List<Long> postCollectIdList$value;
        private DisplayAreaEnum displayArea;
        private LocationDTO location;
        private BasicParam basicParam;

        /**
         * Package-private, so outside this package a builder is only obtained through
         * ForumPostFillContext.builder().
         */
        ForumPostFillContextBuilder() {
        }

        public ForumPostFillContextBuilder data(List<ForumPostVo> data) {
            this.data = data;
            return this;
        }

        public ForumPostFillContextBuilder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public ForumPostFillContextBuilder areaCode(String areaCode) {
            this.areaCode = areaCode;
            return this;
        }

        /**
         * Each flag setter records the value and marks it as set, so calling fillTitle(false)
         * gives false in the built context, while not calling it gives true.
         */
        public ForumPostFillContextBuilder fillTitle(boolean fillTitle) {
            this.fillTitle$value = fillTitle;
            this.fillTitle$set = true;
            return this;
        }

        public ForumPostFillContextBuilder loadTopic(boolean loadTopic) {
            this.loadTopic$value = loadTopic;
            this.loadTopic$set = true;
            return this;
        }

        /**
         * Marks the list as set even when given null; in that case build() keeps null instead of
         * substituting the empty default.
         */
        public ForumPostFillContextBuilder postTopicVoList(List<PostTopicVO> postTopicVoList) {
            this.postTopicVoList$value = postTopicVoList;
            this.postTopicVoList$set = true;
            return this;
        }

        public ForumPostFillContextBuilder loadComment(boolean loadComment) {
            this.loadComment$value = loadComment;
            this.loadComment$set = true;
            return this;
        }

        public ForumPostFillContextBuilder loadLikeStatus(boolean loadLikeStatus) {
            this.loadLikeStatus$value = loadLikeStatus;
            this.loadLikeStatus$set = true;
            return this;
        }

        public ForumPostFillContextBuilder postLikeIdList(List<Long> postLikeIdList) {
            this.postLikeIdList$value = postLikeIdList;
            this.postLikeIdList$set = true;
            return this;
        }

        public ForumPostFillContextBuilder loadCollectStatus(boolean loadCollectStatus) {
            this.loadCollectStatus$value = loadCollectStatus;
            this.loadCollectStatus$set = true;
            return this;
        }

        public ForumPostFillContextBuilder loadHotReplay(boolean loadHotReplay) {
            this.loadHotReplay$value = loadHotReplay;
            this.loadHotReplay$set = true;
            return this;
        }

        public ForumPostFillContextBuilder postCollectIdList(List<Long> postCollectIdList) {
            this.postCollectIdList$value = postCollectIdList;
            this.postCollectIdList$set = true;
            return this;
        }

        public ForumPostFillContextBuilder displayArea(DisplayAreaEnum displayArea) {
            this.displayArea = displayArea;
            return this;
        }

        public ForumPostFillContextBuilder location(LocationDTO location) {
            this.location = location;
            return this;
        }

        public ForumPostFillContextBuilder basicParam(BasicParam basicParam) {
            this.basicParam = basicParam;
            return this;
        }

        /**
         * Reads each defaulted field into a local and replaces it with the default method's result
         * only when its $set flag is false. The builder's own fields are left unchanged, so
         * build() can be called again to get another context with the same settings. Any list
         * passed in explicitly is then shared by every context built from it.
         */
        public ForumPostFillContext build() {
            boolean fillTitle$value = this.fillTitle$value;
            if (!this.fillTitle$set) {
                fillTitle$value = ForumPostFillContext.defaultFillTitle();
            }
            boolean loadTopic$value = this.loadTopic$value;
            if (!this.loadTopic$set) {
                loadTopic$value = ForumPostFillContext.defaultLoadTopic();
            }
            List<PostTopicVO> postTopicVoList$value = this.postTopicVoList$value;
            if (!this.postTopicVoList$set) {
                postTopicVoList$value = ForumPostFillContext.defaultPostTopicVoList();
            }
            boolean loadComment$value = this.loadComment$value;
            if (!this.loadComment$set) {
                loadComment$value = ForumPostFillContext.defaultLoadComment();
            }
            boolean loadLikeStatus$value = this.loadLikeStatus$value;
            if (!this.loadLikeStatus$set) {
                loadLikeStatus$value = ForumPostFillContext.defaultLoadLikeStatus();
            }
            List<Long> postLikeIdList$value = this.postLikeIdList$value;
            if (!this.postLikeIdList$set) {
                postLikeIdList$value = ForumPostFillContext.defaultPostLikeIdList();
            }
            boolean loadCollectStatus$value = this.loadCollectStatus$value;
            if (!this.loadCollectStatus$set) {
                loadCollectStatus$value = ForumPostFillContext.defaultLoadCollectStatus();
            }
            boolean loadHotReplay$value = this.loadHotReplay$value;
            if (!this.loadHotReplay$set) {
                loadHotReplay$value = ForumPostFillContext.defaultLoadHotReplay();
            }
            List<Long> postCollectIdList$value = this.postCollectIdList$value;
            if (!this.postCollectIdList$set) {
                postCollectIdList$value = ForumPostFillContext.defaultPostCollectIdList();
            }
            // Passes the resolved values in the constructor's exact parameter order. Adding a
            // field means updating this call, the constructor, equals, hashCode and toString
            // together.
            return new ForumPostFillContext(data, userId, areaCode, fillTitle$value, loadTopic$value, postTopicVoList$value, loadComment$value, loadLikeStatus$value, postLikeIdList$value, loadCollectStatus$value, loadHotReplay$value, postCollectIdList$value, displayArea, location, basicParam);
        }

        /**
         * Shows the raw $value fields rather than the resolved ones, so an untouched fillTitle
         * prints as false here even though build() would make it true.
         */
        public String toString() {
            return "ForumPostFillContext.ForumPostFillContextBuilder(data=" + this.data + ", userId=" + this.userId + ", areaCode=" + this.areaCode + ", fillTitle=" + this.fillTitle$value + ", loadTopic=" + this.loadTopic$value + ", postTopicVoList=" + this.postTopicVoList$value + ", loadComment=" + this.loadComment$value + ", loadLikeStatus=" + this.loadLikeStatus$value + ", postLikeIdList=" + this.postLikeIdList$value + ", loadCollectStatus=" + this.loadCollectStatus$value + ", loadHotReplay=" + this.loadHotReplay$value + ", postCollectIdList=" + this.postCollectIdList$value + ", displayArea=" + this.displayArea + ", location=" + this.location + ", basicParam=" + this.basicParam + ")";
        }
    }
}
