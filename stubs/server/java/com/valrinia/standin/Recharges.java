/*
 * Stand-in server endpoints for recharge and bill payment: operators by type from the catalogue,
 * recharges and bill payments (electricity's too) taken off the wallet, bills fetched from the
 * catalogue's tariffs less what was paid this month, and an operator's plans from the catalogue.
 * Part of the stand-in server (see StandInServer).
 */
package com.valrinia.standin;

import static com.valrinia.standin.State.money;
import static com.valrinia.standin.State.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class Recharges {

    static void register(StandInServer server) {
        // One endpoint behind every get…Operator call: the type lists the operator types wanted,
        // comma-separated ("Broadband,BBPS").
        server.on("serviceProviderList", r -> {
            List<String> types = Arrays.asList(r.p("type").split(","));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement operator : r.state.catalog.getAsJsonArray("operators")) {
                if (types.contains(operator.getAsJsonObject().get("Type").getAsString())) {
                    found.add(operator.getAsJsonObject());
                }
            }
            return reply(true, found.size() + " operators", found);
        });
        server.on("recharge", Recharges::recharge);
        server.on("rechargeElectricity", Recharges::recharge);
        server.on("rechargePlan", Recharges::plans);
        server.on("FetchElictricityBill", Recharges::fetchBill);
    }

    private static JsonObject operator(State state, String spkey) {
        for (JsonElement operator : state.catalog.getAsJsonArray("operators")) {
            if (operator.getAsJsonObject().get("SPKEy").getAsString().equals(spkey)) {
                return operator.getAsJsonObject();
            }
        }
        return null;
    }

    private static Object recharge(StandInServer.Request r) {
        State.Member member = r.member();
        JsonObject operator = operator(r.state, r.p("provider_id"));
        double amount = r.amount("amount");
        if (member == null || !member.uid.equals(r.p("UID"))) {
            return reply(false, "Invalid member");
        }
        if (operator == null) {
            return reply(false, "Invalid operator");
        }
        if (r.p("number").isEmpty() || amount <= 0) {
            return reply(false, "Number and amount are required");
        }
        if (amount > member.wallet) {
            return reply(false, "Insufficient wallet balance");
        }
        String name = operator.get("Name").getAsString();
        State.Entry entry = r.state.book(member, "recharge", -amount, r.p("RechargeType") + " " + r.p("number") + " " + name);
        entry.details.put("number", r.p("number"));
        entry.details.put("operator", name);
        entry.details.put("rechargeType", r.p("RechargeType"));
        entry.details.put("referenceno", r.p("client_id"));
        entry.details.put("status", "Success");
        r.state.earn(member, "recharge", amount);
        return reply(true, "Payment of " + money(amount) + " to " + name + " for " + r.p("number") + " is successful");
    }

    /** The month's bill of a customer: a tariff and name picked by the number, less what was paid this month. */
    private static Object fetchBill(StandInServer.Request r) {
        JsonObject operator = operator(r.state, r.p("operaterid"));
        String customer = r.p("customer");
        if (r.member() == null || operator == null || !operator.has("tariffs") || customer.isEmpty()) {
            return reply(false, "No bill found");
        }
        JsonArray tariffs = operator.getAsJsonArray("tariffs");
        JsonArray names = r.state.catalog.getAsJsonArray("billNames");
        int pick = Math.abs(customer.hashCode());
        double due = tariffs.get(pick % tariffs.size()).getAsDouble();
        String month = State.today().substring(0, 7);
        for (State.Entry paid : r.state.ledger) {
            if (paid.kind.equals("recharge") && paid.date.startsWith(month) && customer.equals(paid.details.get("number"))
                    && operator.get("Name").getAsString().equals(paid.details.get("operator"))) {
                due -= paid.amount;
            }
        }
        LocalDate billDate = LocalDate.now().withDayOfMonth(operator.get("billDay").getAsInt());
        JsonObject bill = new JsonObject();
        bill.addProperty("customername", names.get(pick % names.size()).getAsString());
        bill.addProperty("billdate", billDate.toString());
        bill.addProperty("amount", money(Math.max(due, 0)));
        return bill;
    }

    /**
     * An operator's plans in a circle, one list per category as the catalogue holds them; each row
     * names the operator, its key and the circle. The key is the member's trackid; no number is
     * asked for, so the rows carry none.
     */
    private static Object plans(StandInServer.Request r) {
        JsonObject operator = operator(r.state, r.p("operator"));
        JsonObject plans = r.state.catalog.getAsJsonObject("plans");
        if (!r.state.members.containsKey(r.p("apikey"))) {
            return reply(false, "Invalid key");
        }
        if (operator == null || r.p("cricle").isEmpty() || !plans.has(r.p("operator"))) {
            return reply(false, "No plans found");
        }
        JsonObject records = new JsonObject();
        for (Map.Entry<String, JsonElement> category : plans.getAsJsonObject(r.p("operator")).entrySet()) {
            JsonArray rows = new JsonArray();
            for (JsonElement plan : category.getValue().getAsJsonArray()) {
                JsonObject row = plan.getAsJsonObject().deepCopy();
                row.addProperty("opname", operator.get("Name").getAsString());
                row.addProperty("circle", r.p("cricle"));
                row.addProperty("opkey", r.p("operator"));
                rows.add(row);
            }
            records.add(category.getKey(), rows);
        }
        return reply(true, "Plans of " + operator.get("Name").getAsString() + " in " + r.p("cricle"), records);
    }
}
