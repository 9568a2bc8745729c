/*
 * Checks the tenant endpoints end to end: creating, reading, renaming, deleting and listing
 * tenants, and the two ways of assigning users to a tenant. Requests go through helpers inherited
 * from HttpTestBase. tenantId creates a tenant and returns its id, and each test builds on it.
 * Assignments are checked from two sides: tenantNames reads the tenant names reported for a user,
 * and tenantUserRoles counts that user's rows for one fixed role id in t_role_user. Names carry a
 * random suffix, so tests do not see each other's tenants.
 */
package com.qualatec.pangu.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Tenants (/tenant/) and tenant users (/tenantUser/).
 */
class TenantTest extends HttpTestBase {

    @Autowired
    private JdbcTemplate jdbc;

    /** How many times the user holds the tenant-user role that every tenant shares. */
    private int tenantUserRoles(String userId) {
        // Counts rows, not distinct roles, so a duplicated grant would read 2 and a dropped one 0.
        return jdbc.queryForObject("SELECT COUNT(*) FROM t_role_user WHERE role_id = '29c8ddce4ec74316bbef26a19ca201d6' AND user_id = ?",
                Integer.class, userId);
    }

    private String tenantId(String name) {
        JsonNode answer = post("/tenant/insert.json", map("tenant_name", name));
        // Asserting success here makes a test fail at tenant creation rather than at a later, less
        // telling step.
        assertEquals("0", code(answer));
        return answer.path("result").path("tenant_id").asText();
    }

    private String tenantNames(String userId) {
        // Returns the result node as JSON text, so tests compare against strings such as
        // ["t-..."], and a user with no tenant reads as [].
        return get("/tenantUser/getTenantNameByUserId.json?user_id={u}", userId).path("result").toString();
    }

    @Test
    void insertsAndGetsTenant() {
        String name = "t-" + uuid();
        String id = tenantId(name);
        JsonNode got = get("/tenant/get.json?tenant_id={id}", id);
        assertEquals(name, got.path("result").path("tenant_name").asText());
        // A new tenant comes back with state "1" although the insert did not send one.
        assertEquals("1", got.path("result").path("state").asText());
        // A blank id and an unknown id are told apart: "4" for blank, "6" for not found.
        assertEquals("4", code(get("/tenant/get.json?tenant_id=")));
        assertEquals("6", code(get("/tenant/get.json?tenant_id={id}", uuid())));
    }

    @Test
    void tenantNamesAreUnique() {
        String name = "t-" + uuid();
        String id = tenantId(name);
        // A taken name is refused; once that tenant is deleted the same name is accepted again, so
        // delete frees the name.
        assertEquals("1039", code(post("/tenant/insert.json", map("tenant_name", name))));
        assertEquals("0", code(get("/tenant/delete.json?tenant_id={id}", id)));
        assertEquals("0", code(post("/tenant/insert.json", map("tenant_name", name))));
    }

    @Test
    void updatesTenant() {
        String id = tenantId("t-" + uuid());
        String name = "t-" + uuid();
        assertEquals("0", code(post("/tenant/update.json", map("tenant_id", id, "tenant_name", name))));
        assertEquals(name, get("/tenant/get.json?tenant_id={id}", id).path("result").path("tenant_name").asText());
        // An update without tenant_id is refused with the same code as a blank get.
        assertEquals("4", code(post("/tenant/update.json", map("tenant_name", name))));
    }

    @Test
    void deletesSeveralTenants() {
        String prefix = "t-" + uuid();
        String a = tenantId(prefix + "a");
        String b = tenantId(prefix + "b");
        // Several ids go in one parameter, joined by a comma; listing by the shared prefix then
        // finds neither tenant.
        assertEquals("0", code(get("/tenant/delete.json?tenant_id={ids}", a + "," + b)));
        assertEquals(0, post("/tenant/list.json", map("tenant_name", prefix)).path("result").size());
        assertEquals("4", code(get("/tenant/delete.json?tenant_id=")));
    }

