/*
 * Builds the daily sign-in screen data and carries out sign-in actions for a user in an area. Sign
 * execution and reward-table lookups go to DailySignServiceImpl, stored records come from
 * SignRecordMapper, and gift and warning state comes from DailySignNewCacheAndLogic. signInfo and
 * listSignRecord read recent sign records and a seven-day window to build display data. doSign,
 * signWarningOperate and signAfterWatchVideoReward act first and then report a tracking event
 * through BizLogService. The watch-video reward keeps a Redis hash entry per user id, and once
 * that entry exists, later calls pay random amounts instead of the capped maximum.
 */
package com.zennerix.localnews.activity.service.sign.impl;

import com.aliyun.openservices.shade.org.apache.commons.lang3.StringUtils;
import com.zennerix.localnews.activity.common.config.AdvertProperties;
import com.zennerix.localnews.activity.common.config.SignProperties;
import com.zennerix.localnews.activity.common.constant.sign.SignGiftEnum;
import com.zennerix.localnews.activity.common.constant.sign.SignGiftForNewUserEnum;
import com.zennerix.localnews.activity.common.constant.sign.SignGiftTypeEnum;
import com.zennerix.localnews.activity.common.constant.sign.SignWarningOperateEnum;
import com.zennerix.localnews.activity.domain.SignRecordMapper;
import com.zennerix.localnews.activity.dto.SignDTO;
import com.zennerix.localnews.activity.dto.SignLeaderBoard;
import com.zennerix.localnews.activity.dto.sign.DailySignDTO;
import com.zennerix.localnews.activity.dto.sign.SignGiftInfoDTO;
import com.zennerix.localnews.activity.dto.sign.SignRecordListDTO;
import com.zennerix.localnews.activity.dto.sign.SignResultDTO;
import com.zennerix.localnews.activity.dto.sign.SignRewardChooseDTO;
import com.zennerix.localnews.activity.dto.sign.SignTodayDTO;
import com.zennerix.localnews.activity.param.sign.FillSignParam;
import com.zennerix.localnews.activity.param.sign.ReceiveGiftParam;
import com.zennerix.localnews.activity.param.sign.SignBasicParam;
import com.zennerix.localnews.activity.param.sign.SignInfoParam;
import com.zennerix.localnews.activity.param.sign.SignRewardChooseParam;
import com.zennerix.localnews.activity.param.sign.SignWarningOperateParam;
import com.zennerix.localnews.activity.service.sign.DailySignNewCacheAndLogic;
import com.zennerix.localnews.activity.service.sign.DailySignNewService;
import com.zennerix.localnews.activity.service.sign.handle.SignGiftContext;
import com.zennerix.localnews.activity.service.sign.handle.SignGiftHandleManage;
import com.zennerix.localnews.activity.vo.SignRecord;
import com.zennerix.localnews.base.service.BaseUrlFacadeService;
import com.zennerix.localnews.base.service.BizLogService;
import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.common.param.PointReportParam;
import com.zennerix.localnews.dto.LotteryDetailFacadeDTO;
import com.zennerix.localnews.integration.MerchantIntegrationService;
import com.zennerix.localnews.integration.UserAccountIntegrationService;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.param.AccountGoldParam;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisZSetAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.RandomUtils;
import com.zennerix.newidea.component.vo.Message;
import com.google.common.collect.Lists;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Resource;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * Spring service whose constructor is generated by Lombok for every final field, so all
 * collaborators below are constructor-injected.
 */
@Service
@AllArgsConstructor
public class DailySignNewServiceImpl implements DailySignNewService{

	private static final Logger log = LoggerFactory.getLogger(DailySignNewServiceImpl.class);
	
	private final DailySignNewCacheAndLogic dailySignNewCacheAndLogic;
	
	private final UserIntegrationService userIntegrationService;
	
	private final SignGiftHandleManage signGiftHandleManage;
	
	private final UserAccountIntegrationService userAccountIntegrationService;
	
	/**
	 * Concrete implementation used both to execute signs and to look up the configured reward for
	 * a given sign day.
	 */
	private final DailySignServiceImpl dailySignService;
	
