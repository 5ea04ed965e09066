/*
 * Links users to media-platform accounts, serves articles, keeps per-user read records and decides
 * whether a finished read earns gold. The read record from mpArticleRecordMapper is shared by
 * detail, execGetGold and getBack. Each of them creates the row on first contact, and later calls
 * only update it. Gold is capped by a per-user Redis counter whose key includes the current date.
 * It is seeded from newsProperties and lowered by addGold after each payout. Recommendation lists
 * mix converted articles with third-party ads.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.activity.common.constant.TaskTypeEnum;
import com.zennerix.localnews.common.constant.RespCode;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.config.NewsProperties;
import com.zennerix.localnews.news.domain.MPArticleMapper;
import com.zennerix.localnews.news.domain.MPUserMapper;
import com.zennerix.localnews.news.domain.MpArticleRecordMapper;
import com.zennerix.localnews.news.domain.MpArticleStatisticsMapper;
import com.zennerix.localnews.news.service.MPUserService;
import com.zennerix.localnews.news.service.TtmpService;
import com.zennerix.localnews.news.utils.MpArticleUtil;
import com.zennerix.localnews.news.vo.MPArticle;
import com.zennerix.localnews.news.vo.MPArticleUser4Client;
import com.zennerix.localnews.news.vo.MPUser;
import com.zennerix.localnews.news.vo.MPUserKey;
import com.zennerix.localnews.news.vo.MpArticleRecord;
import com.zennerix.localnews.news.vo.News;
import com.zennerix.localnews.news.vo.News4Client;
import com.zennerix.localnews.news.vo.NewsDetailVO;
import com.zennerix.localnews.news.vo.NewsGoldMeta;
import com.zennerix.localnews.news.vo.NewsUrlVo;
import com.zennerix.localnews.news.vo.NewsVO;
import com.zennerix.localnews.thirdparty.dto.AdvertDTO;
import com.zennerix.localnews.thirdparty.service.AdvertService;
import com.zennerix.localnews.thirdparty.utils.AdUtil;
import com.zennerix.localnews.user.account.PayFlowService;
import com.zennerix.localnews.user.service.UserService;
import com.zennerix.localnews.user.vo.PayFlow;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.redis.impl.RedisKeyGenerator;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.RandomUtils;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.stereotype.Service;

@Service
@RefreshScope
public class MPUserServiceImpl implements MPUserService {
	@Resource
	private MPUserMapper mpUserMapper;
	@Resource
	private TtmpService ttmpService;
	@Resource
	private MpArticleRecordMapper mpArticleRecordMapper;
	@Resource
	private MpArticleStatisticsMapper mpArticleStatisticsMapper;
	@Resource
	private UserService userService;
	@Resource
	private MPArticleMapper mpArticleMapper;
	@Resource
	private PayFlowService payFlowService;
	@Resource
	private AdvertService advertService;
	@Resource
	private RedisStringAdapter redisStringAdapter;
	@Resource
	private NewsProperties newsProperties;
	/**
	 * A positive num inserts the uid–mpId link and any other num deletes it. The favor count
	 * changes by num only when the mapper reports a changed row, so a repeated call does not count
	 * twice; num 0 takes the delete branch and adds 0.
	 */
	@Override
	public void add(Long uid, String mpId, int num) {
		if (num > 0) {
			int insertCount = mpUserMapper.add(new MPUser() {
				{
					setUid(uid);
					setMpId(mpId);
				}
			});
			if (insertCount > 0) {
				ttmpService.addFavorNum(mpId, num);
			}
		} else {
			int delCount = mpUserMapper.deleteByPrimaryKey(new MPUserKey() {
				{
					setUid(uid);
					setMpId(mpId);
				}
			});
			if (delCount > 0) {
				ttmpService.addFavorNum(mpId, num);
			}
		}
	}

	/**
	 * The client id is first mapped through MpArticleUtil.getArticleId, and that converted id is
	 * used for the lookup, the click count and the read record. Type 2 only counts a click; other
	 * types with a userId create the read record or refresh its updateTime.
	 */
	@Override
	public Json<NewsDetailVO> detail(Long articleId,Long userId,Byte type) {
		//新数据
		long newArticleId = MpArticleUtil.getArticleId(articleId);
		// 查询文章详情
		MPArticleUser4Client article = mpArticleMapper.detail(userId,newArticleId);
		if(article != null) {
			News news=MpArticleUtil.convert2News(article).getNews();
			NewsVO newsVo = new NewsVO();
			BeanUtils.copyProperties(news, newsVo);
			NewsDetailVO newsDetailVO = new NewsDetailVO(newsVo);
			if(type == 2) {
				mpArticleStatisticsMapper.addClicks(newArticleId);
			}			
			//添加或修改阅读记录
			if(userId != null && type !=2) {			
				MpArticleRecord record = mpArticleRecordMapper.getByIds(newArticleId,userId,null);
				Date d = new Date();
				if(record == null) {
					record = new MpArticleRecord();
					record.setArticleId(newArticleId);
					record.setAddTime(d);
					record.setUpdateTime(d);
					record.setUserId(userId);
					mpArticleRecordMapper.insertSelective(record);
				}else {
					record.setUpdateTime(d);
					mpArticleRecordMapper.updateByPrimaryKeySelective(record);
				}
			}
			return ResultUtil.genSuccessResult(newsDetailVO);
		}
		// Reached only when no article matches the converted id.
		return ResultUtil.genFailedResult(503,"参数错误");
	}
	/**
	 * Every call first bumps active views and stores the read record with activeView 2, before any
	 * early exit. A missing or state-0 user, an already rewarded record or a spent daily quota
	 * return goldType 1. Otherwise gold needs all four configured conditions to pass.
	 */
	@Override
	public Json<NewsGoldMeta> execGetGold(Long articleId,Long userId,Integer viewTime,String tabType,String advertShow) {
		NewsGoldMeta newsGoldMeta = new NewsGoldMeta();
		// 判断当前用户是否存在，
		User user = userService.selectByPrimaryKey(userId);
		// 热度加1
		mpArticleStatisticsMapper.addActiveViews(articleId);
		// Read before the insert below, so a brand-new record leaves nRecord null and skips the
		// already-rewarded check further down.
		MpArticleRecord nRecord = mpArticleRecordMapper.getByIds(articleId,userId,null);
		//修改阅读记录
		Date d = new Date();
		if (nRecord != null) {
			// When activeView is already 2 nothing is written here; checkTime is only raised on
			// the rewarded path below.
			if(nRecord.getActiveView()!=2) {
				nRecord.setActiveView((byte)2);
				nRecord.setUpdateTime(d);
				if (viewTime > nRecord.getCheckTime()) {
					nRecord.setCheckTime(viewTime);
				}
				mpArticleRecordMapper.updateByPrimaryKeySelective(nRecord);
			}
		}else {
			MpArticleRecord nr = new MpArticleRecord();
			nr.setArticleId(articleId);
			nr.setUserId(userId);
			nr.setUpdateTime(d);
			nr.setCheckTime(viewTime);
			nr.setGetGold((byte)1);
			nr.setAddTime(d);
			nr.setLastLocation(tabType);
			nr.setAdViewType(Byte.valueOf(advertShow));
			nr.setActiveView((byte)2);
			mpArticleRecordMapper.insertSelective(nr);
		}
		// Views and the read record are still stored for these users; only the reward is refused.
		if(user==null||user.getState()==0){
			newsGoldMeta.setGoldType((byte) 1);
			return ResultUtil.genSuccessResult(newsGoldMeta);
		}
		if(nRecord != null) {
			if(nRecord.getGetGold()==(byte)2){
				newsGoldMeta.setGoldType((byte) 1);
				if (viewTime > nRecord.getCheckTime()) {
					nRecord.setCheckTime(viewTime);
				}
				nRecord.setUpdateTime(d);
				mpArticleRecordMapper.updateByPrimaryKeySelective(nRecord);
				return ResultUtil.genSuccessResult(newsGoldMeta);
			}
		}
		// The interned string gives one lock object per userId, so requests in this JVM cannot
		// interleave reading and decrementing the counter.
		synchronized (("read_" + userId).intern()) {
		KeyGenerator key = RedisKeyGenerator.build("read_"+userId+DateUtils.formatDate(new Date()));
		String num = redisStringAdapter.get(key, String.class);
		int number = 0;
		// A blank value means no counter exists for this key yet, so it is seeded with
		// getReadNumAwardCount. A stored value of zero or below means the quota is spent.
		if(StringUtils.isNotBlank(num)){
			number = Integer.valueOf(num);
			if(number <= 0){
				newsGoldMeta.setGoldType((byte) 1);
				return ResultUtil.genSuccessResult(newsGoldMeta);
			}
		} else{
			number = newsProperties.getReadNumAwardCount();
				redisStringAdapter.set(key, number, DateUtils.getCurSeconds());
		}
		//记录完善之后，是否需要给奖励
		MPArticle news = mpArticleMapper.selectByPrimaryKey(articleId);
		Byte goldType = 1;
		// Re-read after the upsert above, so nr is the row written earlier in this call.
		MpArticleRecord nr = mpArticleRecordMapper.getByIds(articleId, userId,(byte)1);
		nr.setUpdateTime(d);
		nr.setCheckTime(viewTime);
		nr.setAdViewType(Byte.valueOf(advertShow));
		// Drawn on every call but stored only with a reward, where it becomes the cool-down that
		// later calls check.
		Integer interval = RandomUtils.getRandomTime(newsProperties.getAwardTimeLag());
		if(news != null&&viewTime!=null) {
			boolean viewTimeReached = true;
			boolean advertShown = true;
			boolean readToBottom = true;
			boolean intervalPassed = true;
			String tabTy = newsProperties.getReadBottom();
			String advertSh = newsProperties.getShowAdvert();
			nr.setUserId(userId);
			// Cool-down from the user's latest rewarded record: getGoldTime plus intervalNum
			// seconds. Example: gold at 10:00:00 with intervalNum 30 blocks rewards until
			// 10:00:30.
			MpArticleRecord goldRecord = mpArticleRecordMapper.getOneByUserId(userId,(byte)2);
			if(goldRecord != null){
				Long	time=goldRecord.getGetGoldTime().getTime()+goldRecord.getIntervalNum()*1000;
				Long	now=System.currentTimeMillis();
				if(time > now){
					intervalPassed = false;
				}
			}
			nr.setLastLocation(tabType);
			Integer viewTim=newsProperties.getViewTime();
			if(viewTime < viewTim) {
				viewTimeReached = false;
			}
			// The advert and read-to-bottom checks apply only when the matching property is "2";
			// then the client's value must also be "2".
			if("2".equals(advertSh)) {
				if(!"2".equals(advertShow)) {
					advertShown = false;
				}
			}
			if("2".equals(tabTy)) {
				if(!"2".equals(tabType)) {
					readToBottom = false;
				}
			}
			if(viewTimeReached  && advertShown && readToBottom && intervalPassed) {
				goldType = 2;
			}
			if(goldType==(byte)2){
				nr.setGetGoldTime(new Date());
				nr.setIntervalNum(interval);
			}
			if(goldType == (byte) 2){
				// When the seeded quota is zero or less, goldType 2 is still saved but no payout
				// is made.
				if(number > 0){
					// Pays a fixed 10 and writes the lowered counter while the user lock is still
					// held.
					addGold(userId,articleId,key,number, TaskTypeEnum.READ_ARTICLE.getType(),10,true);
				}
			}
			newsGoldMeta.setGoldType(goldType);
			nr.setGetGold(goldType);
			mpArticleRecordMapper.updateByPrimaryKeySelective(nr);
			return ResultUtil.genSuccessResult(newsGoldMeta);
		}
		// Reached when the article is missing or viewTime is null.
		return ResultUtil.genFailedResult(RespCode.BAD_REQUEST,"参数错误");
		}
	}

	/**
	 * Records reading progress without touching statistics or gold. checkTime only ever rises, and
	 * a new row starts with getGold 1 and no activeView.
	 */
	@Override
	public Json getBack(Long articleId, Long userId, Integer viewTime,String tabType,String advertShow) {
		MpArticleRecord nRecord = mpArticleRecordMapper.getByIds(articleId,userId,null);
		//修改阅读记录
		Date d = new Date();
		if (nRecord != null) {
			nRecord.setUpdateTime(d);
			if (viewTime > nRecord.getCheckTime()) {
				nRecord.setCheckTime(viewTime);
			}
			mpArticleRecordMapper.updateByPrimaryKeySelective(nRecord);
		}else {
			MpArticleRecord nr = new MpArticleRecord();
			nr.setArticleId(articleId);
			nr.setUserId(userId);
			nr.setUpdateTime(d);
			nr.setCheckTime(viewTime);
			nr.setGetGold((byte)1);
			nr.setAddTime(d);
			nr.setLastLocation(tabType);
			nr.setAdViewType(Byte.valueOf(advertShow));
			mpArticleRecordMapper.insertSelective(nr);
		}
		return ResultUtil.genSuccessResult();
	}

	@Override
	public Json articleShare(Long articleId, Long userId) {
		mpArticleStatisticsMapper.addShares(articleId);
		return ResultUtil.genSuccessResult();
	}

	/**
	 * Fetches up to 5 recommendations and asks for 3 ads when there are more than 3 articles, 2
	 * for 2 or 3, and 1 for 1. Each ad goes in at index i*3 of the growing list. Example: 5
	 * articles and 3 ads give ad,a1,a2,ad,a3,a4,ad,a5. One more ad is then always put in front.
	 */
	@Override
	public Json<List<News4Client>> articleRecommend(Long articleId) {
		// 查询推荐文章列表
		List<MPArticleUser4Client> list = mpArticleMapper.recommendArticleList(articleId,5);
		List<News4Client> article4ClientList = new ArrayList<News4Client>();
		// A null or empty list leaves the result empty, though it can still receive the leading ad
		// below.
		if(list == null || list.size() <1) {
		}else {
			article4ClientList = MpArticleUtil.convert2NewsList(list);
			int size = list.size();
			int adSize = 0;
			if(size > 3) {
				adSize = 3;
			}else if(size == 1) {
				adSize = 1;
			}else if(size >= 2 && size <= 3) {
				adSize = 2;
			}
			if(adSize > 0) {
				List<AdvertDTO> adList = AdUtil.get3rdAds(adSize, (byte)2);
				// Fewer ads than requested simply yield fewer insertions.
				if(adList != null && adList.size() > 0) {
					for(int i = 0;i < adList.size(); i++) {
						article4ClientList.add(i*3, new News4Client(null, toNewsAdvert(adList.get(i))));
					}
				}
			}
		}
		//添加广告
		List<AdvertDTO> adList = AdUtil.get3rdAds(1, (byte)2);
		if(adList != null && adList.size()>0) {
			article4ClientList.add(0,new News4Client(null, adList!=null&&adList.size() > 0 ? toNewsAdvert(adList.get(0)) : null));
		}
		return ResultUtil.genSuccessResult(article4ClientList);
	}
	/**
	 * Copies same-named properties into the news-package AdvertDTO that News4Client takes.
	 */
	private static com.zennerix.localnews.news.dto.AdvertDTO toNewsAdvert(AdvertDTO advert) {
		com.zennerix.localnews.news.dto.AdvertDTO newsAdvert = new com.zennerix.localnews.news.dto.AdvertDTO();
		BeanUtils.copyProperties(advert, newsAdvert);
		return newsAdvert;
	}
	/**
	 * Books the gold through a PayFlow with source byte 10, then stores number - 1 as a string
	 * under the same key. The caller's per-user lock keeps that read and write together within
	 * this JVM.
	 */
	private void addGold(Long userId, Long newsId, KeyGenerator key,Integer number,Byte type,Integer rewardNum,Boolean flag) {
        PayFlow payFlow = PayFlow.initPayFlow(userId, type, (byte) 10, newsId.toString());
        payFlowService.modifyAccountFlowAndStatByGold(payFlow, new BigDecimal(rewardNum), flag);
        redisStringAdapter.set(key, number - 1 + "",DateUtils.getCurSeconds());
	}
	/**
	 * The lookup uses the converted id, but the URL carries the original articleId. Type 1 links
	 * the detail page and type 2 the share page; any other type returns success with an empty URL.
	 */
	@Override
	public Json<NewsUrlVo> getUrl(Long articleId, Long userId,Byte type) {
		MPArticle article = mpArticleMapper.selectByPrimaryKey(MpArticleUtil.getArticleId(articleId));
		String url = "";
		if(article != null) {
			if (type == 1) {
				url = "newsDetail.html?newsId="+articleId+"&userId="+userId+"&type="+type;
			}
			if (type == 2) {
				url = "shareNewsDetail.html?newsId="+articleId+"&userId="+userId+"&type="+type;
			}
			NewsUrlVo newsUrlVo = new NewsUrlVo();
			newsUrlVo.setUrl(url);
			return ResultUtil.genSuccessResult(newsUrlVo);
		}else {
			return ResultUtil.genFailedResult(503, "文章不存在");
		}
	}

	@Override
	public Json addClicks(Long articleId) {
		mpArticleStatisticsMapper.addClicks(articleId);
		return ResultUtil.genSuccessResult();
	}
	/**
	 * Delegates the copy to mpUserMapper and wraps its result in a Message.
	 */
	public Message copyMPs(Long fromId, Long toId) {
		return Message.build(mpUserMapper.copyMPs(fromId,toId));
	}
}