    @Test
    void pageListsAndListsTenantsByName() {
        String prefix = "t-" + uuid();
        tenantId(prefix + "a");
        tenantId(prefix + "b");
        // start and length page the matches: with length 1 only one of the two tenants comes back
        // in data, while list returns both.
        JsonNode page = post("/tenant/pageList.json", map("start", 0, "length", 1, "bean", map("tenant_name", prefix)));
        assertEquals("0", code(page));
        assertEquals(1, page.path("result").path("data").size());
        // list matches tenant_name on part of the name: the prefix finds both tenants, the prefix
        // plus "b" only one.
        assertEquals(2, post("/tenant/list.json", map("tenant_name", prefix)).path("result").size());
        assertEquals(1, post("/tenant/list.json", map("tenant_name", prefix + "b")).path("result").size());
    }

    @Test
    void givesTheOrgAndUserTreeOfATenantWithItsUsersChecked() {
        String org = post("/organization/insert.json", map("org_name", "org-" + uuid())).path("result").path("org_id").asText();
        String[] users = new String[2];
        for (int i = 0; i < 2; i++) {
            // The cellphone is 138 followed by a random eight-digit number, eleven digits in all;
            // userInfo carries the post that appears in the tree node's name.
            JsonNode user = post("/user/insert.json", map("username", "u-" + uuid(), "real_name", "user" + i, "password", "Abc123", "org_id", org,
                    "cellphone", "138" + ThreadLocalRandom.current().nextInt(10000000, 100000000), "userInfo", map("post", "post" + i)));
            assertEquals("0", code(user));
            users[i] = user.path("result").path("user_id").asText();
        }
        String id = tenantId("t-" + uuid());
        post("/tenant/saveTenantUser.json", map("tenant_id", id, "user_id", users[0]));
        // The tree request is sent with this header; the same request without it is refused
        // further down.
        HttpHeaders headers = new HttpHeaders();
        headers.set("HEADER_USER_UNIQUE_ID", "super_admin");
        Map<String, JsonNode> nodes = new HashMap<>();
        // Flattens the tree into a map by node id, holding organization and user nodes side by
        // side.
        rest.postForObject("/tenant/getOrgAndUserByTenantId.json", new HttpEntity<>(map("tenant_id", id), headers), JsonNode.class)
                .path("result").forEach(n -> nodes.put(n.path("id").asText(), n));
        assertTrue(nodes.containsKey(org));
        assertEquals("true", nodes.get(users[0]).path("checked").asText());
        // A user node's name is the real name followed by the post in full-width parentheses.
        assertEquals("user0（post0）", nodes.get(users[0]).path("name").asText());
        // A user not in the tenant has checked as JSON null, not false.
        assertTrue(nodes.get(users[1]).path("checked").isNull());
        // Made through the post helper instead of with the headers object, the same request is
        // refused with 1002; with the header but no tenant_id it is 1009.
        assertEquals("1002", code(post("/tenant/getOrgAndUserByTenantId.json", map("tenant_id", id))));
        assertEquals("1009", code(rest.postForObject("/tenant/getOrgAndUserByTenantId.json", new HttpEntity<>(map(), headers), JsonNode.class)));
    }

    @Test
    void savesTheUsersOfATenantAsAWholeSet() {
        String name = "t-" + uuid();
        String id = tenantId(name);
        String a = uuid(), b = uuid(), c = uuid();
        // Saving the same set twice still succeeds and leaves one membership, shown by a single
        // tenant name for a.
        assertEquals("0", code(post("/tenant/saveTenantUser.json", map("tenant_id", id, "user_id", a + "," + b))));
        assertEquals("0", code(post("/tenant/saveTenantUser.json", map("tenant_id", id, "user_id", a + "," + b))));
        assertEquals("[\"" + name + "\"]", tenantNames(a));
        String other = "t-" + uuid();
        // saveTenantUsers adds a to a second tenant, so a now belongs to two.
        post("/tenant/saveTenantUsers.json", map("tenant_id", tenantId(other), "addUserId", a));
        // saveTenantUser replaces this tenant's whole set: a is dropped, b stays and c is added.
        assertEquals("0", code(post("/tenant/saveTenantUser.json", map("tenant_id", id, "user_id", b + "," + c))));
        // a keeps only the other tenant and still holds the shared role exactly once.
        assertEquals("[\"" + other + "\"]", tenantNames(a));
        assertEquals(1, tenantUserRoles(a));
        assertEquals("[\"" + name + "\"]", tenantNames(b));
        assertEquals("[\"" + name + "\"]", tenantNames(c));
        // saveTenantUser without tenant_id is refused with 1009.
        assertEquals("1009", code(post("/tenant/saveTenantUser.json", map("user_id", a))));
    }

