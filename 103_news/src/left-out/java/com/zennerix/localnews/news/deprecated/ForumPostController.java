/*
 * Handles a versioned POST request to publish a special forum post. The validated
 * PostSpecialForumParam body goes unchanged to SpecialForumPostPoster, and ResponseJson.build
 * wraps its result. The class keeps no state beyond that injected poster.
 */
package com.zennerix.localnews.news.deprecated;

import com.zennerix.localnews.news.model.param.PostSpecialForumParam;
import com.zennerix.localnews.news.post.SpecialForumPostPoster;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 已经废弃
 */
@Api(tags = "4-17 新版社区帖子相关接口")
@RequestMapping("{version}/news/forum")
@Deprecated
public class ForumPostController {

    /**
     * Assigned once in the constructor and never reassigned. Every request is delegated to it.
     */
    private final SpecialForumPostPoster specialForumPostPoster;

    public ForumPostController(SpecialForumPostPoster specialForumPostPoster) {
        this.specialForumPostPoster = specialForumPostPoster;
    }

    @ApiOperation(value = "4-17-1 [v1]发布特殊帖子", notes = "根据类型，发布一些特殊的帖子比如新人帖", nickname = "Tamsin")
    @PostMapping("postSpecialForum")
    @ApiVersion(1)
    public ResponseJson postSpecialForum(@RequestBody @Validated PostSpecialForumParam param) {
        // Because of @Validated, Spring checks the body before this line runs, so a body that
        // breaks its constraints never reaches the poster.
        return ResponseJson.build(specialForumPostPoster.postSpecialForum(param));
    }
}
