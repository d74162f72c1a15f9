/*
 * Stand-in server endpoints for the reports: the passbook, package transfers, withdrawals,
 * incomes by type, top-ups and recharges, each computed from the signed-in member's ledger
 * entries. Part of the stand-in server (see StandInServer).
 */
package com.valrinia.standin;

import static com.valrinia.standin.State.money;
import static com.valrinia.standin.State.reply;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Predicate;

class Reports {

    static void register(StandInServer server) {
        // Every wallet movement; one row fills both the passbook's and the transfer reports' models.
        server.on("transactionReport", r -> report(r, null, e -> true, (e, i) -> {
            Map<String, Object> row = row(e, "date", "amount");
            row.put("amountUSD", e.amount);
            row.put("decription", e.description);
            row.put("description", e.description);
            row.put("type", e.type);
            row.put("processedDate", e.date);
            row.put("statusValue", e.type);
            return row;
        }));
        server.on("GetFundTransferHistory", r -> report(r, "package", e -> true, (e, i) -> {
            Map<String, Object> row = row(e, "date", null);
            row.put("amountUSD", e.amount);
            row.put("description", e.description);
            row.put("type", e.type);
            return row;
        }));
        server.on("withdrawalreport", r -> report(r, "withdrawal", e -> true, (e, i) -> {
            Map<String, Object> row = row(e, "rqst_date", "amount");
            row.put("id", i + 1);
            row.put("trackid", e.trackid);
            row.put("amountusd", money(e.amount));
            row.put("remarks", e.description);
            row.putAll(e.details);
            return row;
        }));
        server.on("GrowthIncomeList", r -> report(r, "income", e -> r.p("type").equals(e.details.get("types")), (e, i) -> {
            Map<String, Object> row = row(e, "Transdate", "Amount");
            row.put("Id", e.details.getOrDefault("from", ""));
            row.put("Description", e.description);
            row.put("Types", e.details.get("types"));
            return row;
        }));
        server.on("rechargereport", r -> report(r, "recharge", e -> true, (e, i) -> {
            Map<String, Object> row = row(e, "recharge_date", "amount");
            row.put("mobile", e.details.get("number"));
            for (String key : new String[]{"operator", "rechargeType", "referenceno", "status"}) {
                row.put(key, e.details.get(key));
            }
            return row;
        }));
        server.on("topupreport", Reports::topups);
    }

    /** The member's entries of a kind (all kinds when null) that pass the filter, one row each. */
    private static Object report(StandInServer.Request r, String kind, Predicate<State.Entry> filter,
                                 BiFunction<State.Entry, Integer, Map<String, Object>> toRow) {
        State.Member member = r.member();
        if (member == null) {
            return reply(false, "Invalid member");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Entry entry : r.state.entries(member, kind)) {
            if (filter.test(entry)) {
                rows.add(toRow.apply(entry, rows.size()));
            }
        }
        return reply(true, rows.isEmpty() ? "No records" : "Report", rows);
    }

    private static Map<String, Object> row(State.Entry entry, String dateKey, String amountKey) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(dateKey, entry.date);
        if (amountKey != null) {
            row.put(amountKey, money(entry.amount));
        }
        return row;
    }

    /** Top-ups with their plan's days, the total topped up, and the incomes earned as profit. */
    private static Object topups(StandInServer.Request r) {
        State.Member member = r.member();
        if (member == null) {
            return reply(false, "Invalid member");
        }
        double deposit = 0, profit = 0, today = 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Entry entry : r.state.entries(member, "topup")) {
            deposit += entry.amount;
            Map<String, Object> row = row(entry, "date", "amount");
            row.put("days", entry.details.getOrDefault("days", days(r.state, entry.amount)));
            rows.add(row);
        }
        for (State.Entry entry : r.state.entries(member, "income")) {
            profit += entry.amount;
            today += entry.date.startsWith(State.today()) ? entry.amount : 0;
        }
        Map<String, Object> reply = reply(true, rows.isEmpty() ? "No records" : "Report", rows);
        reply.put("TotalDeposit", money(deposit));
        reply.put("TodayProfit", money(today));
        reply.put("TotalProfit", money(profit));
        return reply;
    }

    /** The days of the catalogue's product at that price, or "" when none costs that. */
    private static String days(State state, double price) {
        for (JsonElement product : state.catalog.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("price").getAsDouble() == price) {
                return product.getAsJsonObject().get("days").getAsString();
            }
        }
        return "";
    }
}