	private final SignRecordMapper signRecordMapper;
	
	private final RedisZSetAdapter redisZSetAdapter;
	
	private final SignProperties signProperties;
	
	private final RedisHashMapAdapter redisHashMapAdapter;
	
	private final BaseUrlFacadeService baseUrlFacadeService;
	
	private final MerchantIntegrationService merchantIntegrationService;
	
	private final AdvertProperties advertProperties;
	
	
	@Resource
	private final BizLogService bizLogService;
	
	/**
	 * Length of the displayed sign week, also shown as the number of continuous days needed for
	 * the new-user gift.
	 */
	private static final int SIGN_DEFATUL_DAYS = 7;
	
	/**
	 * Lower bound and fallback amount for the watch-video reward.
	 */
	private static final int SIGN_AFTER_WATCH_VIDE_REWARD_MIN = 30;
	
	/**
	 * Upper cap for the watch-video reward when ten times the last sign reward would exceed it.
	 */
	private static final int SIGN_AFTER_WATCH_VIDE_REWARD_MAX = 60;
	
	/**
	 * Multiplier applied to the last sign reward to cap the watch-video reward and the third
	 * option's range.
	 */
	private static final int SIGN_AFTER_WATCH_VIDE_MAX_MULTIPEL = 10;
	
	
	@Override
	public DailySignDTO signInfo(SignInfoParam param) {
		DailySignDTO result =new DailySignDTO();
		// The usable gold is reduced to an int before being wrapped, so any fractional part is
		// dropped.
		result.setTotalGold(BigDecimal.valueOf(userAccountIntegrationService.getUserUsableGold(param.getUserId()).intValue()));
		LotteryDetailFacadeDTO ldfd = merchantIntegrationService.getLotteryInfo(param.getAreaCode());
		// The lottery entry is enabled exactly when the merchant service returns lottery info for
		// this area.
		result.setEnableSnatchTreasures(!Objects.isNull(ldfd));
		try {
			// With the lottery enabled, the link is the inner H5 base plus the treasure path;
			// otherwise it is an app-scheme link whose url parameter is the gold-wall address
			// URL-encoded as UTF-8. If encoding throws, the link is left unset and only logged.
			result.setSnatchTreasuresLinkUrl( result.getEnableSnatchTreasures() ? baseUrlFacadeService.getInnerH5BaseUrl()+ advertProperties.getFlowerGainTreasureUrl() : 
				StringUtils.join(new String[]{"wst://web/webDetail?isFlowerStore=1&url=", URLEncoder.encode(baseUrlFacadeService.getServerHostBaseUrl() + advertProperties.getGoldWallUrl(), "UTF-8")}));
		} catch (UnsupportedEncodingException e) {
			log.error("encode error : {}", e);
		}
		result.setLinkText(result.getEnableSnatchTreasures() ? "去夺宝" : "兑好礼");
		
		// This record supplies the board flag, sign count, yesterday and today states and today's
		// gold used below.
		SignDTO signDTO  =  dailySignService.signRecord(param.getUserId(),param.getAreaCode());
		result.setEnableSignBoard(signDTO.getEnableSignBoard()==(byte)1);
		result.setSignBoardLinkUrl(baseUrlFacadeService.getInnerH5BaseUrl()+ advertProperties.getSignRankUrl());
		// A 1-based position among the top entries of the area's board, or 0 when the user is not
		// among them.
		result.setRank( userSignBoardRank(param.getUserId(),param.getAreaCode()) );
		result.setCount(signDTO.getCount());
		Integer countDays = signRecordMapper.countSignDayAll(param.getUserId());
		SignRecord signRecordLast =  signRecordMapper.getLastSignRecord(param.getUserId());
		// State 0 is shown when the user has never signed, or has exactly one sign and it is
		// today, so there is no earlier day to judge. Otherwise 1 means signed yesterday and 2
		// means not. Example: a first-ever sign today gives countDays 1 and a last record dated
		// today, so 0.
		if (countDays < 1 ) {
			//签到0天 展示今日签到榜上未上榜
			result.setYesterdaySignState(0);	
		}else if (countDays == 1 && Objects.nonNull(signRecordLast) && DateUtils.isSameDay(signRecordLast.getSignDate(), new Date())) {
			//签到1天 展示今日签到榜上未上榜
			result.setYesterdaySignState(0);
		}else {
			result.setYesterdaySignState(signDTO.isYesterdaySignState() ? 1 : 2);
		}
		
		// The streak stays 0 unless yesterday was signed. If a record exists for the day before
		// yesterday, its signDay is extended by yesterday and, if signed, today. Example: signDay
		// 3 there and signed today gives 5. Without it the streak starts yesterday, giving 1 or 2.
		result.setCountContinue(0L);
		if (signDTO.isYesterdaySignState()) {
			SignRecord signRecord = signRecordMapper.getBeforeYesterDaySignRecord(param.getUserId());
			if (Objects.nonNull(signRecord)) {
				result.setCountContinue(signDTO.isTodaySignState() ? (long) (signRecord.getSignDay()+2) :(long) (signRecord.getSignDay()+1));
			}else {
				result.setCountContinue(signDTO.isTodaySignState() ? 2L :1L);
			}
			 
		}
		
		result.setEnableOpenSignWarning(dailySignNewCacheAndLogic.isOpenSignWarning(param.getUserId()));
		result.setSignDayContinueForAward(SIGN_DEFATUL_DAYS);
		result.setTodaySignState(signDTO.isTodaySignState());
		// The subtitle appears only while the user still holds the new-user gift interest,
		// otherwise it is null.
		result.setSignButtonSubtitle(dailySignNewCacheAndLogic.hasReceiveGiftInterest(param.getUserId(),SignGiftEnum.SIGN_GIFT_NEW_USER) ? "连续签到7天赢红包" : null);
		result.setGoldNum(signDTO.getGold());
		result.setEnableReceive(dailySignNewCacheAndLogic.canReceiveGift(param.getUserId(), SignGiftEnum.SIGN_GIFT_NEW_USER));
		return result;
	}
	
