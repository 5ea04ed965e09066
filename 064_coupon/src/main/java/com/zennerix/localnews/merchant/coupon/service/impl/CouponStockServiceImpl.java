/*
 * Manages one stock row per coupon holding total and remaining quantities plus a version number.
 * setCouponStock creates the row; execDecrement takes one unit using an optimistic version check
 * and retries through spring-retry when the check fails. When the last unit goes, it posts a
 * sold-out event to the coupon state machine. getRemainingQuantity reads the remaining figure with
 * 0 as the fallback.
 */
package com.zennerix.localnews.merchant.coupon.service.impl;

import com.zennerix.localnews.merchant.coupon.emnus.CouponEventEnum;
import com.zennerix.localnews.merchant.coupon.flow.adapter.CouponStateMachineAdapter;
import com.zennerix.localnews.merchant.coupon.service.CouponStockService;
import com.zennerix.localnews.merchant.domain.coupon.MerchantCouponStockMapper;
import com.zennerix.localnews.merchant.entity.coupon.MerchantCouponStockEntity;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.retry.RetryException;
import org.springframework.retry.annotation.Retryable;
import org.springframework.stereotype.Service;

/**
 * @Description 优惠券库存处理
 */
@Service
public class CouponStockServiceImpl implements CouponStockService {

    /**
     * Reads and writes the stock row; its decrement is keyed by id and version.
     */
    private final MerchantCouponStockMapper couponStockMapper;

    private final SequenceCreater sequenceCreater;

    private final CouponStateMachineAdapter couponStateMachineAdapter;

    @Override
    public void setCouponStock(Long couponId, Integer quantity) {
        MerchantCouponStockEntity stockEntity = new MerchantCouponStockEntity();
        stockEntity.setId(sequenceCreater.nextLongId());
        stockEntity.setCouponMasterId(couponId);
        stockEntity.setRemainingQuantity(quantity);
        stockEntity.setTotalQuantity(quantity);
        // Version starts at 0 and is the value that execDecrement passes back to the mapper to
        // detect concurrent changes.
        stockEntity.setVersion(0L);
        couponStockMapper.insert(stockEntity);
    }

    /**
     * A RetryException makes spring-retry call the method again, which re-reads the row and its
     * current version; other exceptions are not retried.
     */
    @Override
    @Retryable(RetryException.class)
    public Message execDecrement(Long couponId) {
        MerchantCouponStockEntity stockEntity = couponStockMapper.selectByCouponId(couponId);
        // Stock at 0 skips the update and returns a failure message instead of throwing.
        if (stockEntity.getRemainingQuantity() > 0) {
            // Zero affected rows means the id and version read above no longer matched, so another
            // call got in first and the method throws to be retried.
            if (couponStockMapper.decrementQuantity(stockEntity.getId(), stockEntity.getVersion()) == 0) {
                throw new RetryException("扣除库存失败");
            }
            // Because the branch needs a remaining figure above 0, this only fires when exactly 1
            // was read, which this call has just taken, so the coupon is now sold out.
            if (stockEntity.getRemainingQuantity() <= 1) {
                couponStateMachineAdapter.postEvent(couponId, CouponEventEnum.SOLD_OUT_EVENT);
            }
        } else {
            // Message built with a false flag and the text saying that stock is insufficient.
            return Message.build(false, "库存数量不足");
        }
        return Message.build();
    }

    @Override
    public int getRemainingQuantity(Long couponId) {
        // A null here, for example when the coupon has no stock row, is reported as 0.
        Integer remainingQuantity = couponStockMapper.getRemainingQuantity(couponId);
        return null == remainingQuantity ? 0 : remainingQuantity;
    }

    @Autowired
    public CouponStockServiceImpl(MerchantCouponStockMapper couponStockMapper,
                                  SequenceCreater sequenceCreater, CouponStateMachineAdapter couponStateMachineAdapter) {
        this.couponStockMapper = couponStockMapper;
        this.sequenceCreater = sequenceCreater;
        this.couponStateMachineAdapter = couponStateMachineAdapter;
    }
}
