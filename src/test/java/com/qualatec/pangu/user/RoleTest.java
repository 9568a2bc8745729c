/*
 * Drives the role-type, role and role-user endpoints over HTTP, with every test working inside its
 * own tenant. Helper methods insert role types and roles and assert success, so a broken setup
 * fails at the insert. Result codes are compared as literal strings, with "0" for success.
 * Uniqueness, delete guards and tree answers are checked per tenant, and role-user links are read
 * back as the JSON text of a user's role names.
 */
package com.qualatec.pangu.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;

/**
 * Role types (/roletype/), roles and role users (/role/).
 */
class RoleTest extends HttpTestBase {

    /**
     * JUnit creates a new instance for each test method by default, so each test gets its own
     * tenant. That is why counts such as 2 and 0 hold no matter what other tests insert.
     */
    private final String tenant = uuid();

    /**
     * Sends the body with a HEADER_USER_UNIQUE_ID header. getOrgAndUserByRoleId answers "1002"
     * when that header is missing.
     */
    private JsonNode postAs(String user, String url, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("HEADER_USER_UNIQUE_ID", user);
        return rest.postForObject(url, new HttpEntity<>(body, headers), JsonNode.class);
    }

    /**
     * A null parentId makes a root type.
     */
    private String roleType(String name, String parentId) {
        JsonNode answer = post("/roletype/insert.json", map("role_type_name", name, "tenant_id", tenant, "parent_id", parentId));
        assertEquals("0", code(answer));
        return answer.path("result").path("role_type_id").asText();
    }

    private String role(String name, String roleTypeId, Integer orderNo) {
        JsonNode answer = post("/role/insert.json", map("role_name", name, "tenant_id", tenant, "role_type_id", roleTypeId, "order_no", orderNo));
        assertEquals("0", code(answer));
        return answer.path("result").path("role_id").asText();
    }

    /**
     * The result array is returned as JSON text, such as "[]" or "[\"r\"]", so tests compare plain
     * strings. The {u} and {t} placeholders are filled from the extra arguments.
     */
    private String roleNames(String userId) {
        return get("/user/getRoleNameByUserIdAndTenantId.json?user_id={u}&tenant_id={t}", userId, tenant).path("result").toString();
    }

    @Test
    void insertsRoleTypesWithTheirRoutes() {
        String root = roleType("root", null);
        JsonNode child = post("/roletype/insert.json", map("role_type_name", "child", "tenant_id", tenant, "parent_id", root));
        assertEquals("0", code(child));
        // A child's route is the parent id and then its own id, joined by a comma: a root "R" with
        // a child "C" gives "R,C".
        assertEquals(root + "," + child.path("result").path("role_type_id").asText(), child.path("result").path("route").asText());
        // An insert without tenant_id gives "1009".
        assertEquals("1009", code(post("/roletype/insert.json", map("role_type_name", "x"))));
    }

    @Test
    void updatesRoleType() {
        String id = roleType("old", null);
        assertEquals("0", code(post("/roletype/update.json", map("role_type_id", id, "role_type_name", "new", "tenant_id", tenant))));
        assertEquals("new", get("/roletype/get.json?role_type_id={id}", id).path("result").path("role_type_name").asText());
        // No role_type_id gives "4", and no role_type_name gives "1013".
        assertEquals("4", code(post("/roletype/update.json", map("role_type_name", "new", "tenant_id", tenant))));
        assertEquals("1013", code(post("/roletype/update.json", map("role_type_id", id, "tenant_id", tenant))));
    }

    @Test
    void pageListsAndListsRoleTypesOfATenant() {
        String a = roleType("a", null);
        String b = roleType("b", null);
        // Two pages of length 1 are compared as a set, so the test does not depend on which type
        // comes first, only that the two pages together cover both.
        JsonNode first = post("/roletype/pageList.json", map("start", 0, "length", 1, "bean", map("tenant_id", tenant)));
        JsonNode second = post("/roletype/pageList.json", map("start", 1, "length", 1, "bean", map("tenant_id", tenant)));
        assertEquals(Set.of(a, b), Set.of(first.path("data").get(0).path("role_type_id").asText(), second.path("data").get(0).path("role_type_id").asText()));
        assertEquals(2, post("/roletype/list.json", map("tenant_id", tenant)).path("result").size());
        // Filtering by the name "b" leaves out type "a".
        assertEquals(1, post("/roletype/list.json", map("tenant_id", tenant, "role_type_name", "b")).path("result").size());
    }

    @Test
    void getsRoleTypeWithItsParentName() {
        String root = roleType("parent", null);
        String child = roleType("child", root);
        assertEquals("parent", get("/roletype/get.json?role_type_id={id}", child).path("result").path("parent_name").asText());
        // A missing id gives "4", and an unknown id gives "6".
        assertEquals("4", code(get("/roletype/get.json")));
        assertEquals("6", code(get("/roletype/get.json?role_type_id={id}", uuid())));
    }

