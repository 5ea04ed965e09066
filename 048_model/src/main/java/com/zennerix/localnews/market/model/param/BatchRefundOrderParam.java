/*
 * Carries a batch refund request made up of a parent order number, a list of child order numbers
 * and the requesting user's id, exposed through plain getters and setters. Equality, hashing and
 * toString are built from these three fields only, each compared null-safely.
 */
package com.zennerix.localnews.market.model.param;

import com.zennerix.newidea.component.vo.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "订单批量退款的相关请求参数")
public class BatchRefundOrderParam extends BasicParam {

    @ApiModelProperty(value = "父订单编号")
    private String parentOrderNo;

    @ApiModelProperty(value = "多笔订单编号")
    private List<String> orderNos;

    @ApiModelProperty(value = "发起退款的用户ID")
    private Long userId;

    public String getParentOrderNo() {
        return parentOrderNo;
    }

    public List<String> getOrderNos() {
        return orderNos;
    }

    public Long getUserId() {
        return userId;
    }

    public void setParentOrderNo(String parentOrderNo) {
        this.parentOrderNo = parentOrderNo;
    }

    public void setOrderNos(List<String> orderNos) {
        this.orderNos = orderNos;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BatchRefundOrderParam)) return false;
        final BatchRefundOrderParam other = (BatchRefundOrderParam) o;
        // Asking the other object's canEqual lets a subclass that overrides it refuse to equal a
        // plain instance, which keeps equals symmetric. Fields inherited from BasicParam are not
        // compared.
        if (!other.canEqual((Object) this)) return false;
        final Object this$parentOrderNo = this.getParentOrderNo();
        final Object other$parentOrderNo = other.getParentOrderNo();
        if (this$parentOrderNo == null ? other$parentOrderNo != null : !this$parentOrderNo.equals(other$parentOrderNo))
            return false;
        final Object this$orderNos = this.getOrderNos();
        final Object other$orderNos = other.getOrderNos();
        // List equality checks element by element in order, so the same order numbers in a
        // different order make two params unequal.
        if (this$orderNos == null ? other$orderNos != null : !this$orderNos.equals(other$orderNos)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof BatchRefundOrderParam;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // The hash starts at 1 and folds in each field with multiplier 59, using 43 for a null
        // field. With all three fields null the value goes 102, then 6061, then 357642.
        int result = 1;
        final Object $parentOrderNo = this.getParentOrderNo();
        result = result * PRIME + ($parentOrderNo == null ? 43 : $parentOrderNo.hashCode());
        final Object $orderNos = this.getOrderNos();
        result = result * PRIME + ($orderNos == null ? 43 : $orderNos.hashCode());
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        return result;
    }

    public String toString() {
        return "BatchRefundOrderParam(parentOrderNo=" + this.getParentOrderNo() + ", orderNos=" + this.getOrderNos() + ", userId=" + this.getUserId() + ")";
    }
}
