/*
 * Serves the member-day goods features: goods lists, industry categories with goods counts, a
 * teaser for the latest activity goods, and the extra stores of one goods item. Goods rows come
 * from the goods-category relation mapper. Each row is then filled in place with money figures
 * from the commission service and its first head picture. Category counts come from the cache
 * manager for each area and industry, and a summed "all" entry is put in front. Apart from the
 * injected collaborators, calls share no state.
 */
package com.zennerix.localnews.merchant.service.goods.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.merchant.common.enums.GoodsCategoryTypeEnum;
import com.zennerix.localnews.merchant.config.ActivityGoodsProperties;
import com.zennerix.localnews.merchant.domain.MerchantCategoryMapper;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsCategoryRelationMapper;
import com.zennerix.localnews.merchant.dto.goods.ActivityGoodsDTO;
import com.zennerix.localnews.merchant.dto.goods.DiscountGroupFacadeDTO;
import com.zennerix.localnews.merchant.dto.goods.MemberDayGoodsQueryDTO;
import com.zennerix.localnews.merchant.dto.goods.MemberDayGoodsStoreDTO;
import com.zennerix.localnews.merchant.dto.goods.MemberGoodsFacadeDTO;
import com.zennerix.localnews.merchant.entity.MerchantCategoryEntity;
import com.zennerix.localnews.merchant.entity.goods.MemberDayGoodsCategoryExtDataDTO;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsCategoryRelationEntity;
import com.zennerix.localnews.merchant.param.goods.activity.MemberDayGoodsQueryParam;
import com.zennerix.localnews.merchant.service.goods.GoodsCommissionService;
import com.zennerix.localnews.merchant.service.goods.MemberDayGoodsService;
import com.zennerix.localnews.merchant.service.goods.cache.MemberDayGoodsCacheManage;
import com.zennerix.localnews.merchant.utils.GoodsPriceRelatedUtils;
import com.zennerix.localnews.merchant.vo.goods.activity.GoodsMoneyVO;
import com.zennerix.localnews.merchant.vo.goods.activity.MemberDayGoodsVO;
import com.zennerix.localnews.merchant.vo.goods.activity.MemberDayIndustryVO;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoFacadeService;
import com.zennerix.localnews.merchants.vo.MerchantInfo;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.compress.utils.Lists;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class MemberDayGoodsServiceImpl implements MemberDayGoodsService {
	private final MerchantCategoryMapper merchantCategoryMapper;
	private final MemberDayGoodsCacheManage memberDayGoodsCacheManage;
	private final MerchantGoodsCategoryRelationMapper merchantGoodsCategoryRelationMapper;
	private final ActivityGoodsProperties activityGoodsProperties;
	private final GoodsCommissionService goodsCommissionService;
	/**
	 * Used only by getStoreList, to load the merchant's own store details.
	 */
	private final MerchantInfoFacadeService merchantInfoDbService;

	@Override
	public List<MemberDayGoodsVO> getList(MemberDayGoodsQueryParam param) {
		MemberDayGoodsQueryDTO queryDTO = new MemberDayGoodsQueryDTO();
		BeanUtils.copyProperties(param, queryDTO);

		// Both configured counts are copied into the query DTO, which only the non-paged mapper
		// query receives.
		queryDTO.setMemberPageMemberGoodsCount(activityGoodsProperties.getMemberPageMemberGoodsCount());
		queryDTO.setSavePageMemberGoodsCount(activityGoodsProperties.getSavePageMemberGoodsCount());
		List<MemberDayGoodsVO> memberDayGoodsQueryList;
		// Query type 3 passes the raw param to the paged query, so the counts set above do not
		// reach it.
		if (3 == param.getQueryType()) {
			memberDayGoodsQueryList = merchantGoodsCategoryRelationMapper.getMemberDayGoodsQueryPageList(param);
		} else {
			memberDayGoodsQueryList = merchantGoodsCategoryRelationMapper.getMemberDayGoodsQueryList(queryDTO);
		}
		// query type 2 skips the goods already shown on the member page
		if (2 == param.getQueryType()) {
			// A list no longer than the member-page count has nothing left after the skip. For
			// example, with a count of 6 and 10 rows, subList(6, 10) keeps the last 4 rows; with 6
			// rows the result is empty.
			if (memberDayGoodsQueryList.size() <= activityGoodsProperties.getMemberPageMemberGoodsCount()) {
				return Collections.emptyList();
			}
			memberDayGoodsQueryList = memberDayGoodsQueryList.subList(
					activityGoodsProperties.getMemberPageMemberGoodsCount(),
					memberDayGoodsQueryList.size()
			);
		}
		memberDayGoodsQueryList
				.forEach(
						dayGoodsVO -> {
							String extData = dayGoodsVO.getExtData();
							MemberDayGoodsCategoryExtDataDTO extDataDTO =
									JSON.parseObject(
											extData,
											MemberDayGoodsCategoryExtDataDTO.class
									);
							if (Objects.isNull(extDataDTO)) {
								extDataDTO = new MemberDayGoodsCategoryExtDataDTO();
							}
							// Head pictures arrive as one comma-separated string, and only the
							// first entry becomes the goods image.
							String[] headPics = dayGoodsVO.getHeadPics().split(",");
							if (Objects.isNull(extDataDTO.getBaseSaleCount())) {
								extDataDTO.setBaseSaleCount(0);
							}
							// The commission service works out the money figures for this row with
							// the requesting user's id. Its result feeds commission, sale amount
							// and the three price fields below.
							GoodsMoneyVO goodsMoneyVO = goodsCommissionService
									.getGoodsMoneyInfo(Long.valueOf(dayGoodsVO.getGoodsId()),
											dayGoodsVO,
											param.getUserId(),
											true
											);

							dayGoodsVO.setCommission(goodsMoneyVO.getCommission());
							dayGoodsVO.setSaleAmount(goodsMoneyVO.getSaleAmount());
							// vipPrice and price both take the money VO's price, while
							// originalPrice keeps the undiscounted figure.
							dayGoodsVO.setVipPrice(goodsMoneyVO.getPrice());
							dayGoodsVO.setGoodsImg(headPics[0]);
							dayGoodsVO.setOriginalPrice(goodsMoneyVO.getOriginalPrice());
							dayGoodsVO.setPrice(goodsMoneyVO.getPrice());
						});


		return memberDayGoodsQueryList;
	}

	@Override
	public List<MemberDayIndustryVO> getCategoryList(String areaCode) {
		// Each category row becomes one VO. A category with no cached count for this area shows 0
		// rather than null.
		List<MerchantCategoryEntity> industryInfoList = merchantCategoryMapper.selectAll();
		List<MemberDayIndustryVO> resultIndustryVOList = industryInfoList
				.stream()
				.map(industry -> {
					MemberDayIndustryVO resultItem = new MemberDayIndustryVO();
					resultItem.setIndustryName(industry.getCatName());
					resultItem.setImgUrl(industry.getCatImg());
					resultItem.setIndustryId(industry.getId());
					Integer memberGoodsCount = memberDayGoodsCacheManage.getMemberGoodsCount(
							areaCode,
							industry.getId()
					);
					resultItem.setGoodsCount(Objects.isNull(memberGoodsCount)
								? 0 :
								memberGoodsCount);
					return resultItem;
				})
				.collect(Collectors.toList());
		// reduce yields an empty Optional only when there are no categories, and orElse(0) covers
		// that case. For example, counts 3, 0 and 5 give the "all" entry a total of 8.
		Optional<Integer> goodsAllCountOptional = resultIndustryVOList
				.stream()
				.map(MemberDayIndustryVO::getGoodsCount)
				.reduce(Integer::sum);
		MemberDayIndustryVO allItemVO = new MemberDayIndustryVO();
		allItemVO.setIndustryId(0L);
		allItemVO.setGoodsCount(goodsAllCountOptional.orElse(0));
		allItemVO.setImgUrl(activityGoodsProperties.getIndustryAllIcon());
		allItemVO.setIndustryName("全部");
		// Inserting at index 0 puts the synthetic entry with id 0 first, ahead of the real
		// industries. This needs the collected list to be mutable.
		resultIndustryVOList.add(0, allItemVO);
		return resultIndustryVOList;
	}

	@Override
	public ActivityGoodsDTO getLatestActivityGoods(String areaCode) {
		ActivityGoodsDTO resultDTO = new ActivityGoodsDTO();
		Date nowTime = new Date();
		// The weekday number picks which member-day goods apply today; see getWeekCountByDate.
		Integer weekCount = getWeekCountByDate(nowTime);
		MemberGoodsFacadeDTO memberGoodsFacadeDTO = merchantGoodsCategoryRelationMapper
				.getLatestMemberDayGoods(areaCode, weekCount);
		// Member-day goods take precedence. Only when none match this area and weekday is the
		// latest discount-group goods used. Null is returned when neither exists.
		if (Objects.nonNull(memberGoodsFacadeDTO)) {
			String headPics = memberGoodsFacadeDTO.getHeadPics();
			String[] headPicArray = headPics.split(",");
			resultDTO.setImg(headPicArray[0]);
			resultDTO.setPrice(memberGoodsFacadeDTO.getPrice());
			return resultDTO;
		}
		DiscountGroupFacadeDTO discountGroupFacadeDTO = merchantGoodsCategoryRelationMapper.getLatestDiscountGroupGoods(areaCode);

		if (Objects.nonNull(discountGroupFacadeDTO)) {
			// Discount-group goods store a base price and a VIP discount, so the displayed price
			// is derived from both by the utility.
			BigDecimal vipPrice = GoodsPriceRelatedUtils.getVipPrice(
					discountGroupFacadeDTO.getPrice(),
					discountGroupFacadeDTO.getVipDiscount());
			resultDTO.setPrice(vipPrice);
			String headPics = discountGroupFacadeDTO.getHeadPics();
			String[] headImgArray = headPics.split(",");
			resultDTO.setImg(headImgArray[0]);
			return resultDTO;
		}
		return null;
	}

	/**
	 * Calendar numbers days from Sunday = 1 to Saturday = 7, so subtracting 1 gives Sunday = 0 up
	 * to Saturday = 6. For example, a Wednesday gives 4 - 1 = 3. The default time zone and locale
	 * decide which day a moment falls on.
	 */
	public Integer getWeekCountByDate(Date targetDate) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(targetDate);
		return cal.get(Calendar.DAY_OF_WEEK) - 1;
	}

	@Override
	public List<MemberDayGoodsVO> listGoodsByMerchantId(Long merchantId, Long userId) {
		// The number of rows is capped by the configured size for the merchant goods info page.
		// Each row is then enriched the same way as in getList, using the given user id.
		List<MemberDayGoodsVO> memberDayGoodsVOS = merchantGoodsCategoryRelationMapper
				.listMemberDayGoodsByMerchantId(merchantId,
						activityGoodsProperties.getMerchantGoodsInfoMemberDayGoodsSize());
		memberDayGoodsVOS
				.forEach(
						dayGoodsVO -> {
							String extData = dayGoodsVO.getExtData();
							MemberDayGoodsCategoryExtDataDTO extDataDTO =
									JSON.parseObject(
											extData,
											MemberDayGoodsCategoryExtDataDTO.class
									);
							if (Objects.isNull(extDataDTO)) {
								extDataDTO = new MemberDayGoodsCategoryExtDataDTO();
							}
							String[] headPics = dayGoodsVO.getHeadPics().split(",");
							if (Objects.isNull(extDataDTO.getBaseSaleCount())) {
								extDataDTO.setBaseSaleCount(0);
							}
							GoodsMoneyVO goodsMoneyVO = goodsCommissionService
									.getGoodsMoneyInfo(Long.valueOf(dayGoodsVO.getGoodsId()),
											dayGoodsVO,
											userId,
											true
									);

							dayGoodsVO.setCommission(goodsMoneyVO.getCommission());
							dayGoodsVO.setSaleAmount(goodsMoneyVO.getSaleAmount());
							dayGoodsVO.setVipPrice(goodsMoneyVO.getPrice());
							dayGoodsVO.setGoodsImg(headPics[0]);
							dayGoodsVO.setOriginalPrice(goodsMoneyVO.getOriginalPrice());
							dayGoodsVO.setPrice(goodsMoneyVO.getPrice());
						});
		return memberDayGoodsVOS;
	}

	@Override
	public List<MemberDayGoodsStoreDTO> getStoreList(Long goodsId, Long merchantId) {
		// Only the member-day category relation of the goods is looked up. A goods item without
		// one has no stores to list.
		MerchantGoodsCategoryRelationEntity goodsCategoryRelationEntity = merchantGoodsCategoryRelationMapper
				.getByGoodsIdAndType(goodsId, GoodsCategoryTypeEnum.MEMBER_DAY.getCode());
		if (Objects.isNull(goodsCategoryRelationEntity)) {
		    return Lists.newArrayList();
        }
        // Ext data is JSON on the relation row. If it parses to null, an empty list is returned.
        MemberDayGoodsCategoryExtDataDTO extDataDTO = JSON
                .parseObject(goodsCategoryRelationEntity.getExtData(),
                        MemberDayGoodsCategoryExtDataDTO.class);
		if (Objects.isNull(extDataDTO)) {
            return Lists.newArrayList();
        }
        // the merchant's own store is listed first, before the extra stores
        if (Objects.equals(Boolean.TRUE, extDataDTO.getMoreStore())) {
            // The merchant's own details become the first store entry, built from its mobile,
            // short name, coordinates and address.
            MerchantInfo merchantInfo = merchantInfoDbService.getMerchantInfo(merchantId);
		    List<MemberDayGoodsStoreDTO> storeList = extDataDTO.getStoreList();
            MemberDayGoodsStoreDTO memberDayGoodsStoreDTO = new MemberDayGoodsStoreDTO();
            memberDayGoodsStoreDTO.setPhone(merchantInfo.getMobile());
		    memberDayGoodsStoreDTO.setStoreName(merchantInfo.getShortName());
		    memberDayGoodsStoreDTO.setLat(merchantInfo.getLat().doubleValue());
		    memberDayGoodsStoreDTO.setLng(merchantInfo.getLng().doubleValue());
		    memberDayGoodsStoreDTO.setAddr(merchantInfo.getAddress());
            // The parsed store list is freshly built on each call, so inserting the merchant's
            // store at index 0 only affects this response.
            storeList.add(0, memberDayGoodsStoreDTO);
            return storeList;
        } else {
		    return Lists.newArrayList();
        }
	}

	/**
	 * Spring injects every collaborator through this single constructor, and each one is held in a
	 * final field.
	 */
	public MemberDayGoodsServiceImpl(MerchantCategoryMapper merchantCategoryMapper, MemberDayGoodsCacheManage memberDayGoodsCacheManage, MerchantGoodsCategoryRelationMapper merchantGoodsCategoryRelationMapper, ActivityGoodsProperties activityGoodsProperties, GoodsCommissionService goodsCommissionService, MerchantInfoFacadeService merchantInfoDbService) {
		this.merchantCategoryMapper = merchantCategoryMapper;
		this.memberDayGoodsCacheManage = memberDayGoodsCacheManage;
		this.merchantGoodsCategoryRelationMapper = merchantGoodsCategoryRelationMapper;
		this.activityGoodsProperties = activityGoodsProperties;
		this.goodsCommissionService = goodsCommissionService;
		this.merchantInfoDbService = merchantInfoDbService;
	}
}
