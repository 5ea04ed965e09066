/*
 * Keeps per-goods and per-specification stock counters in Redis, and seeds each counter from its
 * database row the first time it is needed. Spring injects the adapter and two mappers, and init
 * copies them into static fields that every static method uses, so none of them work before the
 * bean is initialised. Add, decrement and update first make sure the counter exists by loading the
 * stored quantity, and only then apply the change. Removing a counter makes the next such call
 * reload it. When both ids are given, add, decrement and read act only on the goods counter, while
 * init, update and remove act on both.
 */
package com.zennerix.localnews.merchant.utils;

import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.domain.MerchantGoodsMapper;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsSpecsMapper;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsSpecs;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsVo;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;

import java.util.Objects;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GoodsStockOperateUtils {

	private static final Logger log = LoggerFactory.getLogger(GoodsStockOperateUtils.class);
	@Autowired
	private RedisStringAdapter redisStringAdapter;

	@Autowired
	private MerchantGoodsSpecsMapper merchantGoodsSpecsMapper;

	@Autowired
	private MerchantGoodsMapper merchantGoodsMapper;

	private static  RedisStringAdapter redisStringTemplate ;

	private static MerchantGoodsSpecsMapper specsMapper;

	private static MerchantGoodsMapper goodsMapper;

	@PostConstruct
	public void init() {
		redisStringTemplate  = redisStringAdapter;
		specsMapper = merchantGoodsSpecsMapper;
		goodsMapper = merchantGoodsMapper;
	}

	public static void initGoodsStock(Long goodsId, Long specsId, Integer num) {
		// Adds num to each counter whose id is non-null, through incrementWithDefault, without any
		// database load.
		if (Objects.nonNull(goodsId)) {
			redisStringTemplate.incrementWithDefault(getGoodsStockKey(goodsId), num);
		}
		if (Objects.nonNull(specsId)) {
			redisStringTemplate.incrementWithDefault(getGoodsSpecsStockKey(specsId), num);
		}
	}

	public static Integer getGoodsNum(Long goodsId, Long specsId) {
		// Reads only the goods counter when goodsId is set; returns 0 when both ids are null.
		if (Objects.nonNull(goodsId)) {
			return redisStringTemplate.getInt(getGoodsStockKey(goodsId));
		} else if (Objects.nonNull(specsId)) {
			return redisStringTemplate.getInt(getGoodsSpecsStockKey(specsId));
		} else {
			return 0;
		}
	}

	public static void removeGoodsStock(Long goodsId, Long specsId) {
		if (Objects.nonNull(goodsId)) {
			redisStringTemplate.remove(getGoodsStockKey(goodsId));
		}
		if (Objects.nonNull(specsId)) {
			redisStringTemplate.remove(getGoodsSpecsStockKey(specsId));
		}
	}

	public static Long addGoodsStock(Long goodsId, Long specsId, Integer num) {
		if (Objects.nonNull(goodsId)) {
			// Loading first means the increment lands on top of the stored quantity: a stored 10
			// plus num 3 gives 13.
			loadingGoodsNumToRedis(goodsId, null);
			return redisStringTemplate.increment(getGoodsStockKey(goodsId), num);
		} else if (Objects.nonNull(specsId)) {
			loadingGoodsNumToRedis(null, specsId);
			return redisStringTemplate.increment(getGoodsSpecsStockKey(specsId), num);
		} else {
			return 0L;
		}
	}

	public static void updateGoodsStock(Long goodsId, Long specsId, Integer num) {
		if (Objects.nonNull(goodsId)) {
			// Only an existing counter is changed by num. A missing one is loaded from the
			// database and num is not applied, so this path relies on the stored quantity already
			// including the change.
			if (Objects.equals(true, redisStringTemplate.hasKey(getGoodsStockKey(goodsId)))) {
				redisStringTemplate.increment(getGoodsStockKey(goodsId), num);
			} else {
				loadingGoodsNumToRedis(goodsId, null);
			}
		}
		if (Objects.nonNull(specsId)) {
			if (Objects.equals(true, redisStringTemplate.hasKey(getGoodsSpecsStockKey(specsId)))) {
				redisStringTemplate.increment(getGoodsSpecsStockKey(specsId), num);
			} else {
				loadingGoodsNumToRedis(null, specsId);
			}
		}
	}

	public static Long decGoodsStock(Long goodsId, Long specsId, Integer num) {
		if (Objects.nonNull(goodsId)) {
			loadingGoodsNumToRedis(goodsId, null);
			// Returns the adapter's result for the decrement, or 0 when both ids are null; nothing
			// here stops the counter going negative.
			return redisStringTemplate.decrement(getGoodsStockKey(goodsId), num);
		} else if (Objects.nonNull(specsId)) {
			loadingGoodsNumToRedis(null, specsId);
			return redisStringTemplate.decrement(getGoodsSpecsStockKey(specsId), num);
		} else {
			return 0L;
		}
	}

	private static KeyGenerator getGoodsStockKey(Long goodsId) {
		return RedisConfig.GOODS_STOCK.copy().appendKey(goodsId);
	}

	private static KeyGenerator getGoodsSpecsStockKey(Long specsId) {
		return RedisConfig.GOODS_SPECS_STOCK.copy().appendKey(specsId);
	}

	private static void loadingGoodsNumToRedis(Long goodsId, Long specsId) {
		// Loads only counters whose key is absent. The id must match an existing row, because
		// getNum is called on the mapper's result without a null check.
		if (Objects.nonNull(goodsId) && Objects.equals(false, redisStringTemplate.hasKey(getGoodsStockKey(goodsId)))) {
			MerchantGoodsVo merchantGoodsVo = goodsMapper.selectByPrimaryKey(goodsId);
			redisStringTemplate.incrementWithDefault(getGoodsStockKey(goodsId), merchantGoodsVo.getNum());
		}
		if (Objects.nonNull(specsId) && Objects.equals(false, redisStringTemplate.hasKey(getGoodsSpecsStockKey(specsId)))) {
			MerchantGoodsSpecs merchantGoodsSpecs = specsMapper.selectByPrimaryKey(specsId);
			redisStringTemplate.incrementWithDefault(getGoodsSpecsStockKey(specsId), merchantGoodsSpecs.getNum());
		}

	}
}
