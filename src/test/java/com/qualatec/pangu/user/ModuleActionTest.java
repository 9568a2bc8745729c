/*
 * Exercises the module and action endpoints over HTTP, sending modules mostly as form posts and
 * actions as JSON. The tests cover upserts, order numbers, the role-checked module and action
 * tree, the action tree with routes, and batch registration through bathSave. Modules nest under
 * parent modules and actions sit under a module, and trees come back as flat nodes linked by pId.
 * Most tests work under a fresh random tenant.
 */
package com.qualatec.pangu.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.qualatec.pangu.user.result.ResultCodeOfUser;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Modules (/module/), actions (/action/) and interface registration (/interface/bathSave.json) over HTTP.
 */
class ModuleActionTest extends HttpTestBase {

    /**
     * Linear search for the first element whose field reads as value; returns null when none
     * matches.
     */
    private static JsonNode node(JsonNode list, String field, String value) {
        for (JsonNode n : list) {
            if (value.equals(n.path(field).asText())) {
                return n;
            }
        }
        return null;
    }

    /**
     * kv ends with the parent pair, so for a root copyOf keeps the first eight of the ten entries
     * and no parent_id field is sent; order_no goes as text since form fields are strings.
     */
    private String newModule(String tenant, String parentId, int orderNo) {
        String[] kv = {"module_name", uuid(), "module_info", uuid(), "tenant_id", tenant, "order_no", "" + orderNo,
                "parent_id", parentId};
        JsonNode r = form("/module/insert.json", parentId == null ? Arrays.copyOf(kv, 8) : kv);
        assertEquals("0", code(r));
        return r.path("result").path("module_id").asText();
    }

    private String newAction(String tenant, String moduleId, String url, int orderNo) {
        // Actions go as JSON built by map, so order_no stays a number.
        JsonNode r = post("/action/insert.json", map("action_name", uuid(), "action_url", url, "module_id", moduleId,
                "tenant_id", tenant, "order_no", orderNo));
        assertEquals("0", code(r));
        return r.path("result").path("action_id").asText();
    }

    @Test
    void moduleInsertKeepsOneRowPerNameAndTenant() {
        String tenant = uuid();
        String name = uuid();
        // A new module starts at state 1, and a second insert of the same name in the tenant hands
        // back the first module_id instead of adding a row.
        JsonNode first = form("/module/insert.json", "module_name", name, "tenant_id", tenant);
        assertEquals("0", code(first));
        assertEquals("1", first.path("result").path("state").asText());
        JsonNode again = form("/module/insert.json", "module_name", name, "tenant_id", tenant);
        assertEquals(first.path("result").path("module_id"), again.path("result").path("module_id"));
        assertEquals(1, form("/module/list.json", "tenant_id", tenant).path("result").size());
        assertEquals(ResultCodeOfUser.A_TENANTID_IS_NULL.getCode(), code(form("/module/insert.json", "module_name", name)));
    }

    @Test
    void moduleUpdateGetListDelete() {
        String tenant = uuid();
        String parent = newModule(tenant, null, 1);
        String a = newModule(tenant, parent, 1);
        String b = newModule(tenant, parent, 2);
        // Listing by parent_id alone, without a tenant, returns the two children.
        assertEquals(2, form("/module/list.json", "parent_id", parent).path("result").size());
        String info = uuid();
        assertEquals("0", code(form("/module/update.json", "module_id", b, "module_info", info)));
        assertEquals(info, get("/module/get.json?module_id=" + b).path("result").path("module_info").asText());
        assertEquals("0", code(get("/module/delete.json?module_id=" + a)));
        JsonNode list = form("/module/list.json", "parent_id", parent).path("result");
        assertEquals(1, list.size());
        assertEquals(b, list.get(0).path("module_id").asText());
        // Missing and unknown ids answer the raw codes 4 and 6 here, compared as strings.
        assertEquals("4", code(form("/module/update.json", "module_info", info)));
        assertEquals("4", code(get("/module/delete.json?module_id=")));
        assertEquals("6", code(get("/module/get.json?module_id=" + uuid())));
    }

    @Test
    void modulePageListAndMaxOrderNo() {
        String tenant = uuid();
        newModule(tenant, null, 2);
        newModule(tenant, null, 5);
        JsonNode page = form("/module/pageList.json", "start", "0", "length", "1");
        // The module page list answers with data at the top level and no code object, unlike the
        // result-wrapped answers elsewhere.
        assertTrue(page.path("code").isMissingNode());
        assertEquals(1, page.path("data").size());
        // Highest order_no plus one: modules at 2 and 5 give 6.
        assertEquals(6, form("/module/getMaxOrderNo.json", "tenant_id", tenant).path("result").asInt());
    }

