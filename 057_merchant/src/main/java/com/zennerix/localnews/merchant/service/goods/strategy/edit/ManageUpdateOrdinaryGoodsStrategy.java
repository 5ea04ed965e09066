/*
 * Applies a platform-side edit to an ordinary goods item. It first checks the name length, the
 * stored goods and its merchant. Then, under a short per-goods distributed lock, it copies the
 * request onto a new goods object, sets the shelf state from any change in audit status, writes
 * the row and evicts the goods from the Redis hash. After that it optionally adjusts stock, resets
 * the merchant's member-day activity count and syncs discount-group membership. Stock is never set
 * directly: num is nulled and only addNum deltas are applied.
 */
package com.zennerix.localnews.merchant.service.goods.strategy.edit;

import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.common.constant.MerchantGoodsEnum;
import com.zennerix.localnews.merchant.common.enums.GoodsCategoryTypeEnum;
import com.zennerix.localnews.merchant.common.enums.GoodsUpdateTypeEnum;
import com.zennerix.localnews.merchant.common.properties.MerchantGoodsInfoProperties;
import com.zennerix.localnews.merchant.constant.DistributedKey;
import com.zennerix.localnews.merchant.domain.MerchantGoodsAuthRecordMapper;
import com.zennerix.localnews.merchant.domain.MerchantGoodsMapper;
import com.zennerix.localnews.merchant.domain.MerchantGoodsRecordMapper;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsCategoryRelationMapper;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsCategoryRelationEntity;
import com.zennerix.localnews.merchant.param.goods.GoodsUpdateManageParam;
import com.zennerix.localnews.merchant.service.PushIntegrationService;
import com.zennerix.localnews.merchant.service.goods.cache.MemberDayGoodsCacheManage;
import com.zennerix.localnews.merchant.service.goods.context.GoodsUpdateContext;
import com.zennerix.localnews.merchant.utils.GoodsStockOperateUtils;
import com.zennerix.localnews.merchant.vo.MerchantGoodsAuthRecordVo;
import com.zennerix.localnews.merchant.vo.MerchantGoodsRecordVO;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsVo;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoFacadeService;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

/**
 * Spring component whose getType returns MANAGE_UPDATE_ORDINARY_GOODS, the value that identifies
 * this implementation among GoodsUpdateStrategy beans.
 */
@Component
@AllArgsConstructor
@Slf4j
public class ManageUpdateOrdinaryGoodsStrategy implements GoodsUpdateStrategy {


    private final MerchantGoodsMapper merchantGoodsMapper;
    private final MerchantGoodsRecordMapper  merchantGoodsRecordMapper;
    private final MerchantGoodsAuthRecordMapper merchantGoodsAuthRecordMapper;
    private final RedisHashMapAdapter redisHashMapAdapter;
    private final PushIntegrationService pushIntegrationService;
    /**
     * Loads the merchant that owns the goods; its info goes into the audit push messages.
     */
    private final MerchantInfoFacadeService merchantInfoDbService;
    private final MerchantGoodsCategoryRelationMapper merchantGoodsCategoryRelationMapper;
    /**
     * Supplies both the lock owner token and the ids of new category-relation rows.
     */
    private final SequenceCreater sequenceCreater;
    private final MemberDayGoodsCacheManage memberDayGoodsCacheManage;
    private final MerchantGoodsInfoProperties merchantGoodsInfoProperties;
    /**
     * 分布式锁
     */
    private final DistributedLock lock;


