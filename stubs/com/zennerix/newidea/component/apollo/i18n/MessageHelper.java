// Stand-in for the maker's framework class MessageHelper: message text by key from Spring's MessageSource, else the default.
package com.zennerix.newidea.component.apollo.i18n;

import org.springframework.context.ApplicationContext;
import org.springframework.context.i18n.LocaleContextHolder;

import com.zennerix.newidea.component.tools.SpringContextHolder;

public class MessageHelper {

    public static String getMessageWithDefault(String key, String defaultMessage) {
        ApplicationContext context;
        try {
            context = SpringContextHolder.getApplicationContext();
        } catch (IllegalStateException e) {
            return defaultMessage;
        }
        return context.getMessage(key, null, defaultMessage, LocaleContextHolder.getLocale());
    }
}