    @Test
    void roleTypeNamesAreUniqueWithinATenant() {
        String a = roleType("same", null);
        String b = roleType("other", null);
        assertEquals("1047", code(post("/roletype/insert.json", map("role_type_name", "same", "tenant_id", tenant))));
        assertEquals("0", code(post("/roletype/insert.json", map("role_type_name", "same", "tenant_id", uuid()))));
        // Renaming b to "same" clashes within the tenant, while updating a with its own name
        // passes. After a is deleted the name can be used again.
        assertEquals("1047", code(post("/roletype/update.json", map("role_type_id", b, "role_type_name", "same", "tenant_id", tenant))));
        assertEquals("0", code(post("/roletype/update.json", map("role_type_id", a, "role_type_name", "same", "tenant_id", tenant))));
        assertEquals("0", code(get("/roletype/delete.json?id={id}", a)));
        assertEquals("0", code(post("/roletype/insert.json", map("role_type_name", "same", "tenant_id", tenant))));
    }

    @Test
    void deletesRoleTypeOnlyWithoutChildrenOrRoles() {
        String root = roleType("root", null);
        String child = roleType("child", root);
        String roleId = role("r", child, 1);
        // A type with a child type gives "1048", and a type with a role gives "1049". Deleting the
        // role, then the child, then the root succeeds in that order.
        assertEquals("1048", code(get("/roletype/delete.json?id={id}", root)));
        assertEquals("1049", code(get("/roletype/delete.json?id={id}", child)));
        assertEquals("0", code(get("/role/delete.json?id={id}", roleId)));
        assertEquals("0", code(get("/roletype/delete.json?id={id}", child)));
        assertEquals("0", code(get("/roletype/delete.json?id={id}", root)));
        assertEquals(0, post("/roletype/list.json", map("tenant_id", tenant)).path("result").size());
        assertEquals("4", code(get("/roletype/delete.json?id=")));
    }

    @Test
    void insertsRole() {
        String id = role("r1", null, 1);
        assertEquals("r1", get("/role/get.json?role_id={id}", id).path("result").path("role_name").asText());
        // A role insert without tenant_id gives "1010".
        assertEquals("1010", code(post("/role/insert.json", map("role_name", "r2"))));
    }

    @Test
    void updatesRole() {
        String id = role("r1", null, 1);
        assertEquals("0", code(post("/role/update.json", map("role_id", id, "role_name", "r1b", "tenant_id", tenant))));
        assertEquals("r1b", get("/role/get.json?role_id={id}", id).path("result").path("role_name").asText());
        // A missing role_id gives "4", a missing name gives "1012", and a missing tenant gives
        // "1010".
        assertEquals("4", code(post("/role/update.json", map("role_name", "r", "tenant_id", tenant))));
        assertEquals("1012", code(post("/role/update.json", map("role_id", id, "tenant_id", tenant))));
        assertEquals("1010", code(post("/role/update.json", map("role_id", id, "role_name", "r"))));
    }

    @Test
    void roleNamesAreUniqueWithinATenant() {
        role("same", null, 1);
        String other = role("other", null, 2);
        assertEquals("1046", code(post("/role/insert.json", map("role_name", "same", "tenant_id", tenant))));
        assertEquals("0", code(post("/role/insert.json", map("role_name", "same", "tenant_id", uuid()))));
        assertEquals("1046", code(post("/role/update.json", map("role_id", other, "role_name", "same", "tenant_id", tenant))));
    }

    @Test
    void deletesRoleWithItsUsers() {
        String id = role("r", null, 1);
        String user = uuid();
        // The user id is a bare uuid() that is not stored as a user, yet the link is accepted.
        assertEquals("0", code(post("/role/saveRoleUser.json", map("role_id", id, "user_id", user))));
        assertEquals("0", code(get("/role/delete.json?id={id}", id)));
        // The role is soft-deleted (state "0") and its user links go with it, so the user then has
        // no role names.
        assertEquals("0", get("/role/get.json?role_id={id}", id).path("result").path("state").asText());
        assertEquals("[]", roleNames(user));
        assertEquals("4", code(get("/role/delete.json?id=")));
    }

    @Test
    void pageListsAndListsRolesWithTheirTypeNames() {
        String type = roleType("type", null);
        String first = role("r1", type, 1);
        String second = role("r2", type, 2);
        // With order_no 1 and 2, the page starting at 1 holds the second role. Unlike the
        // role-type page, this answer nests "data" under "result".
        JsonNode page = post("/role/pageList.json", map("start", 1, "length", 1, "bean", map("tenant_id", tenant)));
        assertEquals("0", code(page));
        assertEquals(second, page.path("result").path("data").get(0).path("role_id").asText());
        JsonNode list = post("/role/list.json", map("tenant_id", tenant)).path("result");
        // The list follows order_no, and each role carries its type's name.
        assertEquals(first, list.get(0).path("role_id").asText());
        assertEquals("type", list.get(1).path("role_type_name").asText());
    }

    @Test
    void getsRoleWithItsTypeName() {
        String id = role("r", roleType("type", null), 1);
        assertEquals("type", get("/role/get.json?role_id={id}", id).path("result").path("role_type_name").asText());
        assertEquals("4", code(get("/role/get.json")));
        assertEquals("6", code(get("/role/get.json?role_id={id}", uuid())));
    }