    @Override
    public Message update(GoodsUpdateContext goodsUpdateContext) {
        // The name is dereferenced below without a null check, so the context must carry a
        // management parameter with a name.
        GoodsUpdateManageParam goodsUpdateManageParam = goodsUpdateContext.getGoodsUpdateManageParam();
        //平台更新不允许修改库存
        goodsUpdateManageParam.setNum(null);

        // Only the upper bound is enforced here; with a configured length of 30, a 31-character
        // name is rejected and the message quotes the range 1-30.
        if (goodsUpdateManageParam.getName().length() > merchantGoodsInfoProperties.getGoodsNameLength()) {
            return Message.build(false).setMessage("商品名称请控制在1-" + merchantGoodsInfoProperties.getGoodsNameLength() + "字符之间");
        }
        MerchantGoodsVo merchantGoodsVo = merchantGoodsMapper.selectByPrimaryKey(goodsUpdateManageParam.getGoodsId());
        if (merchantGoodsVo == null) {
            return Message.build(false,MerchantGoodsEnum.ERRORGOODSMES.getDesc());
        }

        // Goods that passed audit but sit on the down shelf are refused; goods that are down
        // because of a failed or pending audit can still be edited.
        if (Objects.equals(merchantGoodsVo.getQualificationStatus(),MerchantGoodsEnum.AUDIT_GOODS_SUCCESS.getType())
                && Objects.equals(merchantGoodsVo.getShelfType(),MerchantGoodsEnum.GOODS_SHELF_DOWN.getType())){
            return Message.build(false,"用户已下架的商品不能操作");
        }
        MerchantInfo merchantInfo = merchantInfoDbService.getMerchantInfo(merchantGoodsVo.getMerchantId());
        if(merchantInfo==null){
            return Message.build(false,MerchantGoodsEnum.ERRORMERCHANTMES.getDesc());
        }

        // The key is built from the goods id, so only edits of the same goods contend for the
        // lock.
        String resourceKey = genUpdateGoodsLockKey(goodsUpdateManageParam.getGoodsId());
        final long repeatCommitTimeLimit = 2;
        // A fresh id acts as the lock owner token, and unlock below passes the same id.
        String requestId = sequenceCreater.nextStringId();
//       防重复提交 分布式锁在2秒内只能操作一次
        if (lock.lock(resourceKey, requestId, repeatCommitTimeLimit, TimeUnit.SECONDS)) {
            // Runs only when the lock is acquired. If another edit of the same goods holds it
            // within its 2-second lease, nothing is written and the method falls through to the
            // success message.
            MerchantGoodsVo goodsVo = new MerchantGoodsVo();
            // Fields with matching names come from the request, including qualificationStatus,
            // shelfType and the nulled num; id is then set from goodsId.
            BeanUtils.copyProperties(goodsUpdateManageParam, goodsVo);
            goodsVo.setId(goodsUpdateManageParam.getGoodsId());
            // Carries the stored version into the update object.
            goodsVo.setVersion(Objects.nonNull(merchantGoodsVo.getVersion())?merchantGoodsVo.getVersion():null);
            goodsVo.setModifyTime(new Date());
//          查看审核状态的修改
            if (!Objects.equals(goodsVo.getQualificationStatus(),merchantGoodsVo.getQualificationStatus())){
//                审核通过修改上架状态
                if (Objects.equals(goodsVo.getQualificationStatus(),MerchantGoodsEnum.AUDIT_GOODS_SUCCESS.getType())){
                    // A change to audit-success puts the goods on the shelf and pushes an approval
                    // message. A change to audit-fail takes it off the shelf and pushes a
                    // rejection that carries the request remark. Any other new status keeps the
                    // shelf type from the request.
                    goodsVo.setShelfType(MerchantGoodsEnum.GOODS_SHELF_UP.getType());
                    pushIntegrationService.pushGoodsMsg(goodsVo,merchantInfo,MerchantGoodsEnum.AUDIT_GOODS_SUCCESS,null);
                }
                if (Objects.equals(goodsVo.getQualificationStatus(),MerchantGoodsEnum.AUDIT_GOODS_FAIL.getType())){
                    goodsVo.setShelfType(MerchantGoodsEnum.GOODS_SHELF_DOWN.getType());
                    pushIntegrationService.pushGoodsMsg(goodsVo,merchantInfo,MerchantGoodsEnum.AUDIT_GOODS_FAIL,goodsUpdateManageParam.getRemark());
                }
                // Audit and history rows are written before the database update, so they exist
                // even if the update then matches no row.
                addAllLog(goodsVo, goodsUpdateManageParam);
            }
            // A zero row count is treated as failure and ends the edit before cache eviction and
            // stock changes.
            if (merchantGoodsMapper.updateByPrimaryKeySelective(goodsVo) == 0) {
                if (log.isDebugEnabled()){
                    log.debug(MerchantGoodsEnum.FAILMES.getDesc(), merchantGoodsVo);
                }
                return Message.build(false,"更新失败");
            }
            // Evicts the cached entry keyed by the goods id string so the next read sees the
            // updated row.
            redisHashMapAdapter.remove(RedisConfig.MERCHANT_GOODS_KEY, goodsVo.getId() + "");

            //库存更新
            if (Objects.nonNull(goodsUpdateManageParam.getAddNum())&&goodsUpdateManageParam.getAddNum()!=0){
                // addNum is a delta, so 5 adds five and -3 removes three, while null or 0 skips
                // stock entirely. A zero row count is reported as unreasonable stock, and the
                // stock helper is called only after the database change succeeds.
                int updateFlag = merchantGoodsMapper.updateGoodsNumAndTotalNum(goodsVo.getId(), goodsUpdateManageParam.getAddNum());
                if (updateFlag==0){
                    return Message.build(false).setMessage("请检验库存是否合理");
                }
                GoodsStockOperateUtils.updateGoodsStock(goodsVo.getId(), null, goodsUpdateManageParam.getAddNum());
            }
            // Uses the merchant id from the stored goods, not from the request.
            memberDayGoodsCacheManage.resetCountActivityCount(merchantGoodsVo.getMerchantId());
            // A null hasDisCountGroup leaves discount-group membership unchanged.
            updateDiscountGroup(goodsUpdateManageParam);
            // Records the post-update goods object as a history row, so an audit change produces
            // two history rows in one update.
            addMerchantGoodsLog(goodsVo);
            // Released with the same owner token; only the fully successful path reaches this
            // line.
            lock.unlock(resourceKey, requestId);
        }
        return Message.build(true, "修改商品成功");
    }

    private String genUpdateGoodsLockKey(Long goodsId) {
        return DistributedKey.UPDATE_GOODS_MANAGE.copy().appendKey(goodsId).gen();
    }


