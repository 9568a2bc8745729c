/*
 * Drives the resource-type and resource endpoints over HTTP, covering CRUD, buttons under a menu,
 * role–resource links, batch saving and the ResourceApi calls. Each test names its own codes,
 * labels, parents and roles with uuid(), so list counts only see rows made by that test. Result
 * codes are compared as strings, with "0" for success. Deletes are checked as soft: the row can
 * still be read, with state "0", while lists and links drop it. Role links are always read back
 * through valid(), which also guards against duplicate rows.
 */
package com.qualatec.pangu.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.user.constants.UserConstants;
import com.qualatec.pangu.user.result.ResultCodeOfUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/**
 * Resource types /resourcetype/ and resources /resource/: form CRUD, buttons, role-resource links, batch save and the ResourceApi calls.
 */
class ResourceTest extends HttpTestBase {

    /**
     * The ids go as one comma-separated string. The tests show that the saved set for a role and
     * type replaces the earlier set rather than adding to it.
     */
    private JsonNode link(String role, String type, String ids) {
        return post("/resource/saveRoleResource.json", Map.of("role_id", role, "resource_type_code", type, "resource_id", ids));
    }

    /**
     * A sorted set lets tests compare links without caring about order. The size check catches any
     * id returned twice: for example, three entries holding two distinct ids give 3 against 2 and
     * fail.
     */
    private TreeSet<String> valid(String role) {
        TreeSet<String> ids = new TreeSet<>();
        JsonNode result = get("/resource/getValidResourceByRoleId.json?role_id=" + role).path("result");
        result.forEach(id -> ids.add(id.asText()));
        assertEquals(result.size(), ids.size(), "no link twice");
        return ids;
    }

