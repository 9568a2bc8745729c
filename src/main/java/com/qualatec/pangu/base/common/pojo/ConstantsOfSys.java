package com.qualatec.pangu.base.common.pojo;

/**
 * Names shared by the platform's services.
 */
public class ConstantsOfSys {
    private static final String REDIS_USER_VERIFY_CODE = "pangu:user:verifycode:";

    /** Redis key of the verification code sent to a user. */
    public static String getRedisOfUserVerifyCode(String username) {
        // Each username gets its own key. A null username yields a key ending in "null".
        return REDIS_USER_VERIFY_CODE + username;
    }
}