    @Test
    void givesTheNextOrderNumber() {
        // A tenant with no roles gives 1. Roles at 3 and 7 give 7 + 1 = 8, so the answer is the
        // highest plus one.
        assertEquals(1, post("/role/getMaxOrderNo.json", map("tenant_id", tenant)).path("result").asInt());
        role("r1", null, 3);
        role("r2", null, 7);
        assertEquals(8, post("/role/getMaxOrderNo.json", map("tenant_id", tenant)).path("result").asInt());
    }

    @Test
    void givesTheRoleTypeAndRoleTreeOfATenant() {
        String type = roleType("type", null);
        String id = role("r", type, 1);
        // The tree is flat: the type node comes first, and then the role node, whose pId points at
        // the type.
        JsonNode tree = post("/role/getValidRoleByTenantId.json", map("tenant_id", tenant)).path("result");
        assertEquals(2, tree.size());
        assertEquals(type, tree.get(0).path("id").asText());
        assertEquals(id, tree.get(1).path("id").asText());
        assertEquals(type, tree.get(1).path("pId").asText());
        assertEquals("1009", code(post("/role/getValidRoleByTenantId.json", map())));
    }

    @Test
    void givesTheOrgAndUserTreeOfARoleWithItsUsersChecked() {
        String org = post("/organization/insert.json", map("org_name", "org-" + uuid())).path("result").path("org_id").asText();
        String[] users = new String[2];
        for (int i = 0; i < 2; i++) {
            JsonNode user = post("/user/insert.json", map("username", "u-" + uuid(), "real_name", "user" + i, "password", "Abc123", "org_id", org,
                    "cellphone", "139" + ThreadLocalRandom.current().nextInt(10000000, 100000000), "userInfo", map("post", "post" + i)));
            assertEquals("0", code(user));
            users[i] = user.path("result").path("user_id").asText();
        }
        String id = role("r", null, 1);
        post("/role/saveRoleUser.json", map("role_id", id, "user_id", users[0]));
        Map<String, JsonNode> nodes = new HashMap<>();
        // Nodes are keyed by id, so the organization and both users can be looked up directly.
        postAs("super_admin", "/role/getOrgAndUserByRoleId.json", map("role_id", id)).path("result").forEach(n -> nodes.put(n.path("id").asText(), n));
        assertTrue(nodes.containsKey(org));
        assertEquals("true", nodes.get(users[0]).path("checked").asText());
        // A user's label is real_name followed by the userInfo post in full-width parentheses.
        assertEquals("user0（post0）", nodes.get(users[0]).path("name").asText());
        // "checked" must be present as JSON null for the unlinked user; an absent field would fail
        // isNull().
        assertTrue(nodes.get(users[1]).path("checked").isNull());
        assertEquals("1002", code(post("/role/getOrgAndUserByRoleId.json", map("role_id", id))));
        assertEquals("1011", code(postAs("super_admin", "/role/getOrgAndUserByRoleId.json", map())));
    }

    @Test
    void savesTheUsersOfARoleAsAWholeSet() {
        String id = role("r", null, 1);
        String a = uuid(), b = uuid(), c = uuid();
        // Saving the same pair twice leaves one link each, so a appears under "r" exactly once.
        assertEquals("0", code(post("/role/saveRoleUser.json", map("role_id", id, "user_id", a + "," + b))));
        assertEquals("0", code(post("/role/saveRoleUser.json", map("role_id", id, "user_id", a + "," + b))));
        assertEquals("[\"r\"]", roleNames(a));
        // The set {b,c} replaces {a,b}, so a loses the role and c gains it.
        assertEquals("0", code(post("/role/saveRoleUser.json", map("role_id", id, "user_id", b + "," + c))));
        assertEquals("[]", roleNames(a));
        assertEquals("[\"r\"]", roleNames(b));
        assertEquals("[\"r\"]", roleNames(c));
        // Omitting user_id clears every user of the role, and omitting role_id gives "1011".
        assertEquals("0", code(post("/role/saveRoleUser.json", map("role_id", id))));
        assertEquals("[]", roleNames(c));
        assertEquals("1011", code(post("/role/saveRoleUser.json", map("user_id", a))));
    }

    @Test
    void addsAndRemovesUsersOfARole() {
        String id = role("r", null, 1);
        String a = uuid(), b = uuid();
        // Unlike saveRoleUser, saveRoleUsers changes only the listed ids: addUserId adds a and b,
        // deleteUserId removes a, and b stays.
        assertEquals("0", code(post("/role/saveRoleUsers.json", map("role_id", id, "addUserId", a + "," + b))));
        assertEquals("0", code(post("/role/saveRoleUsers.json", map("role_id", id, "deleteUserId", a))));
        assertEquals("[]", roleNames(a));
        assertEquals("[\"r\"]", roleNames(b));
        assertEquals("1011", code(post("/role/saveRoleUsers.json", map("addUserId", a))));
    }
}
