/*
 * Exposes HTTP endpoints under api/news that receive news data from the operations back end and
 * other callers, and pass it to processing or statistics services. Admin news saves and status
 * updates are each wrapped in a ProcesserContext and run through the shared ProcesserChain.
 * Statistic and recommendation lists go straight to NewsStatisticService, and a parameterless GET
 * starts a news-pool sync. Every endpoint logs its payload as JSON first and answers with a
 * bodiless 200.
 */
package com.zennerix.localnews.sync.controller;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.processer.ProcesserChain;
import com.zennerix.localnews.processer.ProcesserContext;
import com.zennerix.localnews.service.NewsPoolSyncService;
import com.zennerix.localnews.service.NewsStatisticService;
import com.zennerix.localnews.sync.vo.local.AdminNews;
import com.zennerix.localnews.sync.vo.local.NewsRecommended;
import com.zennerix.localnews.sync.vo.local.NewsStatistics;
import com.zennerix.localnews.sync.vo.local.NewsStatus;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/news")
public class NewsSyncController {

	/**
	 * Created through getClass(), so log lines carry the runtime class name.
	 */
	private Logger logger = LoggerFactory.getLogger(getClass());

	@Autowired
	private ProcesserChain processerChain;
	@Autowired
    private NewsStatisticService newsStatisticService;
	@Autowired
    private NewsPoolSyncService newsPoolSyncService;

    @PostMapping("/manage/save")
    @ApiOperation(value = "运营后台在进行操作时，会调用此接口进行数据录入，具体为【新增新闻】【修改新闻】")
	public ResponseEntity<Json> save(@RequestBody AdminNews adminNews) {
		logger.info("[数据更新]接收到参数：{}", JSON.toJSONString(adminNews));
		// The same chain bean also receives NewsStatus contexts from updateStatus, so any change
		// to the chain affects both endpoints.
		ProcesserContext<AdminNews> context = new ProcesserContext<>();
		context.setData(adminNews);
		processerChain.process(context);
		// The 200 carries no Json body and is reached only if process returns normally, so callers
		// get no outcome detail from it.
		return new ResponseEntity<>(HttpStatus.OK);
	}

	@PostMapping("/sync/statistic")
	@ApiOperation(value = "新闻在点击，阅读，分享后将会调用此接口进行数据录入")
	public ResponseEntity<Json> updateStatistic(@RequestBody List<NewsStatistics> newsStatisticsList) {
		logger.info("[静态数据]接收到参数：{}", JSON.toJSONString(newsStatisticsList));
		// The whole list goes to the service in one call, and nothing here checks it for null or
		// empty.
		newsStatisticService.updateStatistic(newsStatisticsList);
		return new ResponseEntity<>(HttpStatus.OK);
	}

	@PostMapping("/sync/recommended")
	@ApiOperation(value = "新闻在推荐过后会调用此接口进行数据录入，主要为推荐记录的增加以及新闻中静态数据推荐次数的增加")
	public ResponseEntity<Json> saveRecommended(@RequestBody List<NewsRecommended> newsRecommendedList) {
		logger.info("[已推荐记录]接收到参数：{}", JSON.toJSONString(newsRecommendedList));
		newsStatisticService.saveRecommended(newsRecommendedList);
		return new ResponseEntity<>(HttpStatus.OK);
	}

	@GetMapping("/sync/newspool")
	@ApiOperation(value = "手动调用新闻缓冲池")
	public ResponseEntity<Json> syncNewsPool() {
		// No request data is taken, and the 200 is sent only after syncNewsPool returns.
		newsPoolSyncService.syncNewsPool();
		return new ResponseEntity<>(HttpStatus.OK);
	}

	@PostMapping("/status/update")
	@ApiOperation(value = "更新新闻的状态（包括审核状态，是否置顶，是否热门）")
	public ResponseEntity<Json> updateStatus(@RequestBody NewsStatus newsStatus) {
		logger.info("[状态更新]接收到参数：{}", JSON.toJSONString(newsStatus));
		// Built the same way as in save, but typed to NewsStatus.
		ProcesserContext<NewsStatus> context = new ProcesserContext<>();
		context.setData(newsStatus);
		processerChain.process(context);
		return new ResponseEntity<>(HttpStatus.OK);
	}
}
