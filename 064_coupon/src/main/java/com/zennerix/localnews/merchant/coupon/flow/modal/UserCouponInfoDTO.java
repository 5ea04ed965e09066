/*
 * Carries one user coupon's ids, status, use type, target order and nested coupon details through
 * the user coupon state machine. UserCouponMessageHelper.buildMsg puts an instance in a message
 * header and getCouponInfo reads it back. UserCouponStateMachinePersist.read turns its status into
 * the machine's starting state and its userCouponId into the machine id. Instances come from the
 * no-arg constructor plus setters, or from builder(), whose nested builder gathers values and
 * hands them to the package-private all-args constructor. equals and hashCode cover all eight
 * fields, so two instances match only when every field matches.
 */
package com.zennerix.localnews.merchant.coupon.flow.modal;

/**
 * 用户优惠卷流转信息
 **/

public class UserCouponInfoDTO {
    /** 用户ID **/
    private Long userId;
    /** 优惠卷ID **/
    private Long couponId;
    /**
     * UserCouponStateMachinePersist.read uses the string form of this value as the state machine
     * id, and a null value there becomes the text "null".
     */
    private Long userCouponId;
    /** 状态 **/
    private Integer status;
    /** 优惠卷使用类型 **/
    private Integer type;
    /** 使用该优惠卷作用的订单号 **/
    private String orderNo;
    /** 使用该优惠作用的订单名称 **/
    private String orderTitle;
    /** 优惠卷基本信息 **/
    private CouponInfoDTO couponInfoDTO;

    public UserCouponInfoDTO() {
    }

    /**
     * Package-private, so code outside this package builds instances through the no-arg
     * constructor or builder(); values are stored as given, with no checks and nulls allowed.
     */
    UserCouponInfoDTO(Long userId, Long couponId, Long userCouponId, Integer status, Integer type, String orderNo, String orderTitle, CouponInfoDTO couponInfoDTO) {
        this.userId = userId;
        this.couponId = couponId;
        this.userCouponId = userCouponId;
        this.status = status;
        this.type = type;
        this.orderNo = orderNo;
        this.orderTitle = orderTitle;
        this.couponInfoDTO = couponInfoDTO;
    }

    /**
     * Each call returns a new builder whose fields all start null, so any field left unset stays
     * null in the built DTO.
     */
    public static UserCouponInfoDTOBuilder builder() {
        return new UserCouponInfoDTOBuilder();
    }

    public Long getUserId() {
        return this.userId;
    }

    public Long getCouponId() {
        return this.couponId;
    }

    public Long getUserCouponId() {
        return this.userCouponId;
    }

    public Integer getStatus() {
        return this.status;
    }