	/**
	 * 获取签到榜当前排名信息
	 */
	private Integer userSignBoardRank(Long userId,String areaCode) {
		// The leaderboard is a sorted set kept per area code.
		KeyGenerator signRecordKey=RedisConfig.SIGN_RANKING_KEY.copy().appendKey(areaCode);
		// Only the first rankSize entries are read, so a user ranked lower counts as not on the
		// board.
		Set<SignLeaderBoard.LeaderBoard> leaderBoardSet=redisZSetAdapter.range(signRecordKey,0,signProperties.getRankSize()-1,true,SignLeaderBoard.LeaderBoard.class);
		int rank=1;
		for (SignLeaderBoard.LeaderBoard e : leaderBoardSet) {
			if (Objects.equals(userId,e.getUserId())) {
				return rank;
			}
			rank++;
		}
		// Reached when the user is not in the fetched entries, including when the set is empty.
		return 0;
	}

	@Override
	public List<SignRecordListDTO> listSignRecord(SignBasicParam param) {
		if (log.isDebugEnabled()) {
			log.debug("param : {}", param);
		}
		return signRecordList(param.getUserId());
	}
	
	@Override
	public SignResultDTO doSign(SignBasicParam param) {
		if (log.isDebugEnabled()) {
			log.debug("param : {}", param);
		}
		// The sign is written by executeUserSign. The tracking event is reported only when it
		// succeeds.
		Message message = dailySignService.executeUserSign(param.getUserId(),param.getAreaCode());
		if (message.isSuccess()) {
			PointReportParam reportParam=PointReportParam.build(param).e("3034").ev("130").put("uid",param.getUserId().toString()).put("a",param.getAreaCode());
			bizLogService.report(reportParam);
		}
		// signResultDTO reads the latest record, so it must run after the sign has been written.
		return signResultDTO(param.getUserId(),message);
	}
	
	@Override
	public SignResultDTO fillSign(FillSignParam param) {
		if (log.isDebugEnabled()) {
			log.debug("param : {}", param);
		}
		// Unlike doSign, a fill sign reports no tracking event.
		Message message = dailySignService.executeUserFillSign(param.getUserId(),param.getAreaCode());
		return signResultDTO(param.getUserId(),message);
	}


