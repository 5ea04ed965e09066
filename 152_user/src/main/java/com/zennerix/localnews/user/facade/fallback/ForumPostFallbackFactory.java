/*
 * create wraps each failure cause in a Fallback that implements both ForumPostFacadeService and
 * HotPostShareFeignService, so one class answers the methods of either client. After logging the
 * cause's message, list-returning methods answer with an empty list and single-object methods with
 * a null body, all inside 200 responses.
 */
package com.zennerix.localnews.user.facade.fallback;

import com.zennerix.localnews.user.dto.ForumPostBriefInfoDto;
import com.zennerix.localnews.user.dto.HotPostShareCashDTO;
import com.zennerix.localnews.user.dto.TopicFacadeVO;
import com.zennerix.localnews.user.facade.ForumPostFacadeService;
import com.zennerix.localnews.user.facade.HotPostShareFeignService;
import com.zennerix.localnews.user.vo.ForumPostVo;
import com.zennerix.localnews.user.vo.RecommendUserFacadeVo;
import feign.hystrix.FallbackFactory;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import java.util.Collections;
import java.util.List;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * Fallback of ForumPostFacadeService and HotPostShareFeignService (both name this factory): a failed
 * call is logged and answered with an empty result.
 */
@Component("userForumPostFallbackFactory")
public class ForumPostFallbackFactory implements FallbackFactory<ForumPostFacadeService> {

    private static final Logger log = LoggerFactory.getLogger(ForumPostFallbackFactory.class);

    @Override
    public ForumPostFacadeService create(Throwable throwable) {
        // A fresh Fallback per failure keeps each throwable with the object that reports it. The
        // declared return type exposes only the ForumPostFacadeService side.
        return new Fallback(throwable);
    }

    /**
     * A static nested class holds no reference to the factory, yet it reaches the factory's static
     * log field.
     */
    private static class Fallback implements ForumPostFacadeService, HotPostShareFeignService {

        /**
         * The failure cause whose message every method logs. It is set once in the constructor.
         */
        private final Throwable throwable;

        Fallback(Throwable throwable) {
            this.throwable = throwable;
        }


            @Override
            public ResponseEntity<TopicFacadeVO> getTopicById( Long id) {
                log.error("ForumPostFacadeService.getTopicById failed: {}", throwable.getMessage());
                // Returns a null body in a 200 response, so callers must null-check getBody(). The
                // same holds for every single-object method here.
                return ResponseEntity.ok(null);
            }

            @Override
            public ResponseEntity<ForumPostBriefInfoDto> getPostWithoutDetail( Long postId) {
                log.error("ForumPostFacadeService.getPostWithoutDetail failed: {}", throwable.getMessage());
                return ResponseEntity.ok(null);
            }

            @Override
            public ResponseEntity<ForumPostVo> getForumPostById( Long id) {
                log.error("ForumPostFacadeService.getForumPostById failed: {}", throwable.getMessage());
                return ResponseEntity.ok(null);
            }

            @Override
            public ResponseEntity<List<RecommendUserFacadeVo>> getRecommendUserInfo(String areaCode, List<Long> userIds) {
                log.error("ForumPostFacadeService.getRecommendUserInfo failed: {}", throwable.getMessage());
                // Collections.emptyList() is immutable, so a caller that adds to the returned list
                // gets UnsupportedOperationException.
                return ResponseEntity.ok(Collections.emptyList());
            }
        

            /**
             * Methods from here on serve the HotPostShareFeignService side of the same object.
             */
            @Override
            public ResponseEntity<List<HotPostShareCashDTO>> getCashInfo() {
                log.error("HotPostShareFeignService.getCashInfo failed: {}", throwable.getMessage());
                return ResponseEntity.ok(Collections.emptyList());
            }

            @Override
            public ResponseEntity<HotPostShareCashDTO> getUserCashInfo( Long userId) {
                log.error("HotPostShareFeignService.getUserCashInfo failed: {}", throwable.getMessage());
                // Returns a null body with status OK, so a caller cannot tell a failed lookup from
                // a user without cash info except through getBody().
                return ResponseEntity.ok(null);
            }
            }
}
