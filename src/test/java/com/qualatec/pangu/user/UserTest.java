package com.qualatec.pangu.user;

import static com.qualatec.pangu.user.result.ResultCodeOfUser.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.qualatec.pangu.base.common.result.AResultCode;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.LinkedMultiValueMap;

/**
 * Users /user/: insert (org link, user info, default role), update, delete, page, list, get, change of
 * organization, role names, client users, and the signed-in user's data.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class UserTest {

    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private JdbcTemplate jdbc;

    private final ObjectMapper json = new ObjectMapper();
    private static final Random RANDOM = new Random();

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

    private JsonNode asUser(HttpMethod method, String path, String userId) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("HEADER_USER_UNIQUE_ID", userId);
        return rest.exchange(path, method, new HttpEntity<>(headers), JsonNode.class).getBody();
    }

    static String code(JsonNode answer) {
        return answer.path("code").path("code").asText();
    }

    static void expect(AResultCode expected, JsonNode answer) {
        assertEquals(expected.getCode(), code(answer));
    }

    static String id() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String phone() {
        return "139" + String.format("%08d", RANDOM.nextInt(100_000_000));
    }

    private String org() {
        String org = id();
        expect(OK, post("/organization/insert.json", "{\"org_id\":\"" + org + "\",\"org_name\":\"" + org + "\"}"));
        return org;
    }

    /** A user JSON with a unique name and cellphone in the organization; later extra fields win. */
    private String user(String org, String extra) {
        return "{\"username\":\"u" + id() + "\",\"password\":\"Abc123\",\"real_name\":\"R\",\"cellphone\":\"" + phone()
                + "\",\"org_id\":\"" + org + "\",\"userInfo\":{\"post\":\"clerk\"}" + extra + "}";
    }

    private JsonNode insert(String body) {
        JsonNode answer = post("/user/insert.json", body);
        assertEquals("0", code(answer), body);
        return answer.path("result");
    }

    private String uid(String body) {
        return insert(body).path("user_id").asText();
    }

    private JsonNode result(String path) {
        return get(path).path("result");
    }

    @Test
    void insertGetUpdateListPageAndRoleNames() {
        String defaultRole = "e18fdf7a458d4258856526dc2d636e16";
        if (!"0".equals(code(get("/role/get.json?role_id=" + defaultRole)))) {
            post("/role/insert.json", "{\"role_id\":\"" + defaultRole + "\",\"role_name\":\"default role\",\"tenant_id\":\"web\"}");
        }
        String org = org();
        String first = uid(user(org, ",\"order_no\":2"));
        String second = uid(user(org, ",\"order_no\":1"));

        JsonNode got = result("/user/get.json?user_id=" + first + "&org_id=" + org);
        assertEquals(org + " clerk 2", got.path("org_name").asText() + " " + got.path("userInfo").path("post").asText() + " " + got.path("order_no"));
        expect(UNEXIST, get("/user/get.json?user_id=none&org_id=" + org));
        expect(OK, post("/user/update.json", "{\"user_id\":\"" + first + "\",\"username\":\"" + got.path("username").asText()
                + "\",\"real_name\":\"Renamed\",\"cellphone\":\"" + got.path("cellphone").asText() + "\",\"org_id\":\"" + org
                + "\",\"order_no\":3,\"userInfo\":{\"post\":\"boss\"}}"));
        got = result("/user/get.json?user_id=" + first + "&org_id=" + org);
        assertEquals("Renamed boss", got.path("real_name").asText() + " " + got.path("userInfo").path("post").asText());

        assertEquals(2, result("/user/list.json?org_id=" + org).size());
        assertEquals(1, result("/user/list.json?real_name=Renamed&org_id=" + org).size());
        String page = "{\"draw\":1,\"start\":%d,\"length\":1,\"bean\":{\"org_id\":\"" + org + "\"}}";
        assertEquals(second, post("/user/pageList.json", String.format(page, 0)).path("result").path("data").get(0).path("user_id").asText());
        assertEquals(first, post("/user/pageList.json", String.format(page, 1)).path("result").path("data").get(0).path("user_id").asText());

        String roles = "/user/getRoleNameByUserIdAndTenantId.json?user_id=" + first + "&tenant_id=";
        assertEquals(1, result(roles + "web").size());
        assertEquals(0, result(roles + org).size());
        expect(A_TENANTID_IS_NULL, get(roles));
    }

    @Test
    void verifyUserRefusesMissingBadAndTakenValues() {
        String org = org();
        post("/organization/inserts.json", "{\"parent_id\":\"" + org + "\",\"start_job_no\":\"100000\",\"end_job_no\":\"999999\"}");
        String jobNo = String.valueOf(100000 + RANDOM.nextInt(899999));
        String oldJobNo = String.valueOf(100000 + RANDOM.nextInt(899999));
        String idCard = String.format("%018d", Math.abs(RANDOM.nextLong()) % 1_000_000_000_000_000_000L);
        JsonNode taken = insert(user(org, ",\"password\":\"Abcdef123\",\"job_no\":\"" + jobNo + "\",\"id_card_no\":\"" + idCard
                + "\",\"userInfo\":{\"old_job_no\":\"" + oldJobNo + "\"}"));
        Object[][] cases = {
            {"username\":\"", A_USERNAME_IS_NULL}, {"cellphone\":\"", A_CELLPHONE_IS_NULL}, {"password\":\"", A_PASSWORD_IS_NULL},
            {"cellphone\":\"12900000000", A_CELLPHONE_IS_NOT_MATCH}, {"cellphone\":\"1390000000", A_CELLPHONE_IS_NOT_MATCH},
            {"id_card_no\":\"12345", A_IDCARDNO_IS_NOT_MATCH},
            {"password\":\"abc123", A_PASSWORD_IS_NOT_MATCH}, {"password\":\"Abc12", A_PASSWORD_IS_NOT_MATCH},
            {"username\":\"" + taken.path("username").asText(), USER_IS_EXIST},
            {"cellphone\":\"" + taken.path("cellphone").asText(), CELLPHONE_IS_EXIST},
            {"id_card_no\":\"" + idCard, IDCARDNO_IS_EXIST},
            {"job_no\":\"" + jobNo, JOBNO_IS_EXIST}, {"job_no\":\"099999", A_JOBNO_IS_NOT_IN_BLOCK},
            {"job_no\":\"999999\",\"userInfo\":{\"old_job_no\":\"" + oldJobNo + "\"},\"x\":\"", OLD_JOBNO_IS_EXIST},
            {"userInfo\":{\"old_job_no\":\"099999\"},\"x\":\"", A_JOBNO_IS_NOT_IN_BLOCK},
        };
        for (Object[] c : cases) {
            assertEquals(((AResultCode) c[1]).getCode(), code(post("/user/insert.json", user(org, ",\"" + c[0] + "\""))), (String) c[0]);
        }
        insert(user(org, ",\"id_card_no\":\"" + idCard.substring(1) + "x\""));
        insert(user(org, ",\"userInfo\":{\"old_job_no\":\"" + (100000 + RANDOM.nextInt(899999)) + "\"}"));

        String other = uid(user(org, ""));
        String update = "{\"user_id\":\"" + other + "\",\"username\":\"" + taken.path("username").asText() + "\",\"cellphone\":\"" + phone()
                + "\",\"org_id\":\"" + org + "\",\"userInfo\":{}}";
        expect(USER_IS_EXIST, post("/user/update.json", update));
        expect(A_USERID_IS_NULL, post("/user/update.json", update.replace(other, "")));
    }

    @Test
    void deleteFreesTheNameAndChangeOrgMovesUsers() {
        String org = org();
        String target = org();
        JsonNode a = insert(user(org, ""));
        String b = uid(user(org, ""));
        String c = uid(user(org, ""));

        expect(OK, post("/user/changeOrg.json", "{\"user_id\":\"" + b + "," + c + "\",\"originalOrg_id\":\"" + org + "," + org
                + "\",\"org_id\":\"" + target + "\"}"));
        assertEquals("1 2", result("/user/list.json?org_id=" + org).size() + " " + result("/user/list.json?org_id=" + target).size());
        expect(IS_NULL, post("/user/changeOrg.json", "{\"user_id\":\"" + b + "\"}"));

        String a1 = a.path("user_id").asText();
        expect(OK, get("/user/delete.json?org_id=" + org + "," + target + "&user_id=" + a1 + "," + b));
        assertEquals("0 1", result("/user/list.json?org_id=" + org).size() + " " + result("/user/list.json?org_id=" + target).size());
        assertEquals("0", result("/user/getUser.json?userId=" + a1).path("state").asText());
        expect(MISS_ID, get("/user/delete.json?org_id=&user_id=" + c));
        // a deleted user's name and cellphone may be taken again
        insert(user(org, ",\"username\":\"" + a.path("username").asText() + "\",\"cellphone\":\"" + a.path("cellphone").asText() + "\""));
    }

    @Test
    void loadByUsernamePicksTheOneValidUserAndRefusesSeveral() {
        String org = org();
        JsonNode old = insert(user(org, ""));
        String name = old.path("username").asText();
        String cellphone = old.path("cellphone").asText();
        expect(OK, get("/user/delete.json?org_id=" + org + "&user_id=" + old.path("user_id").asText()));
        String valid = uid(user(org, ",\"username\":\"" + name + "\",\"cellphone\":\"" + cellphone + "\""));

        for (String login : new String[] {name, cellphone, valid}) {
            JsonNode answer = get("/user/loadByUsername.json?username=" + login);
            assertEquals("0 " + valid, code(answer) + " " + answer.path("result").path("user").path("user_id").asText(), login);
            assertTrue(answer.path("result").path("actionUrls").isArray());
        }
        expect(USER_INVALID, get("/user/loadByUsername.json?username=" + id()));
        expect(A_USERNAME_IS_NULL, get("/user/loadByUsername.json?username="));

        // rows from before the checks: two valid users under one name
        jdbc.update("UPDATE t_user SET state = '1' WHERE user_id = ?", old.path("user_id").asText());
        expect(USER_MULTIPLE_VALID, get("/user/loadByUsername.json?username=" + name));
    }

    @Test
    void clientUsersAreSavedRenamedAndDeleted() {
        String one = id();
        String two = id();
        expect(OK, post("/user/saveUser.json", "{\"user_id\":\"" + one + "\",\"username\":\"c1\",\"real_name\":\"One\"}"));
        expect(OK, post("/user/saveUser.json", "{\"user_id\":\"" + one + "\",\"username\":\"c1\",\"real_name\":\"Uno\"}"));
        expect(A_VALUE, post("/user/saveUser.json", "{\"user_id\":\"" + two + "\",\"username\":\"c2\"}"));
        JsonNode user = result("/user/getUser.json?userId=" + one);
        assertEquals("Uno 6 0", user.path("real_name").asText() + " " + user.path("user_type").asText() + " " + user.path("state").asText());

        expect(OK, get("/user/updateRealName.json?user_id=" + one + "&real_name=Eins"));
        expect(OK, get("/user/updateRealName.json?user_id=" + two + "&real_name=Zwei"));
        assertEquals("Eins", result("/user/getUserName.json?userId=" + one).asText());
        assertEquals("Zwei", result("/user/getUserName.json?userId=" + two).asText());
        expect(A_REAL_NAME_IS_NULL, get("/user/updateRealName.json?user_id=" + one + "&real_name="));
        expect(A_USERID_IS_NULL, get("/user/getUserName.json?userId="));

        expect(OK, get("/user/deleteThirdPartUser.json?org_id=a603eb0blk924a2bb7c1f63bbkijv963&user_id=" + one + "," + two));
        assertTrue(result("/user/getUser.json?userId=" + one).isNull());
        assertTrue(result("/user/getUser.json?userId=" + two).isNull());
        expect(MISS_ID, get("/user/deleteThirdPartUser.json?org_id=&user_id=" + one));
    }

    @Test
    void signedInUserGetsProfileMenusButtonsClientsAvatarAndPhoneLookup() {
        String org = org();
        String tenant = id();
        JsonNode user = insert(user(org, ""));
        String uid = user.path("user_id").asText();
        String role = post("/role/insert.json", "{\"role_name\":\"r\",\"tenant_id\":\"" + tenant + "\"}").path("result").path("role_id").asText();
        expect(OK, post("/role/saveRoleUser.json", "{\"role_id\":\"" + role + "\",\"user_id\":\"" + uid + "\"}"));
        String menu = "{\"menu_name\":\"m\",\"menu_code\":\"" + id() + "%1$d\",\"tenant_id\":\"" + tenant + "\",\"order_no\":%1$d}";
        String m1 = post("/menu/insert.json", String.format(menu, 1)).path("result").path("menu_id").asText();
        String m2 = post("/menu/insert.json", String.format(menu, 2)).path("result").path("menu_id").asText();
        post("/resource/insertButton.json?parentId=" + m1, "[{\"resource_name\":\"add\",\"parent_id\":\"" + m1 + "\",\"state\":\"1\"}]");
        String button = result("/resource/listByMenu.json?parent_id=" + m1).get(0).path("resource_id").asText();
        String client = id();
        LinkedMultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("resource_id", client);
        form.add("resource_value", "http://app");
        form.add("resource_type_code", "client");
        expect(OK, rest.postForObject("/resource/insert.json", form, JsonNode.class));
        String grant = "{\"role_id\":\"" + role + "\",\"resource_type_code\":\"%s\",\"resource_id\":\"%s\"}";
        post("/resource/saveRoleResource.json", String.format(grant, "menu", m1 + "," + m2));
        post("/resource/saveRoleResource.json", String.format(grant, "button", button));
        post("/resource/saveRoleResource.json", String.format(grant, "client", client));

        String info = "/user/getUserInfo.json?tenantId=" + tenant;
        JsonNode menus = asUser(HttpMethod.GET, info, uid).path("result").path("menus");
        assertEquals(2, menus.size());
        for (JsonNode m : menus) {
            assertEquals(m1.equals(m.path("menu_id").asText()) ? List.of(button) : List.of(), m.path("buttons").findValuesAsText("resource_id"));
        }
        expect(A_USERID_IS_NULL, get(info));
        expect(UNEXIST, asUser(HttpMethod.GET, info, "none"));

        JsonNode clients = asUser(HttpMethod.GET, "/user/getClientInfoByUserId.json", uid).path("result");
        assertTrue(clients.findValuesAsText("client_id").contains(client));
        expect(UNEXIST, get("/user/getClientInfoByUserId.json"));

        expect(OK, get("/user/updateAvatar.json?userId=" + uid + "&attachId=att1"));
        expect(ATTACH_ID_IS_NULL, get("/user/updateAvatar.json?userId=" + uid + "&attachId="));
        JsonNode profile = asUser(HttpMethod.POST, "/user/getUserByToken.json", uid).path("result");
        assertEquals("att1 " + org, profile.path("avatar").asText() + " " + profile.path("org_name").asText());
        expect(UNEXIST, asUser(HttpMethod.POST, "/user/getUserByToken.json", "none"));

        JsonNode byPhone = result("/user/getUserBeanByPhone.json?phone=" + user.path("cellphone").asText());
        assertEquals(uid + " ", byPhone.path("user_id").asText() + " " + byPhone.path("password").asText());
        assertTrue(result("/user/getUserBeanByPhone.json?phone=13000000000x").path("user_id").isNull());
    }
}