	@Override
	public SignTodayDTO signStatusToday(SignInfoParam signInfoParam) {
		if (log.isDebugEnabled()) {
			log.debug("param : {}", signInfoParam);
		}
		SignDTO signDTO = dailySignService.generateSign( signInfoParam.getUserId());
		// When generateSign returns null, the user is shown as unsigned and offered the day-1
		// reward from the sign config.
		if (Objects.isNull(signDTO)){
			return  new SignTodayDTO(false,dailySignService.getSignConfig(  1 ).getReward().intValue());
		} else {
			return SignTodayDTO.builder()
					.enableSignToday(signDTO.isTodaySignState())
					.goldNum(signDTO.getGold())
					.build();
		}
	}


	@Override
	public Boolean signWarningOperate(SignWarningOperateParam param) {
		if (log.isDebugEnabled()) {
			log.debug("param : {}", param);
		}
		// The operate code is matched with Objects.equals, so a null or unknown code changes
		// nothing, reports nothing and returns false.
		if (Objects.equals(param.getOperate(), SignWarningOperateEnum.SIGN_WARNING_OPEN_OPERATE.getCode())) {
			dailySignNewCacheAndLogic.openSignWarningToRedis(param.getUserId());
			PointReportParam reportParam=PointReportParam.build(param).e("3034").ev("131.1").put("uid",param.getUserId().toString()).put("a",param.getAreaCode());
			bizLogService.report(reportParam);
			return true;
		}else if (Objects.equals(param.getOperate(), SignWarningOperateEnum.SIGN_WARNING_CLOSED_OPERATE.getCode())) {
			dailySignNewCacheAndLogic.closeSignWarningFromRedis(param.getUserId());	
			PointReportParam reportParam=PointReportParam.build(param).e("3034").ev("131.0").put("uid",param.getUserId().toString()).put("a",param.getAreaCode());
			bizLogService.report(reportParam);
			return true;
		}
		return false;
	}

	
	@Override
	public SignGiftInfoDTO signGiftInfo(SignBasicParam param) {
		if (log.isDebugEnabled()) {
			log.debug("param : {}", param);
		}
		// The gift is gold when the user is already VIP or the area has no VIP gift, and VIP
		// otherwise. receiveGift applies the same rule, so the two must stay in step.
		return SignGiftInfoDTO.builder()
				.enableReceive(dailySignNewCacheAndLogic.canReceiveGift(param.getUserId(), SignGiftEnum.SIGN_GIFT_NEW_USER))
				.signDayContinueForAward(SIGN_DEFATUL_DAYS)
				.signGiftType(userIntegrationService.checkUserIsVip(param.getUserId()) || !dailySignNewCacheAndLogic.hasVipForAreaCode(param.getAreaCode())  ? 
						SignGiftForNewUserEnum.GIFT_GOLD.getCode() 
						: SignGiftForNewUserEnum.GIFT_VIP.getCode())
				.signGiftGoldNum(dailySignNewCacheAndLogic.goldNumTodayRandom(param.getUserId()))
				.build();
	}

	@Override
	public Boolean receiveGift(ReceiveGiftParam param) {
		if (log.isDebugEnabled()) {
			log.debug("param : {}", param);
		}
		SignGiftContext context =new SignGiftContext ();
		context.setUserId(param.getUserId());
		// Selects the gift type by the same VIP rule that signGiftInfo shows to the user.
		context.setSignGiftTypeEnum(userIntegrationService.checkUserIsVip(param.getUserId()) || !dailySignNewCacheAndLogic.hasVipForAreaCode(param.getAreaCode())  ? 
				SignGiftTypeEnum.SEVEN_DAY_NEW_USER_GOLD_SIGN_GIFT 
				: SignGiftTypeEnum.SEVEN_DAY_NEW_USER_VIP_SIGN_GIFT);
		context.setAreaCode(param.getAreaCode());
		// Properties with matching names on the param are copied last and overwrite any values set
		// on the context above.
		BeanUtils.copyProperties(param, context);  
		// The context is handed to SignGiftHandleManage, and the caller only learns whether it
		// succeeded.
		Message message =signGiftHandleManage.excuter(context);
		return message.isSuccess();
	}
	
