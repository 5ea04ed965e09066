/*
 * Checks whether a user may post or comment by reading the user's combined authorization code from
 * the user-auth facade. Each check fetches the code again, tests one forbid bit from AuthCodeEnum,
 * and returns a rejection Message with a user-facing text when that bit is set. The facade is
 * taken once in the constructor from InnerServiceIntegrationService and shared by both checks.
 */
package com.zennerix.localnews.integration;

import com.zennerix.egg.common.enums.AuthCodeEnum;
import com.zennerix.egg.user.facade.dto.UserAuthCodeDTO;
import com.zennerix.egg.user.facade.service.UserAuthFacadeService;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.tools.BitOperatorUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class UserAuthIntegrationService {
	
	private static final Logger log = LoggerFactory.getLogger(UserAuthIntegrationService.class);

	private UserAuthFacadeService userAuthFacadeService;
	
	public UserAuthIntegrationService(InnerServiceIntegrationService innerServiceIntegrationService) {
		this.userAuthFacadeService = innerServiceIntegrationService.getUserAuthFacadeService();
	}
	
    /**
     * 查询用户是否有发帖权限
     * @param userId
     * @return 校验结果消息
     */
    public Message hasPostAuth(Long userId) {
        UserAuthCodeDTO userAuth = userAuthFacadeService.getUserAuth(userId);
        // A rejection needs both a DTO and a non-null code. If either is missing, the user falls
        // through to the same no-argument Message.build() that an unrestricted user gets.
        if (null != userAuth && userAuth.getCombineAuthCode() != null) {
            if (BitOperatorUtil.hasBit((userAuth.getCombineAuthCode()), AuthCodeEnum.FORBID_POST.index)) {
                log.info("{}尝试发帖，因无权被拒绝", userAuth);
                return Message.build(false, "您已被禁止发帖，详情请咨询客服人员");
            }
            return Message.build();
        }
        return Message.build();
    }

    /**
     * 查询用户是否有评论权限
     * @param userId
     * @return 校验结果消息
     */
    public Message hasCommentAuth(Long userId) {
        UserAuthCodeDTO userAuth = userAuthFacadeService.getUserAuth(userId);
        if (null != userAuth && userAuth.getCombineAuthCode() != null) {
            // Same rule as the post check, but tested against the FORBID_COMMENT bit index, and
            // the whole DTO is logged on refusal.
            if (BitOperatorUtil.hasBit((userAuth.getCombineAuthCode()), AuthCodeEnum.FORBID_COMMENT.index)) {
                log.info("{}尝试评论，因无权被拒绝", userAuth);
                return Message.build(false, "您已被禁止评论，详情请咨询客服人员");
            }
            return Message.build();
        }
        return Message.build();
    }
}
