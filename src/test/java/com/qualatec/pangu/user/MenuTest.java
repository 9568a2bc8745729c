/*
 * Drives the menu endpoints over HTTP. The tests check that a new menu takes its route and level
 * from its parent and is mirrored by a resource of type menu under the same id. They also check
 * that buttons and role grants made through the resource endpoints appear in the role tree and are
 * withdrawn when a menu is deleted. Each test works under a fresh random tenant, so counts only
 * see its own menus.
 */
package com.qualatec.pangu.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.user.result.ResultCodeOfUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

/**
 * Menus /menu/ (JSON bodies): each menu is mirrored as a "menu" resource; buttons hang under it.
 */
class MenuTest extends HttpTestBase {

    private JsonNode menuOf(String id) {
        return get("/menu/get.json?menu_id=" + id).path("result");
    }

    /**
     * Inserts a menu named m plus orderNo with a random code, fails the test unless the code is 0,
     * and returns the menu_id the server assigned; a null parent sends no parent_id at all.
     */
    private String menu(String tenant, String parent, int orderNo) {
        Map<String, Object> bean = new HashMap<>(Map.of("menu_name", "m" + orderNo, "menu_code", uuid(), "tenant_id", tenant, "order_no", orderNo));
        if (parent != null) {
            bean.put("parent_id", parent);
        }
        JsonNode answer = post("/menu/insert.json", bean);
        assertEquals("0", code(answer));
        return answer.path("result").path("menu_id").asText();
    }

    /** A button under the menu, granted with the menu to the role. */
    private String button(String menu, String role, String... moreLinks) {
        assertEquals("0", code(post("/resource/insertButton.json?parentId=" + menu, List.of(Map.of("resource_name", "b", "parent_id", menu)))));
        // Takes the first resource listed under the menu as the button, which is the new one only
        // while the menu holds no other resources.
        String button = get("/resource/listByMenu.json?parent_id=" + menu).path("result").get(0).path("resource_id").asText();
        // All grants go out as one comma-joined resource_id: extra ids first, then the menu, then
        // the button, e.g. root,leaf,button in the delete test.
        List<String> ids = new ArrayList<>(List.of(moreLinks));
        ids.addAll(List.of(menu, button));
        assertEquals("0", code(post("/resource/saveRoleResource.json",
                Map.of("role_id", role, "resource_type_code", "menu", "resource_id", String.join(",", ids)))));
        return button;
    }

    @Test
    void insertBuildsRouteAndLevelAndMirrorsAResource() {
        String tenant = uuid();
        String root = menu(tenant, null, 1);
        String child = menu(tenant, root, 2);

        JsonNode got = menuOf(child);
        // The route joins the ids from the root down and the level counts them: root,child gives
        // level 2, and parent_name is the root's m1.
        assertEquals(root + "," + child, got.path("menu_route").asText());
        assertEquals(2, got.path("menu_level").asInt());
        assertEquals("m1", got.path("parent_name").asText());
        assertEquals("menu", get("/resource/get.json?resource_id=" + child).path("result").path("resource_type_code").asText());

        String usedCode = got.path("menu_code").asText();
        // A menu_code already used in the tenant gives EXIST; no tenant_id gives
        // A_TENANTIDS_IS_NULL, and an unknown id on get gives UNEXIST.
        assertEquals(AResultCode.EXIST.getCode(), code(post("/menu/insert.json", Map.of("menu_code", usedCode, "tenant_id", tenant))));
        assertEquals(ResultCodeOfUser.A_TENANTIDS_IS_NULL.getCode(), code(post("/menu/insert.json", Map.of("menu_code", uuid()))));
        assertEquals(AResultCode.UNEXIST.getCode(), code(get("/menu/get.json?menu_id=" + uuid())));
    }

    @Test
    void updateKeepsParentAndRenamesTheResource() {
        String tenant = uuid();
        String root = menu(tenant, null, 1);
        String child = menu(tenant, root, 2);
        String other = menu(tenant, null, 3);
        String code = menuOf(child).path("menu_code").asText();

        // parent_id names other, yet the next checks show child still under root: update renames
        // and recodes but does not move the menu.
        assertEquals("0", code(post("/menu/update.json", Map.of("menu_id", child, "menu_name", "renamed", "menu_code", code,
                "tenant_id", tenant, "parent_id", other))));
        assertEquals("renamed", menuOf(child).path("menu_name").asText());
        assertEquals(root, menuOf(child).path("parent_id").asText());
        assertEquals("renamed", get("/resource/get.json?resource_id=" + child).path("result").path("resource_name").asText());

        String otherCode = menuOf(other).path("menu_code").asText();
        assertEquals(AResultCode.EXIST.getCode(), code(post("/menu/update.json", Map.of("menu_id", child, "menu_code", otherCode, "tenant_id", tenant))));
        assertEquals(AResultCode.MISS_ID.getCode(), code(post("/menu/update.json", Map.of("menu_code", "q", "tenant_id", tenant))));
        assertEquals(AResultCode.UNEXIST.getCode(), code(post("/menu/update.json", Map.of("menu_id", uuid(), "menu_code", "q", "tenant_id", tenant))));
    }

