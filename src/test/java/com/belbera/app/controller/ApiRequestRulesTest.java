/*
 * Runs an unknown cart URL through execute() before the cart-count URL, then waits for the count's
 * answer. It then checks that the count's answer is the only one recorded. It also checks that no
 * path in server.requests() contains the unknown URL.
 */
package com.belbera.app.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fortuneonline.app.AppTest;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ApiRequestRulesTest extends AppTest {

    /** execute() dispatches on the URL: one that matches no case is neither sent nor answered. */
    @Test
    public void aUrlThatMatchesNoCaseIsNeitherSentNorAnswered() {
        startApp();
        List<String> answers = new ArrayList<>();
        ApiRequest.ResponseCallback callback = new ApiRequest.ResponseCallback() {
            @Override
            public <T> void response(String url, String status, T data) {
                answers.add(url + " " + status);
            }
        };
        new ApiRequest().setContext(current).setEndpoint("https://api.store.example/api/cart/unknown").setCallback(callback).execute();
        new ApiRequest().setContext(current).setEndpoint("https://api.store.example/api/cart/count").setCallback(callback).execute();
        idleUntil(() -> !answers.isEmpty(), "the cart count");
        assertEquals("https://api.store.example/api/cart/count SFD", answers.get(0));
        // The size of 1 shows that the unknown URL had produced no answer by the time the count
        // answered.
        assertEquals(1, answers.size());
        assertTrue(server.requests().stream().noneMatch(path -> path.contains("/api/cart/unknown")));
    }
}
