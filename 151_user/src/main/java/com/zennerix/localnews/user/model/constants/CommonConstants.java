/*
 * Holds one shared date pattern; the private constructor prevents instantiation.
 */
package com.zennerix.localnews.user.model.constants;

public class CommonConstants {
    public final static String DATE_FORMAT_TALENT_REGISTER = "yyyy.MM.dd HH:mm";

    private CommonConstants(){

    }


}
