/*
 * Stand-in server endpoints for the shop: the coupons of the catalogue. Part of the stand-in
 * server (see StandInServer).
 */
package com.valrinia.standin;

import java.util.LinkedHashMap;
import java.util.Map;

class Shop {

    static void register(StandInServer server) {
        server.on("coupons", r -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("success", true);
            reply.put("message", "Coupons");
            reply.put("data", r.state.catalog.get("coupons"));
            return reply;
        });
    }
}
