/*
 * Drives the password endpoints of a running application over HTTP on a random port and checks
 * stored encoding, old-password checks, resets to the configured default and cache eviction. Each
 * test builds its own organization and user through user(), whose starting password is "Abc123".
 * Every password travels as an MD5 hex digest. The cache test seeds "user_cache" and
 * "loadbyusername_cache" directly through the CacheManager and then checks which keys a request
 * removed.
 */
package com.qualatec.pangu.user;

import static com.qualatec.pangu.user.UserTest.expect;
import static com.qualatec.pangu.user.result.ResultCodeOfUser.*;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.util.DigestUtils;

/**
 * Passwords: reset, modify, update by username (the client sends MD5 hex digests, stored bcrypt-encoded),
 * and the Redis cache entries these and the user update evict.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class PasswordTest {

    /**
     * TestRestTemplate is bound to the random port, so the tests pass bare paths such as
     * "/user/insert.json".
     */
    @Autowired
    private TestRestTemplate rest;
    /**
     * Gives the tests direct access to the application's caches, so they can put and read entries
     * without going through an endpoint.
     */
    @Autowired
    private CacheManager cacheManager;
    /**
     * The plain password that resetPassword sets; tests hash it with md5 like any other password
     * before sending it.
     */
    @Value("${user.password.default}")
    private String defaultPassword;

    private final ObjectMapper json = new ObjectMapper();

    /**
     * The body is parsed into a JsonNode first, so a badly built test string fails here. Any
     * failure, in parsing or in the request, is rethrown with the body as its message, which shows
     * the request that broke.
     */
    private JsonNode post(String path, String body) {
        try {
            return rest.postForObject(path, json.readTree(body), JsonNode.class);
        } catch (Exception e) {
            throw new IllegalArgumentException(body, e);
        }
    }

    private JsonNode get(String path) {
        return rest.getForObject(path, JsonNode.class);
    }

    /**
     * Hashes the UTF-8 bytes and returns lowercase hex, the form the endpoints expect for
     * oldPassword and newPassword.
     */
    private static String md5(String password) {
        return DigestUtils.md5DigestAsHex(password.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The organization id and name share one UserTest.id() value, and the username is "p" plus
     * that value. Only the user insert is checked. The returned "result" node supplies user_id,
     * username, cellphone and org_id to the tests.
     */
    private JsonNode user() {
        String org = UserTest.id();
        post("/organization/insert.json", "{\"org_id\":\"" + org + "\",\"org_name\":\"" + org + "\"}");
        JsonNode answer = post("/user/insert.json", "{\"username\":\"p" + org + "\",\"password\":\"Abc123\",\"cellphone\":\""
                + UserTest.phone() + "\",\"org_id\":\"" + org + "\",\"userInfo\":{}}");
        expect(OK, answer);
        return answer.path("result");
    }

    private JsonNode modify(String userId, String oldPassword, String newPassword) {
        return post("/user/modifyPassword.json", "{\"user_id\":\"" + userId + "\",\"oldPassword\":\"" + md5(oldPassword)
                + "\",\"newPassword\":\"" + md5(newPassword) + "\"}");
    }

    @Test
    void modifyPasswordChecksTheOldOne() {
        String id = user().path("user_id").asText();
        // The stored password carries the "{bcrypt}" prefix rather than the MD5 digest the client
        // sent.
        assertTrue(get("/user/getUser.json?userId=" + id).path("result").path("password").asText().startsWith("{bcrypt}"));
        // A wrong old password is refused and leaves "Abc123" in place, so the next call can still
        // succeed with it.
        expect(PASSWORD_INCORRECT, modify(id, "Wrong1", "Xyz789"));
        expect(OK, modify(id, "Abc123", "Xyz789"));
        // After the change, "Abc123" no longer counts as the old password.
        expect(PASSWORD_INCORRECT, modify(id, "Abc123", "Xyz789"));
        expect(OK, modify(id, "Xyz789", "Abc123"));
        // A body with a non-digest oldPassword and no newPassword gets A_VALUE.
        expect(A_VALUE, post("/user/modifyPassword.json", "{\"user_id\":\"" + id + "\",\"oldPassword\":\"x\"}"));
    }

    @Test
    void updateByUsernameChecksTheOldOne() {
        String name = user().path("username").asText();
        // The username is filled in through %s, so all three calls send the same pair of digests.
        String body = "{\"username\":\"%s\",\"oldPassword\":\"" + md5("Abc123") + "\",\"newPassword\":\"" + md5("Xyz789") + "\"}";
        expect(OK, post("/user/updateByUsername.json", String.format(body, name)));
        // The identical second call fails because the stored password is now "Xyz789".
        expect(PASSWORD_INCORRECT, post("/user/updateByUsername.json", String.format(body, name)));
        // A fresh id that names no user gives FAIL rather than PASSWORD_INCORRECT.
        expect(FAIL, post("/user/updateByUsername.json", String.format(body, UserTest.id())));
    }

    @Test
    void resetPasswordResetsSeveralUsers() {
        String one = user().path("user_id").asText();
        String two = user().path("user_id").asText();
        // Each user first gets a distinct non-default password, so the reset has something to
        // undo.
        expect(OK, modify(one, "Abc123", "One111"));
        expect(OK, modify(two, "Abc123", "Two222"));
        expect(OK, get("/user/resetPassword.json?user_id=" + one + "," + two));
        // The default password is now accepted as the old one, which shows both comma-separated
        // ids were reset.
        expect(OK, modify(one, defaultPassword, "One111"));
        expect(OK, modify(two, defaultPassword, "Two222"));
        expect(MISS_ID, get("/user/resetPassword.json?user_id="));
    }

    @Test
    void updateAndPasswordChangesEvictTheUsersCacheEntries() {
        JsonNode user = user();
        String id = user.path("user_id").asText();
        String name = user.path("username").asText();
        Cache users = cacheManager.getCache("user_cache");
        Cache logins = cacheManager.getCache("loadbyusername_cache");

        // The neighbouring key checks that the update evicts only this user's entry and does not
        // clear the whole cache.
        users.put(id, "cached");
        users.put("other" + id, "cached");
        expect(OK, post("/user/update.json", "{\"user_id\":\"" + id + "\",\"username\":\"" + name + "\",\"cellphone\":\""
                + user.path("cellphone").asText() + "\",\"org_id\":\"" + user.path("org_id").asText() + "\",\"userInfo\":{}}"));
        assertNull(users.get(id));
        assertNotNull(users.get("other" + id));
        // The neighbour is removed by hand so it does not stay in the shared cache.
        users.evict("other" + id);

        users.put(id, "cached");
        // The login cache is seeded under both the username and the id, and modifyPassword must
        // evict both, as well as the user_cache entry.
        logins.put(name, "cached");
        logins.put(id, "cached");
        expect(OK, modify(id, "Abc123", "Xyz789"));
        assertNull(users.get(id));
        assertNull(logins.get(name));
        assertNull(logins.get(id));

        users.put(id, "cached");
        expect(OK, get("/user/resetPassword.json?user_id=" + id));
        assertNull(users.get(id));
    }
}
