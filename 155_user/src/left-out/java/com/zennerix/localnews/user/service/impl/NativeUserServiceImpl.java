/*
 * Builds the "native user" recommendation lists sent to clients. Each public method builds a
 * NativeRecommendContext from the request and passes it to NativeRecommendService. It then
 * batch-loads user info, tags and images for the returned ids and turns each recommended user into
 * a NativeInfoDTO with a bucketed distance, a generation label and a signature. listNative uses
 * the photo wall and one configured default signature. listNativeForV2 loads the current user up
 * front, also fetches notes, picks a note or image post as the "dynamic", and builds the signature
 * by comparing each user with the current user. Recommended users that the batch user lookup does
 * not return are left out of the result.
 */
package com.zennerix.localnews.user.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.user.dto.DynamicDTO;
import com.zennerix.localnews.user.dto.ImgDTO;
import com.zennerix.localnews.user.dto.LocationDTO;
import com.zennerix.localnews.user.dto.NativeDTO;
import com.zennerix.localnews.user.dto.NativeInfoDTO;
import com.zennerix.localnews.user.dto.NoteDTO;
import com.zennerix.localnews.user.dto.PostDTO;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.integration.LocationIntegrationService;
import com.zennerix.localnews.user.integration.UserNewsIntegrationService;
import com.zennerix.localnews.user.param.NativeParam;
import com.zennerix.localnews.user.param.NativeRecommendContext;
import com.zennerix.localnews.user.properties.NativeUserProperties;
import com.zennerix.localnews.user.service.NativeRecommendService;
import com.zennerix.localnews.user.service.NativeUserService;
import com.zennerix.localnews.user.service.UserService;
import com.zennerix.localnews.user.service.UserTagService;
import com.zennerix.localnews.user.vo.RecommendNative;
import com.zennerix.localnews.user.vo.UserTag;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.RandomUtils;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 本地人service实现
 */
@Service
public class NativeUserServiceImpl extends BaseService implements NativeUserService {

    @Autowired
    private NativeRecommendService nativeRecommendService;

    /**
     * Supplies the single default signature used by listNative and the list of default signatures
     * that getPersonalProfile picks from at random.
     */
    @Autowired
    private NativeUserProperties nativeUserProperties;

    @Autowired
    private UserService userService;

    @Autowired
    private UserTagService userTagService;

    @Autowired
    private LocationIntegrationService locationIntegrationService;

    @Autowired
    private UserNewsIntegrationService userNewsIntegrationService;

