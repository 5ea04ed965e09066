/*
 * Integer codes for red packet review: 0 not yet reviewed, 1 reviewed and rejected, 2 reviewed and
 * approved. setApprovalCode changes the shared constant itself.
 */
package com.zennerix.localnews.admin.enums;

/**
 * 审核红包枚举
 */
public enum ApproveRedPacketEnum {
    /**
     * 未审核
     */
    INIT(0),

    /**
     * 已审核(拒绝)
     */
    REJECT(1),

    /**
     * 已审核(通过)
     */
    OK(2);

    private Integer approvalCode;

    ApproveRedPacketEnum(Integer approvalCode) {
        this.approvalCode = approvalCode;
    }

    public Integer getApprovalCode() {
        return approvalCode;
    }

    public void setApprovalCode(Integer approvalCode) {
        this.approvalCode = approvalCode;
    }
}