	@Override
	public List<SignRewardChooseDTO> signAfterWatchVideoReward(SignRewardChooseParam param) {
		if (log.isDebugEnabled()) {
			log.debug("param : {}", param);
		}
		SignDTO signDTO = dailySignService.generateSign(param.getUserId());
		//校验用户当前是否存在签到行为
		if (!signDTO.isTodaySignState()) {
			return Lists.newArrayList();
		}
		//获取奖励选项 
		List<SignRewardChooseDTO> resultList = signRewardChooseList(param.getUserId(),param.getIndex());
		//发放选中的翻倍金币并上报
		try {
			// Exactly one option, the one built from the full reward, is created as selected, so
			// its gold is the amount credited. Any failure in crediting or reporting is logged and
			// swallowed, and the options are still returned.
			AccountGoldParam accountGoldParam = new AccountGoldParam(param.getUserId(), "USABLE_GOLD", true,
					resultList.stream().filter(SignRewardChooseDTO::getSelected).findFirst().get().getGoldNum(), null, "SIGN_WATCH_VIDEO_MULTIPEL_GOLD", "看视频");
			userAccountIntegrationService.addGold(accountGoldParam);
			PointReportParam reportParam=PointReportParam.build(param).e("3034").ev("133").put("uid",param.getUserId().toString()).put("a",param.getAreaCode());
			bizLogService.report(reportParam);
		} catch (Exception e) {
			log.error("翻倍红包-服务调用异常 error : {}", e);
		}
		return resultList;
	}
	
	private List<SignRewardChooseDTO>  signRewardChooseList(Long userId,Integer index) {
		// The base for the multiples and for the third option's range is the reward of the latest
		// sign record.
		int signReward = signRecordMapper.getLastSignRecord(userId).getSignReward().intValue();
		int reward = resultRewardForSignAfter(userId).intValue();
		// Both non-selected options are drawn upward from half the selected reward.
		int min =reward/2;
		int other1,other2;
		// On the first watch the third option is drawn below the second. The hash entry is then
		// written with today's date, and only its existence is checked, so every later call takes
		// the else branch.
		if (!redisHashMapAdapter.exists(RedisConfig.SIGN_WATCH_VIDEO_TIMES_KEY.copy(), String.valueOf(userId))) {
			other1 = RandomUtils.nextInt(min, reward);
			other2 = RandomUtils.nextInt(min, other1);
			redisHashMapAdapter.put(RedisConfig.SIGN_WATCH_VIDEO_TIMES_KEY.copy(), String.valueOf(userId),DateUtils.formatDate(new Date()));
		}else {
			other1 = RandomUtils.nextInt(min, reward);
			// After the first watch, the third option may range up to ten times the sign reward
			// and so can exceed the selected one.
			other2 = RandomUtils.nextInt(min, signReward*SIGN_AFTER_WATCH_VIDE_MAX_MULTIPEL);
		}
		// Example, first watch with sign reward 5: reward is 50, min is 25, and the other two
		// options fall between 25 and 50, with the third below the second.
		SignRewardChooseDTO rewardChoose1 = getRewardChoose(reward, signReward, true);
		SignRewardChooseDTO rewardChoose2 = getRewardChoose(other1, signReward, false);
		SignRewardChooseDTO rewardChoose3 = getRewardChoose(other2, signReward, false);
		List<SignRewardChooseDTO> rewardChooseSet = new ArrayList<>();
		rewardChooseSet.add(rewardChoose2);
		rewardChooseSet.add(rewardChoose3);
		// The selected option is inserted at the 1-based position the client sent, and an index
		// above 3 appends it last. Example: index 2 places it between the two other options.
		rewardChooseSet.add(index<=3 ? index-1:3, rewardChoose1);
		return rewardChooseSet;
	}
	
