/*
 * Drives the two SMS verification-code endpoints over HTTP and seeds users straight into t_user
 * through JDBC. Each test does the same steps in order. It draws a cellphone (and sometimes a job
 * number) that no row holds yet with free, inserts users with user, and calls send. Then
 * assertSent reads the code back from Redis under the username's key and looks for it in the log
 * file. Because users are looked up by number, a fresh number per test keeps rows left from
 * earlier runs from matching.
 */
package com.qualatec.pangu.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.qualatec.pangu.base.common.pojo.ConstantsOfSys;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/** SMS login codes, sent through the running SMS stand-in (stubs/SendMsgStub.java, which logs to /tmp/pangu-sms.log). */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class SmsCodeTest {

    /**
     * Both paths are URI templates with one variable, which send fills from its value argument, so
     * TestRestTemplate encodes the value.
     */
    private static final String BY_USER = "/user/sendVerificationCodeByUser.json?username={u}";
    private static final String BY_PHONE = "/user/sendVerificationCodeByCellphone.json?cellphone={c}";

    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private StringRedisTemplate redis;

    private String send(String url, String value) {
        // The result code sits in a nested object, code.code. path never returns null, so an
        // answer without it reads as an empty string and fails the equality checks.
        return rest.getForObject(url, JsonNode.class, value).path("code").path("code").asText();
    }

    private String user(String cellphone, String jobNo, String state) {
        // Eight hex characters of a random UUID give usernames like sms1a2b3c4d; unlike numbers,
        // usernames are not checked against existing rows.
        String username = "sms" + UUID.randomUUID().toString().substring(0, 8);
        jdbc.update("INSERT INTO t_user (user_id, username, cellphone, job_no, state) VALUES (?, ?, ?, ?, ?)",
                UUID.randomUUID().toString(), username, cellphone, jobNo, state);
        return username;
    }

    /** A number of the given form that no user has in the column. */
    private String free(String column, String prefix, int digits) {
        String value;
        // Redraws until no row holds the value in that column; the column name goes into the SQL
        // text while the value is bound.
        do {
            // For prefix 139 and 8 digits, nextLong(100000000) may return 4567, which %08d pads to
            // 00004567, giving 13900004567; the padding keeps every value the full length.
            value = prefix + String.format("%0" + digits + "d", ThreadLocalRandom.current().nextLong((long) Math.pow(10, digits)));
        } while (jdbc.queryForObject("SELECT COUNT(*) FROM t_user WHERE " + column + " = ?", Integer.class, value) > 0);
        return value;
    }

    /** The code is in Redis under the username for five minutes, and the stand-in logged it for the number. */
    private void assertSent(String username, String cellphone) throws Exception {
        // The key is built from the username even when the code was requested by cellphone.
        String key = ConstantsOfSys.getRedisOfUserVerifyCode(username);
        String code = redis.opsForValue().get(key);
        assertTrue(code.matches("\\d{4}"), code);
        // getExpire gives the remaining seconds, so 1 to 300 means an expiry of at most five
        // minutes; Redis answers -1 for a key without expiry and -2 for a missing key, and both
        // fail.
        long ttl = redis.getExpire(key);
        assertTrue(ttl > 0 && ttl <= 300, "ttl " + ttl);
        // The log line must pair this cellphone, a space, the message text and this code, so a
        // code logged for another number does not match.
        assertTrue(Files.readString(Path.of("/tmp/pangu-sms.log")).contains(cellphone + " 您的登录验证码是" + code));
    }

    @Test
    void sendVerificationCodeByUser() throws Exception {
        String cellphone = free("cellphone", "139", 8);
        // State "1" marks the user the lookup should accept; job_no stays empty here.
        String username = user(cellphone, null, "1");
        assertEquals("0", send(BY_USER, username));
        assertSent(username, cellphone);
    }

    @Test
    void sendVerificationCodeByCellphone() throws Exception {
        String cellphone = free("cellphone", "139", 8);
        String username = user(cellphone, null, "1");
        assertEquals("0", send(BY_PHONE, cellphone));
        assertSent(username, cellphone);
    }

    @Test
    void findsTheUserByJobNoAndTheValidOneOfANumber() throws Exception {
        String cellphone = free("cellphone", "139", 8);
        String jobNo = free("job_no", "", 6);
        String username = user(cellphone, jobNo, "1");
        // The username parameter also accepts a job number and resolves it to that user.
        assertEquals("0", send(BY_USER, jobNo));
        assertSent(username, cellphone);

        // Two users on one cellphone, only the second with state "1"; asking by that number must
        // pick the state "1" one.
        String shared = free("cellphone", "139", 8);
        String left = user(shared, null, "0");
        String valid = user(shared, null, "1");
        assertEquals("0", send(BY_USER, shared));
        assertSent(valid, shared);
        // The state "0" user must have no code, so the code was not stored under both usernames.
        assertNull(redis.opsForValue().get(ConstantsOfSys.getRedisOfUserVerifyCode(left)));
    }

    @Test
    void refusesWhatItCannotSend() {
        // Each refusal gets its own code: a seven-digit number, a blank username, an unknown
        // username, and next a user without a cellphone.
        assertEquals("1024", send(BY_PHONE, "1391234"));
        assertEquals("1004", send(BY_USER, ""));
        assertEquals("6", send(BY_USER, "nobody" + UUID.randomUUID()));
        assertEquals("1007", send(BY_USER, user(null, null, "1")));
        // Two state "1" users on one number make the by-cellphone request refused rather than sent
        // to either.
        String shared = free("cellphone", "139", 8);
        user(shared, null, "1");
        user(shared, null, "1");
        assertEquals("1035", send(BY_PHONE, shared));
    }
}