    /**
     * Makes the DISCOUNT_GROUP relation match the request flag: true inserts one if none exists,
     * false deletes existing ones, and null does nothing. Sending the same request again changes
     * nothing more.
     */
    private void updateDiscountGroup(GoodsUpdateManageParam goodsUpdateManageParam) {
        Long goodsId = goodsUpdateManageParam.getGoodsId();
        if (Objects.isNull(goodsUpdateManageParam.getHasDisCountGroup())) {
            return;
        }
        boolean isDiscountGroupGoods = isDiscountGroupGoods(goodsUpdateManageParam.getGoodsId());
        if (goodsUpdateManageParam.getHasDisCountGroup()) {
            //添加到优惠专享
            if (Boolean.FALSE.equals(isDiscountGroupGoods)) {
                addDiscountGroupInfo(goodsUpdateManageParam.getOrder(), goodsId);
            }
        } else {
            //从优惠专享删除
            if (isDiscountGroupGoods) {
                merchantGoodsCategoryRelationMapper.deleteByGoodsIdAndType(goodsId, GoodsCategoryTypeEnum.DISCOUNT_GROUP.getCode());
            }

        }
    }

    /**
     * True if any category relation of the goods has the DISCOUNT_GROUP type; an empty relation
     * list gives false.
     */
    private boolean isDiscountGroupGoods(long goodsId) {
        List<MerchantGoodsCategoryRelationEntity> goodsCategoryInfo = merchantGoodsCategoryRelationMapper.findCategoryByGoodsId(goodsId);
        Set<Integer> goodsCategoryTypeSet = goodsCategoryInfo.stream().map(MerchantGoodsCategoryRelationEntity::getType).collect(Collectors.toSet());
        return goodsCategoryTypeSet.contains(GoodsCategoryTypeEnum.DISCOUNT_GROUP.getCode());

    }

    /**
     * Inserts one relation with a new sequence id; the order comes straight from the request and
     * may be null.
     */
    private void addDiscountGroupInfo(Integer order, Long goodsId) {
        MerchantGoodsCategoryRelationEntity discountGroupCategoryInfo = new MerchantGoodsCategoryRelationEntity();
        discountGroupCategoryInfo.setId(sequenceCreater.nextLongId());
        discountGroupCategoryInfo.setGoodsId(goodsId);
        discountGroupCategoryInfo.setOrder(order);
        discountGroupCategoryInfo.setType(GoodsCategoryTypeEnum.DISCOUNT_GROUP.getCode());
        merchantGoodsCategoryRelationMapper.insertSelective(discountGroupCategoryInfo);
    }

    /** 添加修改日志
     * @param merchantGoodsVo
     */
    private void addMerchantGoodsLog(MerchantGoodsVo merchantGoodsVo) {
        // Copies matching properties into a history record and clears id so the goods id isn't
        // reused as the record id. goodsId then links the record back to the goods.
        MerchantGoodsRecordVO merchantGoodsRecordVO = new MerchantGoodsRecordVO();
        BeanUtils.copyProperties(merchantGoodsVo, merchantGoodsRecordVO);
        merchantGoodsRecordVO.setCreateTime(new Date());
        merchantGoodsRecordVO.setId(null);
        merchantGoodsRecordVO.setGoodsId(merchantGoodsVo.getId());
        merchantGoodsRecordMapper.insertSelective(merchantGoodsRecordVO);
    }

    /**
     * Writes an audit record holding the operator's user id, the new status and the remark, then a
     * goods history record built the same way as in addMerchantGoodsLog.
     */
    private void addAllLog(MerchantGoodsVo merchantGoodsVo, GoodsUpdateManageParam goodsUpdateManageParam) {
        MerchantGoodsAuthRecordVo merchantGoodsAuthRecordVo = new MerchantGoodsAuthRecordVo();
        merchantGoodsAuthRecordVo.setUserId(goodsUpdateManageParam.getUserId());
        merchantGoodsAuthRecordVo.setCreateTime(new Date());
        merchantGoodsAuthRecordVo.setGoodsId(merchantGoodsVo.getId());
        merchantGoodsAuthRecordVo.setQualificationStatus(merchantGoodsVo.getQualificationStatus());
        merchantGoodsAuthRecordVo.setRemark(goodsUpdateManageParam.getRemark());
        merchantGoodsAuthRecordMapper.insertSelective(merchantGoodsAuthRecordVo);

        MerchantGoodsRecordVO merchantGoodsRecordVO = new MerchantGoodsRecordVO();
        BeanUtils.copyProperties(merchantGoodsVo, merchantGoodsRecordVO);
        merchantGoodsRecordVO.setCreateTime(new Date());
        merchantGoodsRecordVO.setId(null);
        merchantGoodsRecordVO.setGoodsId(merchantGoodsVo.getId());
        merchantGoodsRecordMapper.insertSelective(merchantGoodsRecordVO);
    }

    @Override
    public GoodsUpdateTypeEnum getType() {
        return GoodsUpdateTypeEnum.MANAGE_UPDATE_ORDINARY_GOODS;
    }
}