    /** Data resources saved in one batchSaveResource call. */
    private List<String> dataResources(int count, String label) {
        // Ids are the prefix plus "-" and the index, so a count of 3 gives prefix-0, prefix-1 and
        // prefix-2, returned in that order for callers to pick by index. All of them share the
        // label, so a list by label finds exactly these.
        String prefix = uuid();
        List<Map<String, String>> beans = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ids.add(prefix + "-" + i);
            beans.add(Map.of("resource_id", prefix + "-" + i, "resource_name", "d" + i, "resource_type_code", "data", "resource_label", label));
        }
        // The whole batch must answer "0" before any id is handed out.
        assertEquals("0", code(post("/resource/batchSaveResource.json", beans)));
        return ids;
    }

    @Test
    void resourceTypesInsertListPageGetUpdateMaxOrderAndDelete() {
        // Both types share one code, so a list by that code returns just these two. Their order
        // numbers are set high so the max-order check below has a known floor.
        String code = uuid();
        String id1 = form("/resourcetype/insert.json", "resource_type_name", "t1", "resource_type_code", code, "order_no", "900001")
                .path("result").path("resource_type_id").asText();
        String id2 = form("/resourcetype/insert.json", "resource_type_name", "t2", "resource_type_code", code, "order_no", "900002")
                .path("result").path("resource_type_id").asText();
        JsonNode list = form("/resourcetype/list.json", "resource_type_code", code).path("result");
        assertEquals(2, list.size());
        // The list is expected in order_no order, with id1 (900001) first.
        assertEquals(id1, list.get(0).path("resource_type_id").asText());
        // The paged answer keeps its rows under "data", and a length of 1 gives one row.
        assertEquals(1, form("/resourcetype/pageList.json", "start", "0", "length", "1").path("data").size());
        // The next order number must lie beyond the highest one inserted, 900002.
        assertTrue(form("/resourcetype/getMaxOrderNo.json").path("result").asInt() > 900002);

        assertEquals("0", code(form("/resourcetype/update.json", "resource_type_id", id2, "resource_type_name", "renamed")));
        JsonNode got = get("/resourcetype/get.json?resource_type_id=" + id2).path("result");
        assertEquals("renamed", got.path("resource_type_name").asText());
        // The delete is soft: the list by code shrinks to one, yet get still returns the row with
        // state "0".
        assertEquals("0", code(get("/resourcetype/delete.json?resource_type_id=" + id2)));
        assertEquals(1, form("/resourcetype/list.json", "resource_type_code", code).path("result").size());
        assertEquals("0", get("/resourcetype/get.json?resource_type_id=" + id2).path("result").path("state").asText());

        // A missing id gives MISS_ID on update, delete and get, while an unknown id gives UNEXIST.
        assertEquals(AResultCode.MISS_ID.getCode(), code(form("/resourcetype/update.json", "resource_type_name", "x")));
        assertEquals(AResultCode.MISS_ID.getCode(), code(get("/resourcetype/delete.json?resource_type_id=")));
        assertEquals(AResultCode.MISS_ID.getCode(), code(get("/resourcetype/get.json")));
        assertEquals(AResultCode.UNEXIST.getCode(), code(get("/resourcetype/get.json?resource_type_id=" + uuid())));
    }

    @Test
    void formInsertUpdateListPageGetMaxOrderAndDelete() {
        String label = uuid();
        String parent = uuid();
        String id1 = form("/resource/insert.json", "resource_name", "a", "resource_value", "va", "resource_type_code", "data",
                "resource_label", label, "parent_id", parent, "order_no", "3").path("result").path("resource_id").asText();
        String id2 = form("/resource/insert.json", "resource_name", "b", "resource_value", "vb", "resource_type_code", "data",
                "resource_label", label, "parent_id", parent, "order_no", "6").path("result").path("resource_id").asText();

        JsonNode list = form("/resource/list.json", "resource_label", label).path("result");
        assertEquals(2, list.size());
        assertEquals(id1, list.get(0).path("resource_id").asText());
        assertEquals("1", list.get(0).path("state").asText());
        assertEquals(1, form("/resource/pageList.json", "start", "0", "length", "1").path("data").size());
        // With siblings at order_no 3 and 6 under the same parent, the next number is 6 + 1 = 7.
        assertEquals(7, form("/resource/getMaxOrderNo.json", "parent_id", parent).path("result").asInt());

        // The update sends only the name, and resource_value "vb" must survive it.
        assertEquals("0", code(form("/resource/update.json", "resource_id", id2, "resource_name", "b2")));
        JsonNode got = get("/resource/get.json?resource_id=" + id2).path("result");
        assertEquals("b2", got.path("resource_name").asText());
        assertEquals("vb", got.path("resource_value").asText());

        assertEquals("0", code(get("/resource/delete.json?resource_id=" + id1)));
        assertEquals("0", get("/resource/get.json?resource_id=" + id1).path("result").path("state").asText());
        assertEquals(1, form("/resource/list.json", "resource_label", label).path("result").size());

        // The answer must hold a "code" that is JSON null; path() on an absent field gives a
        // missing node, for which isNull() is false.
        assertTrue(form("/resource/insert.json", "resource_name", "no value").path("code").isNull());
        assertEquals(AResultCode.MISS_ID.getCode(), code(form("/resource/update.json", "resource_name", "x")));
        assertEquals(AResultCode.MISS_ID.getCode(), code(get("/resource/delete.json?resource_id=")));
        assertEquals(AResultCode.UNEXIST.getCode(), code(get("/resource/get.json?resource_id=" + uuid())));
    }

    @Test
    void buttonsOfAMenuAndDisablingOneDropsItsLinks() {
        String menu = uuid();
        String role = uuid();
        // parentId in the query names the menu. The created entries come back typed "button",
        // ordered by order_no.
        assertEquals("0", code(post("/resource/insertButton.json?parentId=" + menu, List.of(
                Map.of("resource_name", "add", "parent_id", menu, "order_no", 1), Map.of("resource_name", "del", "parent_id", menu, "order_no", 2)))));
        JsonNode buttons = get("/resource/listByMenu.json?parent_id=" + menu).path("result");
        assertEquals(2, buttons.size());
        assertEquals("button", buttons.get(0).path("resource_type_code").asText());
        String add = buttons.get(0).path("resource_id").asText();
        String del = buttons.get(1).path("resource_id").asText();
        link(role, "button", add + "," + del);

        // Sending an existing resource_id with state "0" through insertButton disables that
        // button, and valid() then no longer holds it.
        assertEquals("0", code(post("/resource/insertButton.json?parentId=" + menu, List.of(Map.of("resource_id", del, "state", "0")))));
        assertEquals(new TreeSet<>(List.of(add)), valid(role));
        // listByMenu still returns the disabled button, at its old position with state "0".
        assertEquals("0", get("/resource/listByMenu.json?parent_id=" + menu).path("result").get(1).path("state").asText());

        // An empty parentId gives MISS_ID, and a missing parent_id on listByMenu gives
        // A_MUENID_IS_NULL.
        assertEquals(AResultCode.MISS_ID.getCode(), code(post("/resource/insertButton.json?parentId=", List.of())));
        assertEquals(ResultCodeOfUser.A_MUENID_IS_NULL.getCode(), code(get("/resource/listByMenu.json")));
    }

    @Test
    void saveRoleResourceAddsAndDeletesTheDifferenceAndKeepsExistingLinks() {
        String role = uuid();
        List<String> ids = dataResources(3, uuid());
        String a = ids.get(0), b = ids.get(1), c = ids.get(2);

        // Trace: {a,b}, then {b,c} removes a and adds c, then the same {b,c} changes nothing and
        // duplicates nothing, and finally "" removes every link.
        assertEquals("0", code(link(role, "data", a + "," + b)));
        assertEquals(new TreeSet<>(List.of(a, b)), valid(role));
        assertEquals("0", code(link(role, "data", b + "," + c)));
        assertEquals(new TreeSet<>(List.of(b, c)), valid(role));
        assertEquals("0", code(link(role, "data", b + "," + c)));
        assertEquals(new TreeSet<>(List.of(b, c)), valid(role));
        assertEquals("0", code(link(role, "data", "")));
        assertEquals(0, valid(role).size());

        assertEquals(ResultCodeOfUser.A_ROLEID_IS_NULL.getCode(),
                code(post("/resource/saveRoleResource.json", Map.of("resource_type_code", "data", "resource_id", a))));
        assertEquals(ResultCodeOfUser.A_RESOURCETYPECODE_IS_NULL.getCode(),
                code(post("/resource/saveRoleResource.json", Map.of("role_id", role, "resource_id", a))));
    }

    @Test
    void linksAreWrittenAndRemovedInBatchesOfBatchInsertNum() {
        // n + 1 resources cross a batch boundary. Linking exactly n fills one batch, linking all n
        // + 1 adds a single link to the existing n, and linking only the last id removes n links
        // in one call.
        int n = UserConstants.BATCH_INSERT_NUM;
        List<String> ids = dataResources(n + 1, uuid());
        String exact = String.join(",", ids.subList(0, n));
        String all = String.join(",", ids);

        String role = uuid();
        assertEquals("0", code(link(role, "data", exact)));
        assertEquals(n, valid(role).size());
        assertEquals("0", code(link(role, "data", all)));
        assertEquals(n + 1, valid(role).size());
        assertEquals("0", code(link(role, "data", ids.get(n))));
        assertEquals(new TreeSet<>(List.of(ids.get(n))), valid(role));

        // A new role linking all n + 1 ids at once needs more than one batch of inserts.
        String other = uuid();
        assertEquals("0", code(link(other, "data", all)));
        assertEquals(n + 1, valid(other).size());
    }

    @Test
    void batchSaveUpdatesKnownDataAndInsertsNewOnes() {
        String label = uuid();
        String known = dataResources(1, label).get(0);
        String fresh = uuid();
        // The known id is sent with only a new name and is updated. The fresh id carries a type
        // and label and is inserted, so the label then lists two rows.
        assertEquals("0", code(post("/resource/batchSaveResource.json", List.of(Map.of("resource_id", known, "resource_name", "renamed"),
                Map.of("resource_id", fresh, "resource_name", "new", "resource_type_code", "data", "resource_label", label)))));
        assertEquals("renamed", get("/resource/get.json?resource_id=" + known).path("result").path("resource_name").asText());
        assertEquals(2, form("/resource/list.json", "resource_label", label).path("result").size());
        // An empty list gives IS_NULL.
        assertEquals(AResultCode.IS_NULL.getCode(), code(post("/resource/batchSaveResource.json", List.of())));
    }

    @Test
    void dataTreeOfARoleMarksItsLinks() {
        String role = uuid();
        List<String> ids = dataResources(2, uuid());
        link(role, "data", ids.get(0));
        // The answer is a flat list of nodes with "id" and "checked". It may hold other data
        // resources, so only this test's two ids are counted.
        JsonNode tree = post("/resource/getDataByRoleId.json", Map.of("role_id", role)).path("result");
        int seen = 0;
        for (JsonNode node : tree) {
            if (ids.contains(node.path("id").asText())) {
                seen++;
                // The linked resource must have checked "true", and the unlinked one must not.
                assertEquals(node.path("id").asText().equals(ids.get(0)), "true".equals(node.path("checked").asText()));
            }
        }
        assertEquals(2, seen);
        assertEquals(ResultCodeOfUser.A_ROLEID_IS_NULL.getCode(), code(post("/resource/getDataByRoleId.json", Map.of())));
    }

    @Test
    void roleNamesOfAResourceWithinATenant() {
        String tenant = uuid();
        String resource = dataResources(1, uuid()).get(0);
        List<String> names = new ArrayList<>();
        // Three roles are linked to the same resource, two in the tenant and one in another
        // tenant. Only the names of the first two are expected back.
        for (String t : List.of(tenant, tenant, uuid())) {
            String name = "r-" + uuid();
            JsonNode role = post("/role/insert.json", Map.of("role_name", name, "tenant_id", t));
            link(role.path("result").path("role_id").asText(), "data", resource);
            if (t.equals(tenant)) {
                names.add(name);
            }
        }
        JsonNode found = get("/resource/getRoleNameByResourceId.json?resource_id=" + resource + "&tenant_id=" + tenant).path("result");
        TreeSet<String> got = new TreeSet<>();
        found.forEach(n -> got.add(n.asText()));
        assertEquals(new TreeSet<>(names), got);

        // An empty tenant_id gives A_TENANTID_IS_NULL, and an empty resource_id gives MISS_ID.
        assertEquals(ResultCodeOfUser.A_TENANTID_IS_NULL.getCode(),
                code(get("/resource/getRoleNameByResourceId.json?resource_id=" + resource + "&tenant_id=")));
        assertEquals(AResultCode.MISS_ID.getCode(), code(get("/resource/getRoleNameByResourceId.json?resource_id=&tenant_id=" + tenant)));
    }

    @Test
    void resourceApiSaveUpdateDeleteAndValidResources() {
        String id1 = uuid(), id2 = uuid(), role = uuid();
        assertEquals("0", code(post("/resource/saveResource.json", Map.of("resource_id", id1, "resource_name", "c1",
                "resource_value", "http://c1", "resource_type_code", "client"))));
        assertEquals("0", code(post("/resource/saveResource.json", Map.of("resource_id", id1, "resource_name", "c1b", "resource_value", "other"))));
        JsonNode got = get("/resource/get.json?resource_id=" + id1).path("result");
        assertEquals("c1b", got.path("resource_name").asText());
        assertEquals("http://c1", got.path("resource_value").asText());

        // updateResource on an id not yet stored creates it. The second call sends only filed1,
        // and the earlier name and type must stay.
        assertEquals("0", code(post("/resource/updateResource.json", Map.of("resource_id", id2, "resource_name", "c2", "resource_type_code", "client"))));
        assertEquals("0", code(post("/resource/updateResource.json", Map.of("resource_id", id2, "filed1", "info"))));
        got = get("/resource/get.json?resource_id=" + id2).path("result");
        assertEquals("1", got.path("state").asText());
        assertEquals("c2", got.path("resource_name").asText());
        assertEquals("info", got.path("filed1").asText());
        assertEquals(AResultCode.MISS_ID.getCode(), code(post("/resource/updateResource.json", Map.of("resource_name", "x"))));

        link(role, "client", id1 + "," + id2);
        assertEquals(new TreeSet<>(List.of(id1, id2)), valid(role));
        // deleteResource takes comma-separated ids. Each row is kept with state "0" and loses its
        // role links.
        assertEquals("0", code(get("/resource/deleteResource.json?resource_id=" + id1 + "," + id2)));
        assertEquals("0", get("/resource/get.json?resource_id=" + id2).path("result").path("state").asText());
        assertEquals(0, valid(role).size());
        assertEquals(ResultCodeOfUser.A_ROLEID_IS_NULL.getCode(), code(get("/resource/getValidResourceByRoleId.json?role_id=")));
    }
}