	@Override
	public NativeDTO listNative(Long userId, NativeParam nativeParam, BasicParam basicParam) {

		logger.debug("用户进行本地人推荐，用户id:[{}],参数:[{}]", userId, JSONObject.toJSON(nativeParam));

		// 返回结果构造
		List<NativeInfoDTO> nativeDtoList = new ArrayList<>();
		// 构造推荐Context
        NativeRecommendContext nativeRecommendContext = NativeRecommendContext.builder()
        		.userId(userId)
        		.industryId(StringUtils.isEmpty(nativeParam.getIndustryId()) ? null : Long.valueOf(Long.parseLong(nativeParam.getIndustryId())))
        		.build();
        // Runs after the builder and copies same-named, type-compatible properties from
        // nativeParam onto the context; the String industryId is not assignable to the context's
        // Long industryId, so the parsed value from the builder is kept.
        BeanUtils.copyProperties(nativeParam, nativeRecommendContext);
        // Only for actionType 1 is the area code resolved through the geocode lookup; when the
        // lookup returns null, the area code copied from nativeParam stays as it was.
        if (1 == nativeParam.getActionType()) {
            // 滑动上来时使用传递过来的城市区域码，而非用户默认城市区域码
            LocationDTO locationDTO = locationIntegrationService.getLocationByGeocode(nativeParam.getCurrentAreaCode());
            if (null != locationDTO) {
                nativeRecommendContext.setCurrentAreaCode(locationDTO.getCode());
            }
            // Here the requesting user is loaded and handed to the recommender only in this
            // branch, under the "user" key.
            UserInfoDTO user = userService.getUserFromRedisDB(userId);
            nativeRecommendContext.addParam("user", user);
        }
        // The returned context carries both the result list and the recommendCategory; the
        // category is returned even when the list is empty.
        NativeRecommendContext recommendNativeWarper = nativeRecommendService.listRecommendUser(nativeRecommendContext);
        List<RecommendNative> recommendNativeList = recommendNativeWarper.getResult();
        logger.debug("得到用户推荐列表:[{}]", JSONObject.toJSON(recommendNativeList));

        if (!CollectionUtils.isEmpty(recommendNativeList)) {
            // The ids keep the recommender's order, and the three batch lookups below are keyed by
            // these ids.
            List<Long> userIdList = recommendNativeList.stream().map(RecommendNative::getUserId).collect(Collectors.toList());
            // 批量获取推荐用户信息
            Map<Long, UserInfoDTO> userMap = getUserMap(userIdList);
            // 批量获取用户标签
            Map<Long, List<UserTag>> userTagMap = userTagService.getBatchUserTag(userIdList);
            // 批量获取用户照片墙
            Map<Long, List<ImgDTO>> imgMap = userNewsIntegrationService.batchGetUserImg(userIdList);
            // 循环处理
            recommendNativeList.forEach(e -> {
                // A recommended user missing from the user map is skipped; the return only ends
                // this lambda call, so the remaining entries are still processed in order.
                UserInfoDTO user = userMap.get(e.getUserId());
                if (user == null) {
                    return;
                }
                // 用户的标签
                List<String> tagNameList = new ArrayList<>();
                List<UserTag> userTagList = userTagMap.get(e.getUserId());
                if (!CollectionUtils.isEmpty(userTagList)) {
                    // Only tags whose deleteFlag is 0 contribute their label to the hobby list.
                    tagNameList = userTagList.stream().filter(t -> t.getDeleteFlag().byteValue() == 0)
                            .map(UserTag::getLabel).collect(Collectors.toList());
                }
                // 照片墙
                List<ImgDTO> imgDtoList = new ArrayList<>();
                List<ImgDTO> imgList = imgMap.get(e.getUserId());
                if (!CollectionUtils.isEmpty(imgList)) {
                    imgDtoList = imgList;
                }
                // 距离
                String distance = "";
                // A null or zero distance leaves the text empty; otherwise it is bucketed, e.g. 7
                // becomes getDistance(7) = 10, giving "10km内".
                if (null != e.getDistance() && 0 != e.getDistance()) {
                    distance = getDistance(e.getDistance()) + "km内";
                }
                // 代
                String generationStr = getGeneration(user);
                // 签名
                String personalProfile = user.getPersonalProfile();
                // A signature flagged as default is replaced by the one configured default text
                // rather than shown as stored.
                if (user.getIsDefaultPersonalProfile()) {
                	personalProfile = nativeUserProperties.getDefaultPersonalProfile();
                }
                // 构造用户推荐返回信息
                nativeDtoList.add(NativeInfoDTO.builder()
                        .distance(distance)
                        .generation(generationStr)
                        .headImg(user.getHeadImg())
                        .hobbyList(tagNameList)
                        .imgList(imgDtoList)
                        .industry(user.getIndustry())
                        .nickName(user.getNickname())
                        .personalProfile(personalProfile)
                        .recommendType(e.getRecommendType())
                        .sex(user.getSex())
                        .userId(e.getUserId())
                        .build());
            });
        }

		return NativeDTO.builder()
             .recommendCategory(recommendNativeWarper.getRecommendCategory())
             .nativeInfoList(nativeDtoList)
             .build();
	}
	
