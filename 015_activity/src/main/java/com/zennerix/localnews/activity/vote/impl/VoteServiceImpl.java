/*
 * Serves vote activities. It reads a vote's detail, the per-option totals and the user's last
 * choice from Redis, falling back to the database, and passes vote and extend-time actions to an
 * IVoteStrategy bean picked by the vote's strategy name. addTime and execVote each load the cached
 * detail and call the strategy only while the vote is not expired; both then return the view that
 * syncAndGet builds. syncAndGet loads the detail, fills counts, percentages and checked flags, and
 * lets the strategy's deal adjust the result. Detail, totals and last choices each live under
 * their own Redis key.
 */
package com.zennerix.localnews.activity.vote.impl;

import com.zennerix.localnews.activity.domain.VoteChoiceCountMapper;
import com.zennerix.localnews.activity.domain.VoteChoiceRecordMapper;
import com.zennerix.localnews.activity.domain.VoteMapper;
import com.zennerix.localnews.activity.domain.VoteOptionsMapper;
import com.zennerix.localnews.activity.dto.VoteDetailDTO;
import com.zennerix.localnews.activity.dto.VoteOptionDTO;
import com.zennerix.localnews.activity.param.VoteParam;
import com.zennerix.localnews.activity.param.VotePinParam;
import com.zennerix.localnews.activity.vo.VoteBean;
import com.zennerix.localnews.activity.vo.VoteChoiceCountBean;
import com.zennerix.localnews.activity.vo.VoteOptionsBean;
import com.zennerix.localnews.activity.vote.VoteService;
import com.zennerix.localnews.activity.vote.strategy.IVoteStrategy;
import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;
import com.google.common.collect.Maps;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VoteServiceImpl extends BaseService implements VoteService {

	/**
	 * The mappers read the vote, its options, the user's recorded choices and the stored
	 * per-option counts; the two adapters hold the Redis copies of these.
	 */
	private final VoteMapper voteMapper;
	private final VoteOptionsMapper voteOptionsMapper;
	private final RedisStringAdapter redisStringAdapter;
	private final RedisHashMapAdapter redisHashMapAdapter;
	private final VoteChoiceRecordMapper voteChoiceRecordMapper;
	private final VoteChoiceCountMapper voteChoiceCountMapper;

	@Autowired
	public VoteServiceImpl(VoteMapper voteMapper, VoteOptionsMapper voteOptionsMapper,
			RedisStringAdapter redisStringAdapter,
			RedisHashMapAdapter redisHashMapAdapter,
			VoteChoiceRecordMapper voteChoiceRecordMapper,
			VoteChoiceCountMapper voteChoiceCountMapper){
		this.voteMapper = voteMapper;
		this.voteOptionsMapper = voteOptionsMapper;
		this.redisStringAdapter = redisStringAdapter;
		this.redisHashMapAdapter = redisHashMapAdapter;
		this.voteChoiceRecordMapper = voteChoiceRecordMapper;
		this.voteChoiceCountMapper = voteChoiceCountMapper;
	}

	/**
	 * Maps each strategy bean by its name() and is built on the first lookup; being volatile, the
	 * reference is seen by other threads only after it is assigned.
	 */
	private volatile Map<String, IVoteStrategy> voteStrategyMap;
	/**
	 * Cache lifetime in seconds, 86400 being one day, used for the vote detail, the totals hash
	 * and non-empty last choices.
	 */
	private final static long EXPIRE_SECOND = 86400;
	/**
	 * One hour, used only when caching an empty last-choice result.
	 */
	private final static long TEMP_EXPIRE_SECOND = 3600;
	/**
	 * SimpleDateFormat is not thread-safe, so each thread gets its own instance; the pattern gives
	 * month, day, hour and minute for the not-started label.
	 */
	public static ThreadLocal<DateFormat> PATTERN_YEAR_MONTH_DAY_FORMAT = ThreadLocal.withInitial(() -> new SimpleDateFormat("MM月dd日 HH:mm"));
	/**
	 * Returns the bean whose name() equals strategy, or null if none matches; if two beans share a
	 * name, the one put later wins because put overwrites.
	 */
	private IVoteStrategy getVoteStrategy(String strategy) {
		if(null == voteStrategyMap){
			Collection<IVoteStrategy> voteStrategies = SpringContextHolder.getBeans(IVoteStrategy.class);
			Map<String, IVoteStrategy> strategyMap = Maps.newHashMap();
			voteStrategies.forEach(item -> strategyMap.put(item.name(), item));
			// The local map is filled completely before it is assigned, so a reader never sees it
			// partly built.
			voteStrategyMap = strategyMap;
		}
		return voteStrategyMap.get(strategy);
	}
	
	/****************************************************************增加投票时间 begin*********************************************************************/
	@Override
	public VoteDetailDTO addTime(VotePinParam param) {
		VoteDetailDTO detail = loadCacheDetail(param.getVoteId());
		// The strategy is asked to extend the time only while the detail is not expired; otherwise
		// the call just returns the current view.
		if(!detail.getExpired()){
			Message message = getVoteStrategy(detail.getVoteStrategy()).addTime(detail, param);
			// A refused extension is only logged at info level; the caller still gets the
			// refreshed detail and no error.
			if(!message.isSuccess()){
				logger.info(message.getLastMessage());
			}
		}
		return syncAndGet(param);
	}
	/****************************************************************增加投票时间 end*********************************************************************/

	
	
	/****************************************************************操作投票 begin*********************************************************************/
	@Override
	public VoteDetailDTO execVote(VoteParam param) {
		VoteDetailDTO detail = loadCacheDetail(param.getVoteId());
		// A vote on an expired activity is not passed to the strategy; it is logged as an error
		// and the current results are returned.
		if(!detail.getExpired()){
			Message message = getVoteStrategy(detail.getVoteStrategy()).vote(detail, param);
			if(!message.isSuccess()){
				logger.info(message.getLastMessage());
			}
		} else {
			logger.error("投票活动已过期，仍接收到投票请求：[{}]", param);
		}
		// syncAndGet takes a VotePinParam, so only the vote, relation and user ids are carried
		// over from the vote request.
		VotePinParam pinParam = new VotePinParam();
		pinParam.setVoteId(param.getVoteId());
		pinParam.setRelationId(param.getRelationId());
		pinParam.setUserId(param.getUserId());
		return syncAndGet(pinParam);
	}
	/****************************************************************操作投票 end*********************************************************************/
	
	
	/****************************************************************加载投票详情 begin*********************************************************************/
	private VoteDetailDTO loadCacheDetail(Long voteId) {
		// The vote is rebuilt from the database when the cache is empty or its v field is missing
		// or below 1, and then stored for a day. A cached entry whose end time has passed is
		// switched to expired and written back, so the stored flag catches up without a full
		// reload.
		KeyGenerator key = RedisConfig.VOTE_INFO_KEY.copy()
				.appendKey(voteId);
		VoteDetailDTO detail = redisStringAdapter.get(key, VoteDetailDTO.class);
		if(detail == null || detail.getV() == null || detail.getV() < 1) {
			VoteBean vote = voteMapper.selectByPrimaryKey(voteId);
			detail = convert(vote);
			List<VoteOptionsBean> sourceOptions = voteOptionsMapper.getByVoteId(voteId);
			if(null != sourceOptions){
				detail.setOptions(sourceOptions.stream().map(this::convert).collect(Collectors.toList()));
			}
			redisStringAdapter.set(key, detail, EXPIRE_SECOND);
		} else if (!detail.getExpired()&&DateUtils.before(detail.getEndTime(), new Date())) {
			detail.setExpired(true);
			redisStringAdapter.set(key, detail, EXPIRE_SECOND);
		}

		// 在这里判断时间未到需要的label
		detail.setNotStart(DateUtils.before(new Date(),detail.getStartTime()));
		// notStart is worked out from the current time on every load rather than read from the
		// cache; before the start, status becomes DISABLE and the label shows the start as MM月dd日
		// HH:mm.
		if(detail.getNotStart()) {
			String label = "投票于" + PATTERN_YEAR_MONTH_DAY_FORMAT.get().format(detail.getStartTime()) + "开始";
			detail.setStatusLabel(label);
			detail.setStatus("DISABLE");
		}
		return detail;
	}
	/****************************************************************加载投票详情 end*********************************************************************/
	
	
	
	/****************************************************************转换entity begin*********************************************************************/
	private VoteDetailDTO convert(VoteBean vote) {
		// expired is fixed when the entity is converted; loadCacheDetail flips it later once
		// endTime passes.
		boolean expired = DateUtils.before(vote.getEndTime(), new Date());
		String title = vote.getTitle();
		// Multiple-choice votes get （多选） appended to the display name, so the cached name already
		// includes it.
		if("CHECKBOX".equals(vote.getOptionType())) {
			title = title+"（多选）";
		}
		return VoteDetailDTO.builder()
				.voteId(vote.getId())
				.optionType(vote.getOptionType())
				.layoutType(vote.getLayoutType())
				.name(title)
				.voteStrategy(vote.getVoteStrategy())
				.endTime(vote.getEndTime())
				.max(vote.getMaxPoll())
				.expired(expired)
				.startTime(vote.getStartTime())
				.build();
	}
	/**
	 * 转换实体对象
	 * @param option 投票选项
	 * @return 转换后的实体
	 */
	private VoteOptionDTO convert(VoteOptionsBean option){
		return VoteOptionDTO.builder().text(option.getText())
				                      .imgUrl(option.getImgUrl())
				                      .optionId(option.getId())
									  .build();
	}
	/****************************************************************转换entity end*********************************************************************/
	
	
	
	/****************************************************************同步并获取begin*********************************************************************/
	@Override
	public VoteDetailDTO syncAndGet(VotePinParam param) {
		// The order matters: fill needs the detail's options, and deal runs last so the strategy
		// sees the filled totals, percentages and checked flags.
		VoteDetailDTO detail = loadCacheDetail(param.getVoteId());
		fill(detail, param);
		getVoteStrategy(detail.getVoteStrategy()).deal(detail, param);
		return detail;
	}

	/**
	 * Returns the user's last chosen option ids as strings. The cache holds them joined by commas,
	 * for example ids 12 and 7 stored as "12,7" and split back into ["12","7"]. An empty string
	 * stands for a user with no recorded choice and yields an empty array.
	 */
	private String[] loadLastChoice(VotePinParam param){
		// getUserId must be non-null, since toString is called on it.
		String userId = param.getUserId().toString();
		KeyGenerator key = RedisConfig.LAST_VOTE_KEY.copy()
				.appendKey(param.getVoteId())
				.appendKey(userId);
		String options = redisStringAdapter.get(key, String.class);
		if(null == options) {
			List<Long> choiceOptionIds = voteChoiceRecordMapper.lastChoice(param);
			String[] optionArray = new String[choiceOptionIds.size()];
			int index = 0;
			for (Long optionId : choiceOptionIds) {
				optionArray[index++] = optionId.toString();
			}
			// 空也进行缓存，避免重复查询数据库
			if (choiceOptionIds.size() == 0){
				// An empty result is kept for one hour rather than one day, so a user with no
				// recorded choice is checked against the database again sooner.
				redisStringAdapter.set(key,"",TEMP_EXPIRE_SECOND);
			} else {
				redisStringAdapter.set(key,StringUtils.join(optionArray,","),EXPIRE_SECOND);
			}
			return optionArray;
		} else {
			if("".equals(options)){
				return new String[0];
			}
			return StringUtils.split(options, ",");
		}
	}
	
	/**
	 * Returns option id to vote count from a Redis hash; when the hash is missing or empty, the
	 * counts are loaded from the mapper, written back and given a one-day expiry.
	 */
	private Map<String, Long> loadChoiceTotal(VotePinParam param, VoteDetailDTO detail) {
		KeyGenerator key = RedisConfig.VOTE_OPTIONS_KEY.copy()
				.appendKey(param.getVoteId());
		Map<String, Long> voteOptionMap = redisHashMapAdapter.entries(key, Long.class);
		if(voteOptionMap == null || voteOptionMap.size() == 0){
			voteOptionMap = Maps.newHashMap();
			List<VoteChoiceCountBean> choiceCountList = voteChoiceCountMapper.selectByParam(param);
			// With no stored counts, every option is set to 0, so the hash is non-empty and the
			// next call reads it from Redis rather than the database.
			if(choiceCountList.size() == 0) {
				for (VoteOptionDTO option : detail.getOptions()) {
					voteOptionMap.put(option.getOptionId().toString(), 0L);
				}
			} else {
				for (VoteChoiceCountBean choiceCount : choiceCountList) {
					// Only options that have a count row are added; fill treats any option missing
					// from the map as 0.
					voteOptionMap.put(choiceCount.getOptionId().toString(), (long) choiceCount.getTotal().intValue());
				}
			}
			redisHashMapAdapter.putAll(key, voteOptionMap);
			redisHashMapAdapter.expire(key, EXPIRE_SECOND);
		}
		return voteOptionMap;
	}

	/**
	 * Sets each option's total, its checked flag from the last choice, and its percent of the sum
	 * of all counts in the hash.
	 */
	private void fill(VoteDetailDTO detail, VotePinParam param){
		Map<String, Long> voteOptionMap = loadChoiceTotal(param, detail);

		String[] optionArray = loadLastChoice(param);

		// The sum covers every entry in the hash, including ids that are not among the detail's
		// options.
		long sum = voteOptionMap.values().stream().mapToLong(l->l).sum();
		for (VoteOptionDTO option : detail.getOptions()) {
			String optionIdStr = option.getOptionId().toString();
			Long cacheData = voteOptionMap.get(optionIdStr);
			long total = null == cacheData?0:cacheData;

			option.setTotal(total);
			option.setChecked(ArrayUtils.contains(optionArray, optionIdStr));
			// A zero total or zero sum gives 0 percent and avoids dividing by zero.
			if(total == 0 || sum == 0) {
				option.setPercent(0L);
			} else {
				double percent = (double) total / sum * 100;
				// For example, totals 1 and 199 give a sum of 200. Then 1/200 is 0.5%, raised to
				// 1, and 199/200 is 99.5%, rounded to 100, so the shown percentages can add up to
				// more than 100.
				if(percent < 1){
					// 最小支持1%
					option.setPercent(1L);
				}else{
					option.setPercent(Math.round(percent));
				}
			}
		}
	}
	
	
	
}
