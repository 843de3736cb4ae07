/*
 * Feeds ApiResponse hand-written JSON answers and pins down how it reads them. Code "000" means
 * success, "888" means a new user token is needed, and isCode49 holds only for four-character
 * codes that start with 49. Result arrives as a JSON string whose fields getTotal and getString
 * read. getTotal falls back to 0 when Result is missing, is an array or has no total.
 */
package com.sylarix.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.zalletix.AppTestRunner;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** How every screen reads the server's answer. */
@RunWith(AppTestRunner.class)
public class ApiResponseTest {

    private static ApiResponse answer(String json) throws Exception {
        return new ApiResponse(new JSONObject(json));
    }

    @Test
    public void successIsCode000AndResultFieldsAreRead() throws Exception {
        // Result is itself a JSON string inside the outer object, hence the doubled escaping; once
        // parsed it holds total 12 and name "a".
        ApiResponse r = answer("{\"Code\":\"000\",\"Message\":\"\",\"Result\":\"{\\\"total\\\":12,\\\"name\\\":\\\"a\\\"}\"}");
        assertTrue(r.isSuccess());
        assertFalse(r.isNewUserToken());
        assertEquals(12, r.getTotal());
        assertEquals("a", r.getString("name"));
        // Any other code, here "001", is not a success even with a message present.
        assertFalse(answer("{\"Code\":\"001\",\"Message\":\"bad\"}").isSuccess());
    }

    @Test
    public void code888AsksForANewToken() throws Exception {
        ApiResponse r = answer("{\"Code\":\"888\",\"Message\":\"token expired\"}");
        assertTrue(r.isNewUserToken());
        // A token answer is not counted as success, so callers must check isNewUserToken on their
        // own.
        assertFalse(r.isSuccess());
        assertEquals("token expired", r.getMessage());
    }

    @Test
    public void code49IsFourDigitsStartingWith49() throws Exception {
        assertTrue(answer("{\"Code\":\"4901\"}").isCode49());
        // Two digits, five digits, and four digits not starting with 49 all fail, so both the
        // length and the prefix are required.
        assertFalse(answer("{\"Code\":\"49\"}").isCode49());
        assertFalse(answer("{\"Code\":\"49012\"}").isCode49());
        assertFalse(answer("{\"Code\":\"1490\"}").isCode49());
    }

    @Test
    public void totalIsZeroWhenResultIsMissingOrNotAnObject() throws Exception {
        assertEquals(0, answer("{\"Code\":\"000\"}").getTotal());
        // An array Result is not an object, so total falls back to 0 just as when Result is
        // missing.
        assertEquals(0, answer("{\"Code\":\"000\",\"Result\":\"[1,2]\"}").getTotal());
        // An object Result without a total field also gives 0.
        assertEquals(0, answer("{\"Code\":\"000\",\"Result\":\"{}\"}").getTotal());
    }
}
