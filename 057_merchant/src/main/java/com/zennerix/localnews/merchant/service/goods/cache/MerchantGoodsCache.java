/*
 * Read-through cache of goods rows held in one Redis hash, with the goods id as the field.
 * getGoodsInfo serves a cached entry and falls back to reload on a miss, while refreshGoodsCache
 * always reloads. reload then either writes the fresh row or drops the field when the row no
 * longer exists.
 */
package com.zennerix.localnews.merchant.service.goods.cache;

import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.domain.MerchantGoodsMapper;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsVo;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;

import java.util.Objects;

import lombok.AllArgsConstructor;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class MerchantGoodsCache {

    private RedisHashMapAdapter redisHashMapAdapter;

    private MerchantGoodsMapper merchantGoodsMapper;

    /**
     * For an id with no row this returns null, and because nothing gets cached for it, each later
     * call queries the database again.
     */
    public MerchantGoodsVo getGoodsInfo(Long goodsId){
        MerchantGoodsVo merchantGoodsVo =
                redisHashMapAdapter.get(buildKey(), goodsId + "", MerchantGoodsVo.class);

        if(Objects.isNull(merchantGoodsVo)){
            return reload(goodsId);
        }
        return merchantGoodsVo;
    }

    /**
     * Call after changing a goods row, otherwise readers keep the old cached copy. The entry is
     * overwritten, or removed when the row has been deleted.
     */
    public void refreshGoodsCache(Long goodsId){
        reload(goodsId);
    }

    private MerchantGoodsVo reload(Long goodsId){
        MerchantGoodsVo merchantGoodsVo = merchantGoodsMapper.selectByPrimaryKey(goodsId);

        if(Objects.isNull(merchantGoodsVo)){
            redisHashMapAdapter.remove(buildKey(), goodsId + "");
            return null;
        }
        redisHashMapAdapter.put(buildKey(), merchantGoodsVo.getId() + "", merchantGoodsVo);
        return merchantGoodsVo;
    }

    private KeyGenerator buildKey(){
        // No per-goods suffix is added, so every goods entry shares this single hash.
        return RedisConfig.MERCHANT_GOODS_KEY.copy();
    }
}
