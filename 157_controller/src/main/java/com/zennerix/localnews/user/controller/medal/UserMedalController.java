/*
 * Serves the user medal feature. Five GET endpoints read medal data: another user's medals, the
 * caller's own medals, achievement and custom medal details, and a wear preview. One POST saves
 * which medals a user wears. Every handler forwards its request parameters to UserMedalService and
 * wraps the returned object in ResponseJson.ok, so the controller adds no logic or state beyond
 * the injected service.
 */
package com.zennerix.localnews.user.controller.medal;

import com.zennerix.localnews.user.medal.UserMedalService;
import com.zennerix.localnews.user.model.param.medal.SaveWearMedalParam;
import com.zennerix.localnews.user.model.vo.medal.AchievementMedalDetailVO;
import com.zennerix.localnews.user.model.vo.medal.CustomMedalDetailVO;
import com.zennerix.localnews.user.model.vo.medal.MyMedalVO;
import com.zennerix.localnews.user.model.vo.medal.OthersMedalVO;
import com.zennerix.localnews.user.model.vo.medal.PreviewMedalInfoVO;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "9-29 用户勋章体系相关接口")
@RestController
@RequestMapping("{version}/user/medal")
public class UserMedalController {
	/**
	 * Only the constructor at the bottom of the class sets this field; it is not final, but
	 * nothing here reassigns it.
	 */
	private UserMedalService userMedalService;

	/**
	 * 获取他人的勋章信息
	 *
	 * @param othersUserId 要查看勋章的id
	 * @return
	 */
	@ApiOperation(value = "9-29-1 [v1]获取他人的勋章信息", notes = "获取他人的勋章信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "othersUserId", value = "要查看勋章的用户id", required = true),
	})
	@ApiVersion(1)
	@GetMapping("/getOthersMedal")
	public ResponseJson<OthersMedalVO> getOthersMedal(@RequestParam("othersUserId") Long othersUserId) {

		// othersUserId is a required query parameter, so Spring rejects a missing or non-numeric
		// value before the service runs.
		return ResponseJson.ok(userMedalService.getOthersMedal(othersUserId));
	}

	/**
	 * 获取我的勋章信息
	 * @param userId
	 * @return
	 */
	@ApiOperation(value = "9-29-2 [v1]获取我的勋章信息", notes = "获取我的勋章信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "userId", value = "当前用户id", required = true),
	})
	@ApiVersion(1)
	@GetMapping("/getMyMedal")
	public ResponseJson<MyMedalVO> getMyMedal(@RequestParam("userId") Long userId) {

		return ResponseJson.ok(userMedalService.getMyMedal(userId));
	}

	/**
	 * 获取成就勋章详情
	 * @param medalParentId 要查看勋章的父id
	 * @return
	 */
	@ApiOperation(value = "9-29-3 [v1]获取成就勋章详情", notes = "获取成就勋章详情")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "medalParentId", value = "要查看勋章的父id", required = true),
			@ApiImplicitParam(name = "userId", value = "用户id", required = true)
	})
	@ApiVersion(1)
	@GetMapping("/getAchievementMedalDetail")
	public ResponseJson<AchievementMedalDetailVO> getAchievementMedalDetail(@RequestParam("medalParentId") Long medalParentId,
																			@RequestParam("userId") Long userId) {

		// The service takes userId first and medalParentId second, the reverse of this method's
		// parameter order. Both are Long, so a swapped call would still compile; check the order
		// whenever either signature changes.
		return ResponseJson.ok(userMedalService.getAchievementMedalDetail(userId, medalParentId));
	}

	/**
	 * 获取定制勋章详情
	 * @param medalId 勋章的id
	 * @return
	 */
	@ApiOperation(value = "9-29-4 [v1]获取定制勋章详情", notes = "获取定制勋章详情")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "medalId", value = "勋章的id", required = true),
			@ApiImplicitParam(name = "用户id", value = "用户id", required = true)
	})
	@ApiVersion(1)
	@GetMapping("/getCustomMedalDetail")
	public ResponseJson<CustomMedalDetailVO> getCustomMedalDetail(@RequestParam("medalId") Long medalId,
																  @RequestParam("userId") Long userId) {

		// Same reversed order as the achievement lookup: userId goes before medalId, and because
		// both are Long a swap compiles silently.
		return ResponseJson.ok(userMedalService.getCustomMedalDetail(userId, medalId));
	}

	/**
	 * 获取预览勋章信息
	 * @param userId 用户id
	 * @return
	 */
	@ApiOperation(value = "9-29-5 [v1]获取预览勋章信息", notes = "获取预览勋章信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "userId", value = "用户id", required = true),
	})
	@ApiVersion(1)
	@GetMapping("/getPreviewMedalInfo")
	public ResponseJson<PreviewMedalInfoVO> getPreviewMedalInfo(@RequestParam("userId") Long userId) {

		// userId is required, so the preview is always built for the single user named in the
		// query.
		return ResponseJson.ok(userMedalService.getPreviewMedalInfo(userId));
	}

	/**
	 * 保存勋章佩戴信息
	 * @param param 参数
	 * @return
	 */
	@ApiOperation(value = "9-29-6 [v1]保存勋章佩戴信息", notes = "获取预览勋章信息")
	@ApiVersion(1)
	@PostMapping("/saveWearMedal")
	public ResponseJson saveWearMedal(@RequestBody SaveWearMedalParam param) {

		// The service's save result becomes the response body; the raw ResponseJson type means its
		// shape is not checked here.
		return ResponseJson.ok(userMedalService.saveWearMedal(param));
	}

	/**
	 * This is the only constructor, so Spring injects the service here and the controller cannot
	 * be built without one.
	 */
	public UserMedalController(UserMedalService userMedalService) {
		this.userMedalService = userMedalService;
	}
}