    @Test
    void checkServerNameByServerNameAndTenantId() {
        String tenant = uuid();
        String server = uuid();
        form("/module/insert.json", "module_name", server, "tenant_id", tenant);
        String url = "/module/checkServerNameByServerNameAndTenantId.json?serverName=";
        // The answer is success when the name is free or already held by the same tenant, and
        // error when it is held by a different tenant.
        assertEquals("success", get(url + server + "&tenantId=" + tenant).path("result").asText());
        assertEquals("error", get(url + server + "&tenantId=" + uuid()).path("result").asText());
        assertEquals("success", get(url + uuid() + "&tenantId=" + tenant).path("result").asText());
        // An empty serverName or tenantId in the query counts as missing.
        assertEquals(ResultCodeOfUser.A_SERVERNAME_NULL.getCode(), code(get(url + "&tenantId=" + tenant)));
        assertEquals(ResultCodeOfUser.A_TENANTID_IS_NULL.getCode(), code(get(url + server + "&tenantId=")));
    }

    @Test
    void actionInsertUpdatesSameModuleAndUrl() {
        String tenant = uuid();
        String module = newModule(tenant, null, 1);
        String id = newAction(tenant, module, "/a/insert.json", 1);
        String name = uuid();
        // Same module and action_url as the first insert, so the action is updated in place: same
        // id, new name and order_no, still one row.
        JsonNode again = post("/action/insert.json", map("action_name", name, "action_url", "/a/insert.json",
                "module_id", module, "tenant_id", tenant, "order_no", 4));
        assertEquals("0", code(again));
        assertEquals(id, again.path("result").path("action_id").asText());
        JsonNode list = form("/action/list.json", "module_id", module).path("result");
        assertEquals(1, list.size());
        assertEquals(name, list.get(0).path("action_name").asText());
        assertEquals(4, list.get(0).path("order_no").asInt());
        // Name, URL and tenant are each required on insert, each with its own code.
        assertEquals(ResultCodeOfUser.A_ACTIONNAME_IS_NULL.getCode(), code(post("/action/insert.json",
                map("action_url", "/a/x.json", "module_id", module, "tenant_id", tenant))));
        assertEquals(ResultCodeOfUser.A_ACTIONURL_IS_NULL.getCode(), code(post("/action/insert.json",
                map("action_name", "x", "module_id", module, "tenant_id", tenant))));
        assertEquals(ResultCodeOfUser.A_TENANTID_IS_NULL.getCode(), code(post("/action/insert.json",
                map("action_name", "x", "action_url", "/a/x.json", "module_id", module))));
    }

    @Test
    void actionUpdateAndGet() {
        String tenant = uuid();
        String module = newModule(tenant, null, 1);
        String a = newAction(tenant, module, "/b/a.json", 1);
        String b = newAction(tenant, module, "/b/b.json", 2);
        String name = uuid();
        assertEquals("0", code(post("/action/update.json", map("action_id", b, "action_name", name, "tenant_id", tenant))));
        JsonNode got = get("/action/get.json?action_id=" + b).path("result");
        assertEquals(name, got.path("action_name").asText());
        // Fields left out of an update keep their values: order_no stays 2, and the answer also
        // carries a module_info.
        assertEquals(2, got.path("order_no").asInt());
        assertFalse(got.path("module_info").asText().isEmpty());
        // URLs are unique per module apart from the action itself: b may not take a's URL and gets
        // 5, while a may keep its own.
        assertEquals("5", code(post("/action/update.json", map("action_id", b, "action_url", "/b/a.json",
                "module_id", module, "tenant_id", tenant))));
        assertEquals("0", code(post("/action/update.json", map("action_id", a, "action_url", "/b/a.json",
                "module_id", module, "tenant_id", tenant))));
        // Without tenant_id the code is A_TENANTIDS_IS_NULL; without action_id it is 4.
        assertEquals(ResultCodeOfUser.A_TENANTIDS_IS_NULL.getCode(), code(post("/action/update.json", map("action_id", b))));
        assertEquals("4", code(post("/action/update.json", map("tenant_id", tenant))));
        assertEquals("6", code(get("/action/get.json?action_id=" + uuid())));
    }

    @Test
    void actionPageListMaxOrderNoAndDelete() {
        String tenant = uuid();
        String module = newModule(tenant, null, 1);
        String a = newAction(tenant, module, "/c/a.json", 3);
        newAction(tenant, module, "/c/b.json", 7);
        JsonNode page = form("/action/pageList.json", "start", "0", "length", "1");
        // Like modules, the action page list has data at the top level and no code.
        assertTrue(page.path("code").isMissingNode());
        assertEquals(1, page.path("data").size());
        // Actions at 3 and 7 give 8.
        assertEquals(8, form("/action/getMaxOrderNo.json", "module_id", module).path("result").asInt());
        assertEquals("0", code(get("/action/delete.json?action_id=" + a)));
        JsonNode list = form("/action/list.json", "module_id", module).path("result");
        assertEquals(1, list.size());
        assertEquals("4", code(get("/action/delete.json?action_id=")));
    }

