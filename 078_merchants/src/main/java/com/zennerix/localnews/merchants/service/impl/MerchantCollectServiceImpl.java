/*
 * Records a user's favorite merchants and pages through them. collectMerchant inserts a favorite
 * row or updates the existing one for the merchant and user pair, then refreshes that user's Redis
 * cache. getCollectList loads all favorites, maps each one to a detail DTO, and cuts one page out
 * in memory.
 */
package com.zennerix.localnews.merchants.service.impl;

import com.zennerix.localnews.merchant.domain.MerchantCollectMapper;
import com.zennerix.localnews.merchant.vo.MerchantCollectListVo;
import com.zennerix.localnews.merchant.vo.MerchantFavoriteVo;
import com.zennerix.localnews.merchants.cache.collected.MerchantCollectRedisRefresh;
import com.zennerix.localnews.merchants.dto.MerchantCollectInfoDetailDTO;
import com.zennerix.localnews.merchants.param.CollectMerchantParam;
import com.zennerix.localnews.merchants.param.MerchantCollectListParam;
import com.zennerix.localnews.merchants.service.MerchantCollectService;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.Page;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 收藏商家：收藏/取消收藏，收藏列表
 */
@Service
public class MerchantCollectServiceImpl implements MerchantCollectService {

    private final MerchantCollectMapper merchantCollectMapper;

    private final MerchantCollectRedisRefresh merchantCollectRedisRefresh;

    public MerchantCollectServiceImpl(MerchantCollectMapper merchantCollectMapper,
                                      MerchantCollectRedisRefresh merchantCollectRedisRefresh) {
        this.merchantCollectMapper = merchantCollectMapper;
        this.merchantCollectRedisRefresh = merchantCollectRedisRefresh;
    }

    @Override
    public boolean collectMerchant(CollectMerchantParam param) {
        // All three of merchant id, user id and type are required. If any is null, the call
        // returns false and nothing is written.
        if (Objects.isNull(param.getMerchantId()) || Objects.isNull(param.getUserId()) || Objects.isNull(param.getType())) {
            return false;
        }
        // One row per merchant and user: a repeated call updates the type rather than adding a
        // duplicate.
        MerchantFavoriteVo favorite = merchantCollectMapper.getFavoriteInfo(param.getMerchantId(), param.getUserId());
        if (Objects.isNull(favorite)) {
            merchantCollectMapper.save(param.getMerchantId(), param.getUserId(), param.getType());
        } else {
            merchantCollectMapper.updateCollectInfo(param.getMerchantId(), param.getUserId(), param.getType());
        }
        // Runs after either write so the cached favorites match the database.
        merchantCollectRedisRefresh.refreshMerchantCollect(param.getUserId());
        return true;
    }

    @Override
    public PageWarper<MerchantCollectInfoDetailDTO> getCollectList(MerchantCollectListParam param) {
        List<MerchantCollectInfoDetailDTO> list = merchantCollectMapper.getCollectList(param.getUserId()).stream()
                .map(this::convert).collect(Collectors.toList());
        if (list.isEmpty()) {
            return new PageWarper<>();
        }
        // Paging is done in memory over the full list. With 15 items and a page size of 10, page 2
        // gives from 10 to 15 (5 items), and page 3 gives from 15 to 15 (empty).
        int from = Math.min(list.size(), (param.getPageNum() - 1) * param.getPageSize());
        Page<MerchantCollectInfoDetailDTO> page = new Page<>(param.getPageNum(), param.getPageSize());
        // The total is the full list size, not the size of the page.
        page.setTotal(list.size());
        page.addAll(list.subList(from, Math.min(list.size(), from + param.getPageSize())));
        return new PageWarper<>(page);
    }

    private MerchantCollectInfoDetailDTO convert(MerchantCollectListVo item) {
        MerchantCollectInfoDetailDTO detail = new MerchantCollectInfoDetailDTO();
        detail.setMerchantId(item.getMerchantId());
        detail.setMerchantName(item.getMerchantName());
        detail.setShortDesc(item.getDes());
        // Only isShelf equal to 1 maps to status 1. Null or any other value gives 0.
        detail.setStatus(Objects.equals(item.getIsShelf(), 1) ? 1 : 0);
        // headPics is a comma-separated list and only the first entry is used. A blank value gives
        // an empty string.
        detail.setImgUrl(StringUtils.isNotBlank(item.getHeadPics()) ? item.getHeadPics().split(",")[0] : "");
        detail.setCollectTime(item.getCreateTime());
        return detail;
    }
}