    @Test
    void addsAndRemovesUsersOfATenant() {
        String name = "t-" + uuid();
        String id = tenantId(name);
        String a = uuid(), b = uuid();
        // saveTenantUsers changes only the ids it is given: addUserId adds them and deleteUserId
        // removes them, so b stays after a is removed.
        assertEquals("0", code(post("/tenant/saveTenantUsers.json", map("tenant_id", id, "addUserId", a + "," + b))));
        assertEquals("0", code(post("/tenant/saveTenantUsers.json", map("tenant_id", id, "deleteUserId", a))));
        assertEquals("[]", tenantNames(a));
        // Removing a user's last tenant also removes its role row.
        assertEquals(0, tenantUserRoles(a));
        assertEquals("[\"" + name + "\"]", tenantNames(b));
        String other = "t-" + uuid();
        post("/tenant/saveTenantUsers.json", map("tenant_id", tenantId(other), "addUserId", b));
        // Removing b from one tenant while it is still in another keeps its role row, counted
        // once.
        assertEquals("0", code(post("/tenant/saveTenantUsers.json", map("tenant_id", id, "deleteUserId", b))));
        assertEquals("[\"" + other + "\"]", tenantNames(b));
        assertEquals(1, tenantUserRoles(b));
        // Without tenant_id this endpoint answers 1010, where saveTenantUser answers 1009.
        assertEquals("1010", code(post("/tenant/saveTenantUsers.json", map("addUserId", a))));
    }

    @Test
    void pageListsAndListsTheTenantsOfAUser() {
        String user = uuid();
        String a = tenantId("t-" + uuid());
        String b = tenantId("t-" + uuid());
        post("/tenant/saveTenantUsers.json", map("tenant_id", a, "addUserId", user));
        post("/tenant/saveTenantUsers.json", map("tenant_id", b, "addUserId", user));
        JsonNode page = post("/tenant/pageListByUserId.json", map("start", 0, "length", 10, "bean", map("user_id", user)));
        assertEquals(2, page.path("result").path("data").size());
        // super_admin fills a page of length 1 and lists at least two tenants, though it was not
        // added to either tenant made here.
        assertEquals(1, post("/tenant/pageListByUserId.json", map("start", 0, "length", 1, "bean", map("user_id", "super_admin"))).path("result").path("data").size());
        // Both user lookups refuse a missing or blank user_id with 1002.
        assertEquals("1002", code(post("/tenant/pageListByUserId.json", map("start", 0, "length", 10))));
        assertEquals(2, get("/tenant/listByUserId.json?user_id={u}", user).path("result").size());
        assertTrue(get("/tenant/listByUserId.json?user_id=super_admin").path("result").size() >= 2);
        assertEquals("1002", code(get("/tenant/listByUserId.json?user_id=")));
    }

    @Test
    void givesTheTenantNamesOfAUser() {
        String user = uuid();
        String name = "t-" + uuid();
        post("/tenant/saveTenantUsers.json", map("tenant_id", tenantId(name), "addUserId", user));
        assertEquals("[\"" + name + "\"]", tenantNames(user));
        assertEquals("1002", code(get("/tenantUser/getTenantNameByUserId.json?user_id=")));
    }
}