    public Integer getType() {
        return this.type;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public String getOrderTitle() {
        return this.orderTitle;
    }

    public CouponInfoDTO getCouponInfoDTO() {
        return this.couponInfoDTO;
    }

    /**
     * None of the setters check their input, and any field may be null; equals, hashCode and
     * toString all handle null fields.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public void setUserCouponId(Long userCouponId) {
        this.userCouponId = userCouponId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public void setCouponInfoDTO(CouponInfoDTO couponInfoDTO) {
        this.couponInfoDTO = couponInfoDTO;
    }

    /**
     * Compares the eight fields in declaration order and returns false at the first mismatch; two
     * nulls count as equal, and null against non-null counts as different. The canEqual check lets
     * a subclass that overrides canEqual refuse equality with a plain instance, which keeps equals
     * symmetric.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserCouponInfoDTO)) return false;
        final UserCouponInfoDTO other = (UserCouponInfoDTO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$couponId = this.getCouponId();
        final Object other$couponId = other.getCouponId();
        if (this$couponId == null ? other$couponId != null : !this$couponId.equals(other$couponId)) return false;
        final Object this$userCouponId = this.getUserCouponId();
        final Object other$userCouponId = other.getUserCouponId();
        if (this$userCouponId == null ? other$userCouponId != null : !this$userCouponId.equals(other$userCouponId)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$orderNo = this.getOrderNo();
        final Object other$orderNo = other.getOrderNo();
        if (this$orderNo == null ? other$orderNo != null : !this$orderNo.equals(other$orderNo)) return false;
        final Object this$orderTitle = this.getOrderTitle();
        final Object other$orderTitle = other.getOrderTitle();
        if (this$orderTitle == null ? other$orderTitle != null : !this$orderTitle.equals(other$orderTitle))
            return false;
        final Object this$couponInfoDTO = this.getCouponInfoDTO();
        final Object other$couponInfoDTO = other.getCouponInfoDTO();
        if (this$couponInfoDTO == null ? other$couponInfoDTO != null : !this$couponInfoDTO.equals(other$couponInfoDTO))
            return false;
        return true;
    }

    /**
     * A subclass that adds fields should override this to require its own type; as written it
     * accepts any UserCouponInfoDTO.
     */
    protected boolean canEqual(Object other) {
        return other instanceof UserCouponInfoDTO;
    }

    /**
     * Folds each field in as result*59 plus the field's hash, using 43 for a null field, in the
     * same order as equals so equal objects hash alike. With all fields null the steps run
     * 1*59+43=102, then 102*59+43=6061, and so on; int overflow wraps silently.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $couponId = this.getCouponId();
        result = result * PRIME + ($couponId == null ? 43 : $couponId.hashCode());
        final Object $userCouponId = this.getUserCouponId();
        result = result * PRIME + ($userCouponId == null ? 43 : $userCouponId.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $orderNo = this.getOrderNo();
        result = result * PRIME + ($orderNo == null ? 43 : $orderNo.hashCode());
        final Object $orderTitle = this.getOrderTitle();
        result = result * PRIME + ($orderTitle == null ? 43 : $orderTitle.hashCode());
        final Object $couponInfoDTO = this.getCouponInfoDTO();
        result = result * PRIME + ($couponInfoDTO == null ? 43 : $couponInfoDTO.hashCode());
        return result;
    }

    /**
     * Null fields print as "null", and the nested coupon prints through its own toString.
     */
    @Override
    public String toString() {
        return "UserCouponInfoDTO(userId=" + this.getUserId() + ", couponId=" + this.getCouponId() + ", userCouponId=" + this.getUserCouponId() + ", status=" + this.getStatus() + ", type=" + this.getType() + ", orderNo=" + this.getOrderNo() + ", orderTitle=" + this.getOrderTitle() + ", couponInfoDTO=" + this.getCouponInfoDTO() + ")";
    }

    /**
     * Keeps its own copy of each field until build; every setter returns the same builder so calls
     * can be chained.
     */
    public static class UserCouponInfoDTOBuilder {
        private Long userId;
        private Long couponId;
        private Long userCouponId;
        private Integer status;
        private Integer type;
        private String orderNo;
        private String orderTitle;
        private CouponInfoDTO couponInfoDTO;

        /**
         * Package-private, so callers outside the package obtain a builder only through
         * UserCouponInfoDTO.builder().
         */
        UserCouponInfoDTOBuilder() {
        }

        public UserCouponInfoDTOBuilder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public UserCouponInfoDTOBuilder couponId(Long couponId) {
            this.couponId = couponId;
            return this;
        }

        public UserCouponInfoDTOBuilder userCouponId(Long userCouponId) {
            this.userCouponId = userCouponId;
            return this;
        }

        public UserCouponInfoDTOBuilder status(Integer status) {
            this.status = status;
            return this;
        }

        public UserCouponInfoDTOBuilder type(Integer type) {
            this.type = type;
            return this;
        }

        public UserCouponInfoDTOBuilder orderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public UserCouponInfoDTOBuilder orderTitle(String orderTitle) {
            this.orderTitle = orderTitle;
            return this;
        }

        public UserCouponInfoDTOBuilder couponInfoDTO(CouponInfoDTO couponInfoDTO) {
            this.couponInfoDTO = couponInfoDTO;
            return this;
        }

        /**
         * build may be called more than once, and each call creates a new DTO from the builder's
         * current values. The arguments must follow the constructor's parameter order. couponId
         * and userCouponId are both Long, and orderNo and orderTitle are both String, so a swap
         * here would still compile.
         */
        public UserCouponInfoDTO build() {
            return new UserCouponInfoDTO(userId, couponId, userCouponId, status, type, orderNo, orderTitle, couponInfoDTO);
        }

        @Override
        public String toString() {
            return "UserCouponInfoDTO.UserCouponInfoDTOBuilder(userId=" + this.userId + ", couponId=" + this.couponId + ", userCouponId=" + this.userCouponId + ", status=" + this.status + ", type=" + this.type + ", orderNo=" + this.orderNo + ", orderTitle=" + this.orderTitle + ", couponInfoDTO=" + this.couponInfoDTO + ")";
        }
    }
}