	/**
	 * 按奖励与签到奖励的比值计算倍数，10倍及以上取整
	 */
	private SignRewardChooseDTO getRewardChoose(int reward,int signReward,boolean isSelected) {
		BigDecimal rewardBig = BigDecimal.valueOf(reward);
		BigDecimal signRewardBig = BigDecimal.valueOf(signReward);
		// Example: reward 37 over sign reward 5 gives 7.4, while 50 over 5 gives 10.0, shown as
		// 10.
		BigDecimal bigDecimal = rewardBig.divide(signRewardBig, 1, RoundingMode.HALF_UP);
		float multiple;
		if (bigDecimal.compareTo(BigDecimal.TEN) >= 0) {
			multiple = bigDecimal.intValue();
		}else {
			multiple = bigDecimal.floatValue();
		}
		return new SignRewardChooseDTO( reward, multiple, isSelected);
	}
	
	/**
	 * 看视频记录存在就是随机  不存在就是最多奖励
	 */
	private Long resultRewardForSignAfter(Long userId) {
		SignRecord signRecord = signRecordMapper.getLastSignRecord(userId);
		// Without any sign record the reward falls back to the minimum of 30.
		if (Objects.isNull(signRecord)) {
			return Long.valueOf(SIGN_AFTER_WATCH_VIDE_REWARD_MIN);
		}else {
			if (!redisHashMapAdapter.exists(RedisConfig.SIGN_WATCH_VIDEO_TIMES_KEY.copy(), String.valueOf(userId))) {
				// On the first watch the user gets ten times the sign reward, capped at 60.
				// Example: sign reward 5 gives 50, and sign reward 8 gives 60.
				if (SIGN_AFTER_WATCH_VIDE_REWARD_MAX >= (signRecord.getSignReward()*SIGN_AFTER_WATCH_VIDE_MAX_MULTIPEL)) {
					return signRecord.getSignReward()*SIGN_AFTER_WATCH_VIDE_MAX_MULTIPEL;
				}else {
					return Long.valueOf(SIGN_AFTER_WATCH_VIDE_REWARD_MAX);
				}
			}else {
				// On later watches the reward is random from 30 up to ten times the sign reward
				// when that is within 60, otherwise up to 60. Example: sign reward 5 gives 30 to
				// 50.
				if (SIGN_AFTER_WATCH_VIDE_REWARD_MAX >= (signRecord.getSignReward()*SIGN_AFTER_WATCH_VIDE_MAX_MULTIPEL)) {
					return (long) RandomUtils.nextInt(SIGN_AFTER_WATCH_VIDE_REWARD_MIN,Math.toIntExact(signRecord.getSignReward()*SIGN_AFTER_WATCH_VIDE_MAX_MULTIPEL));
				}
				return (long) RandomUtils.nextInt(SIGN_AFTER_WATCH_VIDE_REWARD_MIN,SIGN_AFTER_WATCH_VIDE_REWARD_MAX);
			}
		}
		
	}
	
	
	private SignResultDTO signResultDTO(Long userId,Message message) {
		SignResultDTO result = new SignResultDTO();
		// Stays false on failure, and no record or reward lookup happens.
		result.setSign(false);
		if (message.isSuccess()) {
			SignRecord signRecord =  signRecordMapper.getLastSignRecord(userId);
			result.setSign(true);
			// Today's gold is the configured reward for the record's signDay, and tomorrow's
			// preview uses signDay plus one.
			result.setGoldNum(dailySignService.getSignConfig(signRecord.getSignDay()).getReward());
			result.setTomorrowFlowers(dailySignService.getSignConfig(signRecord.getSignDay()+1).getReward());
			result.setEnableGift(dailySignNewCacheAndLogic.canReceiveGift(userId, SignGiftEnum.SIGN_GIFT_NEW_USER));
		}
		return result;
	}
	
	
	