    @Test
    void listPageMaxOrderAndTree() {
        String tenant = uuid();
        String root = menu(tenant, null, 1);
        menu(tenant, root, 4);
        menu(tenant, root, 7);

        assertEquals(3, post("/menu/list.json", Map.of("tenant_id", tenant)).path("result").size());
        assertEquals(2, post("/menu/list.json", Map.of("tenant_id", tenant, "parent_id", root)).path("result").size());
        // start is a row offset, not a page number: of the tenant's three menus, skipping one
        // leaves 2 within length 5.
        JsonNode page = post("/menu/pageList.json", Map.of("start", 1, "length", 5, "bean", Map.of("tenant_id", tenant)));
        assertEquals(2, page.path("result").path("data").size());
        assertEquals(ResultCodeOfUser.A_TENANTID_IS_NULL.getCode(), code(post("/menu/pageList.json", Map.of("start", 0, "length", 5))));
        // A JSON content type with no body at all must still answer A_TENANTID_IS_NULL.
        HttpHeaders json = new HttpHeaders();
        json.setContentType(MediaType.APPLICATION_JSON);
        assertEquals(ResultCodeOfUser.A_TENANTID_IS_NULL.getCode(), code(post("/menu/pageList.json", new HttpEntity<>(json))));

        // The next order number is the highest among the parent's children plus one: 4 and 7 give
        // 8; a tenant without menus gives 1.
        assertEquals(8, post("/menu/getMaxOrderNo.json", Map.of("tenant_id", tenant, "parent_id", root)).path("result").asInt());
        assertEquals(1, post("/menu/getMaxOrderNo.json", Map.of("tenant_id", uuid())).path("result").asInt());

        JsonNode tree = post("/menu/getMenuTree.json", Map.of("tenant_id", tenant)).path("result");
        assertEquals(3, tree.size());
        // Nodes are flat and linked by id and pId; the root comes first and the next node points
        // back to it.
        assertEquals(root, tree.get(0).path("id").asText());
        assertEquals(root, tree.get(1).path("pId").asText());
        assertEquals("menu", tree.get(1).path("node_type").asText());
        assertEquals(ResultCodeOfUser.A_TENANTID_IS_NULL.getCode(), code(post("/menu/getMenuTree.json", Map.of())));
    }

    @Test
    void menusAndButtonsOfARoleAreChecked() {
        String tenant = uuid();
        String role = uuid();
        String m1 = menu(tenant, null, 1);
        String m2 = menu(tenant, null, 2);
        String button = button(m1, role);

        JsonNode tree = post("/menu/getMenuAndButtonByRoleId.json", Map.of("tenant_id", tenant, "role_id", role)).path("result");
        assertEquals(3, tree.size());
        Map<String, JsonNode> byId = new HashMap<>();
        tree.forEach(node -> byId.put(node.path("id").asText(), node));
        // Granted nodes carry checked as the text true; others hold an explicit JSON null, which
        // isNull tells apart from a missing field.
        assertEquals("true", byId.get(m1).path("checked").asText());
        assertTrue(byId.get(m2).path("checked").isNull());
        assertEquals("true", byId.get(button).path("checked").asText());
        assertEquals("button", byId.get(button).path("iconSkin").asText());
        assertEquals(m1, byId.get(button).path("pId").asText());

        assertEquals(ResultCodeOfUser.A_ROLEID_IS_NULL.getCode(), code(post("/menu/getMenuAndButtonByRoleId.json", Map.of("tenant_id", tenant))));
        assertEquals(ResultCodeOfUser.A_TENANTID_IS_NULL.getCode(), code(post("/menu/getMenuAndButtonByRoleId.json", Map.of("role_id", role))));
    }

    @Test
    void deleteRefusesParentsAndRemovesButtonsAndLinks() {
        String tenant = uuid();
        String role = uuid();
        String root = menu(tenant, null, 1);
        String leaf = menu(tenant, root, 2);
        String button = button(leaf, role, root);

        // A menu with children is refused, and a comma list fails as a whole if any entry has
        // children, so the leaf is still at state 1.
        assertEquals(ResultCodeOfUser.MENU_IS_EXIST.getCode(), code(get("/menu/delete.json?menu_id=" + root)));
        assertEquals(ResultCodeOfUser.MENU_IS_EXIST.getCode(), code(get("/menu/delete.json?menu_id=" + leaf + "," + root)));
        assertEquals("1", menuOf(leaf).path("state").asText());

        // Delete only sets state to 0; the menu can still be read afterwards.
        assertEquals("0", code(get("/menu/delete.json?menu_id=" + leaf)));
        assertEquals("0", menuOf(leaf).path("state").asText());
        // The leaf's button is switched off too, and the role's valid grants shrink to root alone,
        // so the leaf and button links were removed.
        assertEquals("0", get("/resource/get.json?resource_id=" + button).path("result").path("state").asText());
        JsonNode valid = get("/resource/getValidResourceByRoleId.json?role_id=" + role).path("result");
        assertEquals(1, valid.size());
        assertEquals(root, valid.get(0).asText());
        assertEquals(1, post("/menu/list.json", Map.of("tenant_id", tenant)).path("result").size());

        // With its only child gone, root can be deleted; an empty id list gives MISS_ID.
        assertEquals("0", code(get("/menu/delete.json?menu_id=" + root)));
        assertEquals(AResultCode.MISS_ID.getCode(), code(get("/menu/delete.json?menu_id=")));
    }
}
