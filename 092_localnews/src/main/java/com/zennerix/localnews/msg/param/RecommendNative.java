/*
 * A flat carrier for every recommend field. It is filled through one of three builders, each of
 * which starts from a fresh object and sets only its own group, so unset fields stay null. This
 * lets one class serve three endpoints; currentAreaCode belongs to both the attribute group and
 * the position group.
 */
package com.zennerix.localnews.msg.param;

import lombok.Data;

import java.util.Date;

/**
 * User recommend data sent to the recommend service; attributeBuilder, behaviorBuilder and
 * positionBuilder each fill one group of fields.
 */
@Data
public class RecommendNative {

    /**
     * Every builder offers userId, which makes it the one field shared by all three groups.
     */
    private Long userId;

    private Date birth;

    private Byte sex;

    private String hometownCode;

    private String locationCode;

    /**
     * No range check is made; the builder stores whatever Integer it is given.
     */
    private Integer infoCompletePercent;

    private String jobCategory;

    private String currentAreaCode;

    private Date lastPostTime;

    private Date lastLoginTime;

    private Date lastCommentTime;

    private Date lastNoteTime;

    private Date lastChatTime;

    /**
     * Boxed Double, so a position without coordinates stays null rather than 0.0.
     */
    private Double latitude;

    private Double longitude;

    /**
     * Three static entry points, one per group; each call returns a new builder that owns its own
     * target.
     */
    public static AttributeBuilder attributeBuilder() {
        return new AttributeBuilder();
    }

    public static BehaviorBuilder behaviorBuilder() {
        return new BehaviorBuilder();
    }

    public static PositionBuilder positionBuilder() {
        return new PositionBuilder();
    }

    /** 用户属性 */
    public static class AttributeBuilder {
        /**
         * The target is created with the builder, and build() returns that same object, not a
         * copy. A setter called after build() therefore changes the returned instance, and two
         * build() calls return the same object.
         */
        private final RecommendNative target = new RecommendNative();

        /**
         * The setters assign fields directly rather than through the Lombok setters, and return
         * this so calls can be chained.
         */
        public AttributeBuilder userId(Long userId) { target.userId = userId; return this; }

        public AttributeBuilder birth(Date birth) { target.birth = birth; return this; }

        public AttributeBuilder sex(Byte sex) { target.sex = sex; return this; }

        public AttributeBuilder hometownCode(String code) { target.hometownCode = code; return this; }

        public AttributeBuilder locationCode(String code) { target.locationCode = code; return this; }

        public AttributeBuilder infoCompletePercent(Integer percent) { target.infoCompletePercent = percent; return this; }

        public AttributeBuilder jobCategory(String jobCategory) { target.jobCategory = jobCategory; return this; }

        /**
         * PositionBuilder has the same setter; both write the single currentAreaCode field.
         */
        public AttributeBuilder currentAreaCode(String code) { target.currentAreaCode = code; return this; }

        public RecommendNative build() { return target; }
    }

    /** 用户行为 */
    public static class BehaviorBuilder {
        private final RecommendNative target = new RecommendNative();

        public BehaviorBuilder userId(Long userId) { target.userId = userId; return this; }

        public BehaviorBuilder lastPostTime(Date time) { target.lastPostTime = time; return this; }

        public BehaviorBuilder lastLoginTime(Date time) { target.lastLoginTime = time; return this; }

        public BehaviorBuilder lastCommentTime(Date time) { target.lastCommentTime = time; return this; }

        public BehaviorBuilder lastNoteTime(Date time) { target.lastNoteTime = time; return this; }

        public BehaviorBuilder lastChatTime(Date time) { target.lastChatTime = time; return this; }

        public RecommendNative build() { return target; }
    }

    /** 用户位置 */
    public static class PositionBuilder {
        private final RecommendNative target = new RecommendNative();

        public PositionBuilder userId(Long userId) { target.userId = userId; return this; }

        public PositionBuilder latitude(Double latitude) { target.latitude = latitude; return this; }

        public PositionBuilder longitude(Double longitude) { target.longitude = longitude; return this; }

        public PositionBuilder currentAreaCode(String code) { target.currentAreaCode = code; return this; }

        public RecommendNative build() { return target; }
    }
}