	private List<SignRecordListDTO> signRecordList(Long userId) {
		//总返回结果
		List<SignRecordListDTO> resultList = Lists.newArrayList();
		//根据key 判断用户当前是否有 新用户7天签到权益; 有则判断是否在本周签到中存在发放节点
		Boolean hasGiftInterest = dailySignNewCacheAndLogic.hasReceiveGiftInterest(userId,SignGiftEnum.SIGN_GIFT_NEW_USER) ;
		//初始化 签到最后一次记录
		SignRecord signRecord = signRecordMapper.getLastSignRecord(userId);
		//构建一周日期的 日期
		List<Date> dateList = makeSignDateList(userId);
		//重新创建返回数据
		for (int i = 0; i < dateList.size(); i++) {
			SignRecordListDTO sr =new SignRecordListDTO();
			// Day i+1 shows a gift only if the user still holds the interest and a gift package is
			// configured for that day number.
			sr.setEnableGift(hasGiftInterest && Objects.nonNull(dailySignNewCacheAndLogic.getGiftPackage(i+1)));
			//连续签到满7天后按最后签到天数取奖励，否则按当天序号取
			sr.setGoldNum( (Objects.nonNull(signRecord) && signRecord.getSignDay()>=7) ? dailySignService.getSignConfig( signRecord.getSignDay() ).getReward() : dailySignService.getSignConfig( i+1 ).getReward());
			sr.setDateSign(dateList.get(i));
			sr.setIsToday(false);
			if (DateUtils.isSameDay(new Date(), sr.getDateSign())) {
				sr.setSignDate("今日");
				sr.setIsToday(true);
			}else {
				// A pattern with a two-digit month and an unpadded day, e.g. March 5 becomes 03.5.
				SimpleDateFormat sdf = new SimpleDateFormat("MM.d");
				sr.setSignDate(sdf.format(sr.getDateSign()));
			}
			resultList.add(sr);
		}
		//当前一周签到记录集合
		List<SignRecord> SignRecords = signRecordMapper.getSignRecordForStartAndEndTime(userId,dateList.get(0),dateList.get(dateList.size()-1));
		//判断当前返回数据中的签到情况
		resultList.forEach(result -> {
			//初始化签到情况 未签到
			result.setSignFlag(false);
			// Every day is compared with every record, and if several records fall on the same
			// day, the last one's fill flag wins.
			SignRecords.forEach(record -> {
				if (DateUtils.isSameDay(result.getDateSign(), record.getSignDate())) {
					result.setFill(record.getFillSign());
					result.setSignFlag(true);
				}
			});			
		});
		return  resultList;
	}
	
	
	/**
	 * 根据今日或昨日的签到记录构建展示的一周日期
	 */
	private List<Date> makeSignDateList(Long userId) {
		// Today's record takes priority over yesterday's when both exist.
		SignRecord signRecordToday = signRecordMapper.getTodaySignRecord(userId);
		SignRecord signRecordYesterday = signRecordMapper.getYesterdaySignRecord(userId);
		//今日已签到
		if (Objects.nonNull(signRecordToday)) {
			return dailySignNewCacheAndLogic.getDays(days(signRecordToday.getSignDay(),signRecordToday.getSignDate(),false),SIGN_DEFATUL_DAYS);
		//今日未签到 则按昨日签到记录的签到天数推算
		}else if (Objects.nonNull(signRecordYesterday)) {
			// With no sign today, yesterday's record anchors the window, since the streak can
			// still continue today.
			return dailySignNewCacheAndLogic.getDays(days(signRecordYesterday.getSignDay(),signRecordYesterday.getSignDate(),true),SIGN_DEFATUL_DAYS);
		}else {
			// With no sign today or yesterday, the window is anchored on the current date.
			return dailySignNewCacheAndLogic.getDays(new Date(),SIGN_DEFATUL_DAYS);
		}
		
	}
	
	
	/**
	 * Works out the anchor date for getDays from the streak length and the date of that sign.
	 */
	private Date days(Integer signDays,Date signDate, boolean isYesterday) {
		// A zero-day streak anchors the window on the current date.
		if (signDays == 0) {
			return new Date();
		}
		// A streak that is a multiple of 7 has finished a week. Coming from yesterday, a new week
		// starts now, while today's sign passes a full 7 with its own date.
		if ((signDays % 7) ==0) {
			return isYesterday ? new Date() : dailySignNewCacheAndLogic.getDay(signDate,7);
		}
		// Otherwise the position within the current seven-day cycle is passed along. Example:
		// signDay 10 gives 10 % 7 = 3.
		return dailySignNewCacheAndLogic.getDay(signDate,(signDays % 7));
	}
}