	@Override
	public NativeDTO listNativeForV2(Long userId, NativeParam nativeParam, BasicParam basicParam) {
		
		logger.debug("用户进行本地人推荐，用户id:[{}],参数:[{}]", userId, JSONObject.toJSON(nativeParam));

		// 返回结果构造
		List<NativeInfoDTO> nativeDtoList = new ArrayList<>();
		// 构造推荐Context
        NativeRecommendContext nativeRecommendContext = NativeRecommendContext.builder()
                .userId(userId)
                .industryId(StringUtils.isEmpty(nativeParam.getIndustryId()) ? null : Long.valueOf(Long.parseLong(nativeParam.getIndustryId())))
                .build();
        BeanUtils.copyProperties(nativeParam, nativeRecommendContext);
        // Loaded unconditionally, unlike in listNative, because getPersonalProfile compares every
        // recommended user with the current user.
        UserInfoDTO currentUser = userService.getUserFromRedisDB(userId);

        if (1 == nativeParam.getActionType()) {
            // 滑动上来时使用传递过来的城市区域码，而非用户默认城市区域码
            LocationDTO locationDTO = locationIntegrationService.getLocationByGeocode(nativeParam.getCurrentAreaCode());
            if (null != locationDTO) {
                nativeRecommendContext.setCurrentAreaCode(locationDTO.getCode());
            }
            nativeRecommendContext.addParam("user", currentUser);
        }

        NativeRecommendContext recommendNativeWarper = nativeRecommendService.listRecommendUser(nativeRecommendContext);
        List<RecommendNative> recommendNativeList = recommendNativeWarper.getResult();
        logger.debug("得到用户推荐列表:[{}]", JSONObject.toJSON(recommendNativeList));
        if (!CollectionUtils.isEmpty(recommendNativeList)) {
            List<Long> userIdList = recommendNativeList.stream().map(RecommendNative::getUserId).collect(Collectors.toList());
            Long currentUserId = null;
            // The current user's id is passed to the image and note lookups only when the
            // requester appears among the recommended ids; otherwise those calls receive null.
            if(userIdList.contains(userId)){
            	currentUserId = userId;
            }
            // 批量获取推荐用户信息
            Map<Long, UserInfoDTO> userMap = getUserMap(userIdList);
            // 批量获取用户标签
            Map<Long, List<UserTag>> userTagMap = userTagService.getBatchUserTag(userIdList);
            // 批量获取用户动态照片
            Map<Long, List<ImgDTO>> imgMap = userNewsIntegrationService.batchGetAllUserImg(userIdList, currentUserId);
            // One note per user id, used below to choose what each user's dynamic shows.
            Map<Long, NoteDTO> noteMap = userNewsIntegrationService.batchGetUserNote(userIdList, currentUserId);
            // 循环处理
            recommendNativeList.forEach(e -> {
                // Users absent from the batch lookup are dropped from the result, as in
                // listNative.
                UserInfoDTO user = userMap.get(e.getUserId());
                if (user == null) {
                    return;
                }
                // 用户的标签
                List<String> tagNameList = new ArrayList<>();
                List<UserTag> userTagList = userTagMap.get(e.getUserId());
                if (!CollectionUtils.isEmpty(userTagList)) {
                    tagNameList = userTagList.stream().filter(t -> t.getDeleteFlag().byteValue() == 0)
                            .map(UserTag::getLabel).collect(Collectors.toList());
                }
                // 动态
                List<ImgDTO> imgDtoList = new ArrayList<>();
                // Images are looked up only when the user has no note, so imgList stays empty for
                // any user who has a note.
                NoteDTO note = noteMap.get(e.getUserId());
                if(null == note){
                	List<ImgDTO> imgList = imgMap.get(e.getUserId());
                	if (!CollectionUtils.isEmpty(imgList)) {
                		imgDtoList = imgList;
                	}
                }
                // Dynamic priority: a note gives type "note", otherwise a non-empty image list
                // gives a "post", otherwise the empty dynamic from buildEmptyDynamic stays.
                DynamicDTO dynamicDTO = DynamicDTO.buildEmptyDynamic();
                if(null != note){
                	dynamicDTO = DynamicDTO.builder().note(note).type("note").build();
                }else if(!CollectionUtils.isEmpty(imgDtoList)){
                	dynamicDTO = DynamicDTO.builder().post(PostDTO.builder().imgList(imgDtoList).build()).type("post").build();
                }
                // 距离
                String distance = "";
                // Besides null and zero distances, the requester's own entry also gets no distance
                // text.
                if (null != e.getDistance() && 0 != e.getDistance() && !userId.equals(e.getUserId())) {
                    distance = getDistance(e.getDistance()) + "km内";
                }
                // 代
                String generationStr = getGeneration(user);
                // 签名
                String personalProfile = getPersonalProfile(user, generationStr, currentUser);
                // 构造用户推荐返回信息
                nativeDtoList.add(NativeInfoDTO.builder()
                        .distance(distance)
                        .generation(generationStr)
                        .headImg(user.getHeadImg())
                        .hobbyList(tagNameList)
                        .imgList(imgDtoList)
                        .dynamic(dynamicDTO)
                        .industry(user.getIndustry())
                        .nickName(user.getNickname())
                        .personalProfile(personalProfile)
                        .recommendType(e.getRecommendType())
                        .sex(user.getSex())
                        .userId(e.getUserId())
                        .build());
            });
        }

        // The category is taken from the recommender's context, as in listNative, and the list
        // holds only the users that survived the user lookup.
        NativeDTO nativeDTO = NativeDTO.builder()
             .recommendCategory(recommendNativeWarper.getRecommendCategory())
             .nativeInfoList(nativeDtoList)
             .build();

        logger.debug("本地人推荐最终结果:[{}]", JSONObject.toJSONString(nativeDTO));
		
		return nativeDTO;
	}

