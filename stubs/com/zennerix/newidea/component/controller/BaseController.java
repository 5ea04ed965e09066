// Stand-in for the maker's framework class BaseController: base of web controllers, gives them a logger.
package com.zennerix.newidea.component.controller;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseController {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    /** Checks that report all failures together at valid(). */
    protected ParamValidator combo() {
        return new ParamValidator(false);
    }

    /** Checks that throw at the first failure. */
    protected ParamValidator direct() {
        return new ParamValidator(true);
    }

    /** Prepares the response for a file download with the given name. */
    protected void processDownload(String fileName, HttpServletResponse response) {
        String encoded;
        try {
            encoded = URLEncoder.encode(fileName, StandardCharsets.UTF_8.name()).replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        response.setCharacterEncoding(StandardCharsets.UTF_8.name());
        response.setContentType("application/octet-stream;charset=utf-8");
        response.setHeader("Content-Disposition", "attachment;filename=" + encoded + ";filename*=UTF-8''" + encoded);
    }
}
