/*
 * Exercises the dictionary-type and dictionary endpoints over HTTP through helpers inherited from
 * HttpTestBase, building each scenario from fresh random names so tests do not depend on each
 * other. Types and dictionaries form trees by parent_id. The tests pin down how order numbers are
 * suggested, how dictionary routes are built and rebuilt on a move, and which deletes are refused
 * while children or linked rows remain.
 */
package com.qualatec.pangu.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.fasterxml.jackson.databind.JsonNode;
import com.qualatec.pangu.user.result.ResultCodeOfUser;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

/**
 * Dictionary types (/dicttype/) and dictionaries (/dict/) over HTTP.
 */
class DictTest extends HttpTestBase {

    /**
     * Creates a type and returns the dict_type_id the server generated; a null parentId makes it a
     * top-level type.
     */
    private String newType(String name, String parentId, int orderNo) {
        JsonNode r = post("/dicttype/insert.json", map("dict_type_name", name, "parent_id", parentId, "order_no", orderNo));
        assertEquals("0", code(r));
        return r.path("result").path("dict_type_id").asText();
    }

    /**
     * Returns the whole result node, so callers can read both the generated dict_id and the
     * dict_route the server computed.
     */
    private JsonNode newDict(String typeId, String parentId, int orderNo) {
        JsonNode r = post("/dict/insert.json", map("dict_name", uuid(), "dict_type_id", typeId, "parent_id", parentId, "order_no", orderNo));
        assertEquals("0", code(r));
        return r.path("result");
    }

    @Test
    void dictTypeInsertUpdateGet() {
        String id = newType(uuid(), null, 1);
        String name = uuid();
        assertEquals("0", code(post("/dicttype/update.json", map("dict_type_id", id, "dict_type_name", name))));
        JsonNode got = get("/dicttype/get.json?dict_type_id=" + id).path("result");
        assertEquals(name, got.path("dict_type_name").asText());
        // The insert sent no state, yet the stored type comes back with state "1".
        assertEquals("1", got.path("state").asText());
    }

    @Test
    void dictTypePageListAndList() {
        String name = uuid();
        String parent = newType(name, null, 1);
        String child = newType(name + "-c", parent, 2);
        // Length 1 caps the page at one row, and that row must be the parent.
        JsonNode page = post("/dicttype/pageList.json", map("start", 0, "length", 1, "bean", map("dict_type_name", name)));
        assertEquals(1, page.path("result").path("data").size());
        assertEquals(parent, page.path("result").path("data").get(0).path("dict_type_id").asText());
        // list returns only the direct children of the given parent, here the one child.
        JsonNode list = post("/dicttype/list.json", map("parent_id", parent)).path("result");
        assertEquals(1, list.size());
        assertEquals(child, list.get(0).path("dict_type_id").asText());
    }

    @Test
    void dictTypeMaxOrderNoAndTree() {
        String parent = newType(uuid(), null, 1);
        newType(uuid(), parent, 3);
        String child = newType(uuid(), parent, 7);
        // Suggests the next order number as the highest among the parent's children plus one:
        // children at 3 and 7 give 8.
        assertEquals(8, post("/dicttype/getMaxOrderNo.json", map("parent_id", parent)).path("result").asInt());
        JsonNode tree = post("/dicttype/getDictTypeTree.json", null).path("result");
        JsonNode node = null;
        for (JsonNode n : tree) {
            if (child.equals(n.path("id").asText())) {
                node = n;
            }
        }
        // If the child is missing from the tree, node stays null and this line fails with a
        // NullPointerException.
        assertEquals(parent, node.path("pId").asText());
    }

    @Test
    void dictTypeDeleteRules() {
        String parent = newType(uuid(), null, 1);
        String child = newType(uuid(), parent, 1);
        newDict(child, null, 1);
        // Three delete outcomes: a type with child types gives 1043, a type with dictionaries
        // gives 1044, and a leaf type with neither is deleted and drops out of its parent's list.
        assertEquals(ResultCodeOfUser.DICT_TYPE_IS_EXIST.getCode(), code(get("/dicttype/delete.json?id=" + parent)));
        assertEquals(ResultCodeOfUser.DICT_IS_EXIST.getCode(), code(get("/dicttype/delete.json?id=" + child)));
        String leaf = newType(uuid(), parent, 2);
        assertEquals("0", code(get("/dicttype/delete.json?id=" + leaf)));
        assertFalse(post("/dicttype/list.json", map("parent_id", parent)).toString().contains(leaf));
        // Code 4 answers a missing id on delete and update, and code 6 answers an id with no row.
        assertEquals("4", code(get("/dicttype/delete.json?id=")));
        assertEquals("4", code(post("/dicttype/update.json", map("dict_type_name", "x"))));
        assertEquals("6", code(get("/dicttype/get.json?dict_type_id=" + uuid())));
    }

