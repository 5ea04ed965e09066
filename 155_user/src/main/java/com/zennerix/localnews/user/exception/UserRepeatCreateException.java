/*
 * Checked exception, so callers must catch or declare duplicate user creation.
 */
package com.zennerix.localnews.user.exception;

//继承Exception
public class UserRepeatCreateException extends Exception{
    public UserRepeatCreateException() {
        super("用户重复创建");
    }
}
