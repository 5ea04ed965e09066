/*
 * Backs SpiderManageService for page download and for adding, querying and deleting admin
 * accounts. When a call fails, three of the four stubs log their argument, each stub logs the
 * cause, and all four return null instead of a ResponseEntity. Callers must check the entity
 * itself for null before reading it.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.SpiderManageService;
import com.zennerix.localnews.news.model.dto.AdminAccountQueryDto;
import com.zennerix.localnews.news.model.dto.ContentDTO;
import com.zennerix.localnews.news.model.param.AdminAccountAddParam;
import com.zennerix.localnews.news.model.param.AdminCrawlingParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class SpiderManageFallbackFactory implements FallbackFactory<SpiderManageService> {

    private static final Logger LOGGER = LoggerFactory.getLogger(SpiderManageFallbackFactory.class);
    @Override
    public SpiderManageService create(Throwable throwable) {
        return new SpiderManageService() {
            @Override
            public ResponseEntity<ContentDTO> pageDownload(AdminCrawlingParam adminCrawlingParam) {
                // Logs the parameter's toString before the stack trace, so the failing request's
                // content sits next to its cause in the log.
                LOGGER.error(adminCrawlingParam.toString());
                LOGGER.error(throwable.getMessage(), throwable);
                return null;
            }

            @Override
            public ResponseEntity<Message> addAccountByName(AdminAccountAddParam addAccountParam) {
                LOGGER.error(addAccountParam.toString());
                LOGGER.error(throwable.getMessage(), throwable);
                return null;
            }

            // This is the only stub that skips logging its arguments, so a failed account query
            // leaves just the cause in the log.
            @Override
            public ResponseEntity<PageWarper<AdminAccountQueryDto>> queryAccountByName(String account, String regionCode, Integer pageNum, Integer pageSize) {
                LOGGER.error(throwable.getMessage(), throwable);
                return null;
            }

            @Override
            public ResponseEntity<Boolean> deleteById(Long id) {
                // Logs the id before the cause, so a failed delete can be matched to the record it
                // targeted.
                LOGGER.error(id.toString());
                LOGGER.error(throwable.getMessage(), throwable);
                return null;
            }
        };
    }
}