    @Test
    void moduleAndActionTreeByRole() {
        String tenant = uuid();
        String module = newModule(tenant, null, 1);
        String granted = newAction(tenant, module, "/d/a.json", 1);
        String other = newAction(tenant, module, "/d/b.json", 2);
        String role = uuid();
        // Grants use resource type action with the action id as resource_id.
        assertEquals("0", code(post("/resource/saveRoleResource.json",
                map("role_id", role, "resource_type_code", "action", "resource_id", granted))));
        JsonNode tree = post("/action/getModuleAndActionByRoleIdAndTenantId.json", map("tenant_id", tenant, "role_id", role));
        assertEquals("0", code(tree));
        // The module and both actions come back; only the granted action is checked, and the other
        // holds an explicit JSON null and points at the module through pId.
        assertEquals(3, tree.path("result").size());
        assertEquals("true", node(tree.path("result"), "id", granted).path("checked").asText());
        assertTrue(node(tree.path("result"), "id", other).path("checked").isNull());
        assertEquals(module, node(tree.path("result"), "id", other).path("pId").asText());
        // A missing role_id answers 4 here.
        assertEquals("4", code(post("/action/getModuleAndActionByRoleIdAndTenantId.json", map("tenant_id", tenant))));
        assertEquals(ResultCodeOfUser.A_TENANTID_IS_NULL.getCode(),
                code(post("/action/getModuleAndActionByRoleIdAndTenantId.json", map("role_id", role))));
    }

    @Test
    void actionTreeGivesRoutes() {
        String tenant = uuid();
        String server = newModule(tenant, null, 1);
        String module = newModule(tenant, server, 1);
        String action = newAction(tenant, module, "/e/a.json", 1);
        JsonNode tree = post("/action/getActionTree.json", map("tenant_id", tenant)).path("result");
        assertEquals(3, tree.size());
        // route joins ids from the top module down to the node: the root's route is just its id,
        // and the action's has three entries.
        assertEquals(server, node(tree, "id", server).path("route").asText());
        assertEquals(server + "," + module + "," + action, node(tree, "id", action).path("route").asText());
        assertEquals(ResultCodeOfUser.A_TENANTID_IS_NULL.getCode(), code(post("/action/getActionTree.json", map())));
    }

    @Test
    void bathSaveRegistersOnceAndUpdatesAgain() {
        String tenant = uuid();
        String server = uuid();
        Map<String, Object> first = map("action_name", "a", "action_url", "/f/a.json", "tenant_id", tenant);
        // One server module holding two modules, the first with actions a and b (b at order_no 9)
        // and the second with c: three modules and three actions, six tree nodes.
        Map<String, Object> info = map(
                "serverModuleBean", map("module_name", server, "tenant_id", tenant),
                "moduleBean", Arrays.asList(
                        map("module_name", uuid(), "tenant_id", tenant, "actions", Arrays.asList(first,
                                map("action_name", "b", "action_url", "/f/b.json", "tenant_id", tenant, "order_no", 9))),
                        map("module_name", uuid(), "tenant_id", tenant, "actions", Arrays.asList(
                                map("action_name", "c", "action_url", "/f/c.json", "tenant_id", tenant)))));
        assertEquals("0", code(post("/interface/bathSave.json", info)));
        JsonNode tree = post("/action/getActionTree.json", map("tenant_id", tenant)).path("result");
        assertEquals(6, tree.size());
        // c sits three levels deep: server, its module, itself.
        assertEquals(3, node(tree, "name", "c").path("route").asText().split(",").length);
        assertEquals("success", get("/module/checkServerNameByServerNameAndTenantId.json?serverName=" + server
                + "&tenantId=" + tenant).path("result").asText());

        // first is the same HashMap held inside info, so this rename changes the second payload.
        first.put("action_name", "a2");
        // A repeat registration updates rather than adds: still three actions and three modules,
        // with the action at /f/a.json renamed to a2.
        assertEquals("0", code(post("/interface/bathSave.json", info)));
        JsonNode actions = form("/action/list.json", "tenant_id", tenant).path("result");
        assertEquals(3, actions.size());
        assertEquals(3, form("/module/list.json", "tenant_id", tenant).path("result").size());
        assertEquals("a2", node(actions, "action_url", "/f/a.json").path("action_name").asText());
        // a was sent without order_no and is stored at 1, while b keeps the 9 it was sent with.
        assertEquals(1, node(actions, "action_url", "/f/a.json").path("order_no").asInt());
        assertEquals(9, node(actions, "action_url", "/f/b.json").path("order_no").asInt());
        // A server bean without module_name gives an answer with no code.code, so code reads an
        // empty string.
        assertTrue(code(post("/interface/bathSave.json", map("serverModuleBean", map("tenant_id", tenant)))).isEmpty());
    }
}