    /**
     * 批量获取用户信息
     * @param userIdList
     * @return
     */
    private Map<Long, UserInfoDTO> getUserMap(List<Long> userIdList) {
        // The lookup results are indexed by id for the per-entry lookups in both public methods.
        List<UserInfoDTO> userList = userService.getBatchUserInfo(userIdList);
        Map<Long, UserInfoDTO> userMap = new HashMap<>();
        if (!CollectionUtils.isEmpty(userList)) {
            // Duplicate ids keep the first UserInfoDTO; a null or empty batch result leaves an
            // empty map, so every recommended user is then skipped.
            userMap = userList.stream().collect(Collectors.toMap(UserInfoDTO::getId, Function.identity(), (first, second) -> first));
        }
        return userMap;
    }

    /**
     * 组装个人签名
     * @param user
     * @param generationStr
     * @param currentUser
     * @return
     */
    private String getPersonalProfile(UserInfoDTO user, String generationStr, UserInfoDTO currentUser) {
        // The pronoun defaults to "TA" and is set to 他 for sex 1 or 她 for sex 2; it is substituted
        // into the signature at the end.
        String he = "TA";
        if (1 == user.getSex()) {
            he = "他";
        }else if(2 == user.getSex()){
        	he = "她";
        }
        String personalProfile = user.getPersonalProfile();

        boolean defaultFlag = false;
        // Only default signatures are rewritten, and the first matching rule wins: same job
        // category, then single (relationshipStatus 1), then same hometown.
        if (user.getIsDefaultPersonalProfile()) {
            defaultFlag = true;
            if(null != user.getJobCategory()
            		&& null != currentUser.getJobCategory()
        			&& user.getJobCategory().equals(currentUser.getJobCategory())){
            	personalProfile = "TA是你的同行呢，一起交流交流";
            	defaultFlag = false;
            } else if(null != user.getRelationshipStatus() && 1 == user.getRelationshipStatus()){
            	personalProfile = "TA现在是单身，要不要打个招呼？";
            	defaultFlag = false;
            } else if(null != user.getHometownCode()
            		&& null != currentUser.getHometownCode()
    				&& user.getHometownCode().equals(currentUser.getHometownCode())
    				&& (! user.getHometownCode().equals(user.getLocationCode()) || null == user.getLocationCode())){
            	personalProfile = "TA和你是老乡哦！快去打个招呼~";
            	defaultFlag = false;
            }
        }

        // defaultFlag stays true only when the signature is default and no rule matched; a random
        // entry is then taken from the configured list, with its index drawn by
        // RandomUtils.nextInt(0, size).
        if (defaultFlag) {
        	personalProfile = nativeUserProperties.getDefaultPersonalProfiles()
                    .get(RandomUtils.nextInt(0, nativeUserProperties.getDefaultPersonalProfiles().size()));
        }

        // Every "TA" in the text is replaced, including in a user's own non-default signature;
        // e.g. sex 2 with the same-job rule gives "她是你的同行呢，一起交流交流".
        personalProfile = personalProfile.replace("TA", he);
        return personalProfile;
    }

    /**
     * 获取用户代
     * @param user
     * @return
     */
    private String getGeneration(UserInfoDTO user) {
        //代由出生日期决定
        String generationStr = "";
        if (null != user.getBirthday()) {
            // The Date is turned into a LocalDate in the server's default time zone, so the
            // calendar day, and possibly the label, depends on that zone.
            LocalDate birthday = user.getBirthday().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            String gen = userService.getGeneration(birthday);
            // A null or empty label from userService leaves the generation as an empty string.
            if (!StringUtils.isEmpty(gen)) {
                generationStr = gen;
            }
        }
        return generationStr;
    }

    /**
     * 重新处理距离值，0->0，1→1，1-2→2,2-3→3,3-4→4,4-5→5,5-10→10,10-20→20,20-30→30,30-40→40,40-50→50，超过50保持原值
     * @param originalDistance
     * @return
     */
    private Integer getDistance(Integer originalDistance) {
        // Integer comparisons unbox the value; each check rounds up to the next bucket, e.g. 3
        // returns 3, 7 returns 10 and 41 returns 50, while a negative value falls into the <= 1
        // check and returns 1.
        if (originalDistance == 0) {
            return 0;
        }
        if (originalDistance <= 1) {
            return 1;
        }
        if (originalDistance <= 2) {
            return 2;
        }
        if (originalDistance <= 3) {
            return 3;
        }
        if (originalDistance <= 4) {
            return 4;
        }
        if (originalDistance <= 5) {
            return 5;
        }
        if (originalDistance <= 10) {
            return 10;
        }
        if (originalDistance <= 20) {
            return 20;
        }
        if (originalDistance <= 30) {
            return 30;
        }
        if (originalDistance <= 40) {
            return 40;
        }
        if (originalDistance <= 50) {
            return 50;
        }
        // Distances above 50 pass through unchanged, so 73 is shown as "73km内".
        return originalDistance;

    }

}