    @Test
    void dictInsertRoutesAndDuplicate() {
        String type = newType(uuid(), null, 1);
        JsonNode root = newDict(type, null, 1);
        String rootId = root.path("dict_id").asText();
        // A root dictionary's route is its own id; a child's route is the parent's route, a comma,
        // then its own id.
        assertEquals(rootId, root.path("dict_route").asText());
        JsonNode child = newDict(type, rootId, 2);
        assertEquals(rootId + "," + child.path("dict_id").asText(), child.path("dict_route").asText());
        // Inserting with a dict_id that already exists answers code 5.
        assertEquals("5", code(post("/dict/insert.json", map("dict_id", rootId, "dict_name", "x"))));

        String childId = child.path("dict_id").asText();
        String grandchild = newDict(type, childId, 3).path("dict_id").asText();
        String other = newDict(type, null, 4).path("dict_id").asText();
        // Moving the child under other rewrites the routes below it too: the child becomes
        // other,child and the grandchild becomes other,child,grandchild.
        assertEquals("0", code(post("/dict/update.json", map("dict_id", childId, "parent_id", other))));
        assertEquals(other + "," + childId, get("/dict/get.json?dict_id=" + childId).path("result").path("dict_route").asText());
        assertEquals(other + "," + childId + "," + grandchild, get("/dict/get.json?dict_id=" + grandchild).path("result").path("dict_route").asText());
    }

    @Test
    void dictUpdateGetAndNameById() {
        String typeName = uuid();
        String type = newType(typeName, null, 1);
        String id = newDict(type, null, 1).path("dict_id").asText();
        String name = uuid();
        assertEquals("0", code(post("/dict/update.json", map("dict_id", id, "dict_name", name))));
        JsonNode got = get("/dict/get.json?dict_id=" + id).path("result");
        assertEquals(name, got.path("dict_name").asText());
        // get also returns the name of the dictionary's type.
        assertEquals(typeName, got.path("dict_type_name").asText());
        assertEquals(name, get("/dict/getNameById.json?dict_id=" + id).path("result").asText());
        assertEquals("4", code(get("/dict/getNameById.json?dict_id=")));
        assertEquals("4", code(post("/dict/update.json", map("dict_name", "x"))));
        assertEquals("6", code(get("/dict/get.json?dict_id=" + uuid())));
    }

    @Test
    void dictPageListListAndMaxOrderNo() {
        String type = newType(uuid(), null, 1);
        String root = newDict(type, null, 4).path("dict_id").asText();
        String child = newDict(type, root, 9).path("dict_id").asText();
        // start is a row offset: of the type's two dictionaries, skipping one leaves only the
        // child.
        JsonNode page = post("/dict/pageList.json", map("start", 1, "length", 10, "bean", map("dict_type_id", type)));
        assertEquals(1, page.path("result").path("data").size());
        assertEquals(child, page.path("result").path("data").get(0).path("dict_id").asText());
        JsonNode list = post("/dict/list.json", map("parent_id", root)).path("result");
        assertEquals(1, list.size());
        assertEquals(child, list.get(0).path("dict_id").asText());
        // Here the maximum is taken over the whole type, not one parent: orders 4 and 9 give 10.
        assertEquals(10, post("/dict/getMaxOrderNo.json", map("dict_type_id", type)).path("result").asInt());
    }

    @Test
    void dictTree() {
        String type = newType(uuid(), null, 1);
        String root = newDict(type, null, 1).path("dict_id").asText();
        String child = newDict(type, root, 2).path("dict_id").asText();
        JsonNode tree = post("/dict/getDictTree.json", map("dict_type_id", type)).path("result");
        // The tree holds both dictionaries as flat nodes, the second carrying the full route and
        // its parent as pId.
        assertEquals(2, tree.size());
        assertEquals(root + "," + child, tree.get(1).path("route").asText());
        assertEquals(root, tree.get(1).path("pId").asText());
        HttpHeaders json = new HttpHeaders();
        json.setContentType(MediaType.APPLICATION_JSON);
        // A JSON request with no body, and so no dict_type_id, answers code 4.
        assertEquals("4", code(post("/dict/getDictTree.json", new HttpEntity<>(json))));
    }

    @Test
    void dictDeleteRules() {
        String type = newType(uuid(), null, 1);
        String root = newDict(type, null, 1).path("dict_id").asText();
        String a = newDict(type, root, 2).path("dict_id").asText();
        String b = newDict(type, root, 3).path("dict_id").asText();
        String c = newDict(type, a, 4).path("dict_id").asText();
        assertEquals(ResultCodeOfUser.DICT_IS_EXIST.getCode(), code(get("/dict/delete.json?id=" + root)));
        // Several comma-separated ids are refused as a whole when any of them has children; the
        // next two lists show a and c still in place.
        assertEquals(ResultCodeOfUser.DICT_IS_EXIST.getCode(), code(get("/dict/delete.json?id=" + root + "," + a)));
        assertEquals(2, post("/dict/list.json", map("parent_id", root)).path("result").size());
        assertEquals(1, post("/dict/list.json", map("parent_id", a)).path("result").size());
        // Deleting bottom up works: c first, then a and b together, then root, and finally the now
        // empty type.
        assertEquals("0", code(get("/dict/delete.json?id=" + c)));
        assertEquals("0", code(get("/dict/delete.json?id=" + a + "," + b)));
        assertEquals(0, post("/dict/list.json", map("parent_id", root)).path("result").size());
        assertEquals("0", code(get("/dict/delete.json?id=" + root)));
        assertEquals("0", code(get("/dicttype/delete.json?id=" + type)));
        assertEquals("4", code(get("/dict/delete.json?id=")));
    }
}
