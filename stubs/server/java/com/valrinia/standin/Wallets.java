/*
 * Stand-in server endpoints for the wallet: the company bank accounts and deposit requests, the
 * gateway top-up (order id, order registered before paying, confirmed after), transfers between
 * members and to the package wallet, withdrawals and the member's beneficiaries. Part of the
 * stand-in server (see StandInServer).
 */
package com.valrinia.standin;

import static com.valrinia.standin.State.money;
import static com.valrinia.standin.State.reply;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Wallets {

    /** A gateway order: issued by GetOrderid, registered by AddFundByGateway, paid by UpdateGatewayResponse. */
    private static class Order {
        String trackid;
        double amount;
        boolean paid;
    }

    static void register(StandInServer server) {
        Map<String, Order> orders = new HashMap<>();
        server.on("getBankdetail", r -> reply(true, "Company bank accounts", r.state.catalog.getAsJsonArray("companyBanks")));
        server.on("addfund", Wallets::depositRequest);
        server.on("GetOrderid", r -> {
            String orderId = "order_" + (orders.size() + 1) + "_" + Long.toString(System.nanoTime(), 36);
            orders.put(orderId, new Order());
            return reply(true, "Order id", orderId);
        });
        server.on("AddFundByGateway", r -> {
            Order order = orders.get(r.p("orderid"));
            if (r.member() == null || r.amount("amount") <= 0) {
                return reply(false, "Invalid member or amount");
            }
            if (order == null || order.paid) {
                return reply(false, "Invalid order id");
            }
            // A payment that failed may be tried again on the same order.
            order.trackid = r.member().trackid;
            order.amount = r.amount("amount");
            return reply(true, "Order registered");
        });
        server.on("UpdateGatewayResponse", r -> {
            Order order = orders.get(r.p("orderid"));
            if (order == null || order.paid || !r.p("trackid").equals(order.trackid) || Math.abs(order.amount - r.amount("amount")) > 0.005) {
                return reply(false, "No registered order to confirm");
            }
            order.paid = true;
            r.state.book(r.member(), "deposit", order.amount, "Added by payment gateway, " + r.p("orderid"));
            return reply(true, "₹ " + money(order.amount) + " added to your wallet");
        });
        server.on("fundtransfer", Wallets::transfer);
        server.on("FundtransferToMain", r -> {
            State.Member member = r.member();
            double amount = r.amount("amount");
            String refused = refusal(member, amount, false);
            if (refused != null) {
                return reply(false, refused);
            }
            r.state.book(member, "package", -amount, "Main wallet to package wallet");
            member.packageWallet += amount;
            return reply(true, "₹ " + money(amount) + " moved to your package wallet");
        });
        server.on("withdrawal", r -> withdraw(r, "Bank"));
        server.on("withdrawalMT", r -> withdraw(r, "Instant"));
        server.on("BeneficiaryReport", r -> {
            if (r.member() == null) {
                return reply(false, "Invalid member");
            }
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> beneficiary : r.state.beneficiaries) {
                if (r.member().trackid.equals(beneficiary.get("trackid"))) {
                    rows.add(beneficiary);
                }
            }
            return reply(true, rows.isEmpty() ? "No beneficiary" : "Beneficiaries", rows);
        });
    }

    /** Why a debit of the member's main wallet, or of its working (package) wallet, is refused, or null. */
    private static String refusal(State.Member member, double amount, boolean working) {
        if (member == null) {
            return "Invalid member";
        }
        if (amount <= 0) {
            return "Invalid amount";
        }
        double held = working ? member.packageWallet : member.wallet;
        return amount > held ? "Insufficient balance: your " + (working ? "working wallet" : "wallet") + " holds ₹ " + money(held) : null;
    }

    private static Object depositRequest(StandInServer.Request r) {
        if (r.member() == null || r.amount("amount") <= 0) {
            return reply(false, "Invalid member or amount");
        }
        JsonElement bank = null;
        for (JsonElement account : r.state.catalog.getAsJsonArray("companyBanks")) {
            if (account.getAsJsonObject().get("bankID").getAsString().equals(r.p("bankID"))) {
                bank = account;
            }
        }
        if (bank == null) {
            return reply(false, "Please select the company bank account");
        }
        Map<String, String> request = new LinkedHashMap<>();
        request.put("id", String.valueOf(r.state.depositRequests.size() + 1));
        request.put("trackid", r.member().trackid);
        request.put("amount", money(r.amount("amount")));
        request.put("date", r.p("date"));
        request.put("paymentMode", r.p("paymentMode"));
        request.put("BankName", bank.getAsJsonObject().get("BankName").getAsString());
        request.put("requested", State.now());
        request.put("status", "Pending");
        r.state.depositRequests.add(request);
        return reply(true, "Deposit request of ₹ " + request.get("amount") + " sent for approval");
    }

    private static Object transfer(StandInServer.Request r) {
        State.Member from = r.member();
        State.Member to = r.state.members.get(r.p("trackidto"));
        double amount = r.amount("amount");
        if (to == null || to == from) {
            return reply(false, "Invalid member id");
        }
        String refused = refusal(from, amount, false);
        if (refused != null) {
            return reply(false, refused);
        }
        r.state.book(from, "transfer", -amount, "Transfer to " + to.trackid).details.put("to", to.trackid);
        r.state.book(to, "transfer", amount, "Transfer from " + from.trackid).details.put("from", from.trackid);
        return reply(true, "₹ " + money(amount) + " transferred to " + to.name);
    }

    /** A withdrawal request, refused without the member's passcode: an instant one is paid from the working wallet that its screen shows, others from the main wallet. */
    private static Object withdraw(StandInServer.Request r, String type) {
        if (r.member() != null && !r.p("passcode").equals(r.member().passcode)) {
            return reply(false, "Invalid passcode");
        }
        double amount = r.amount("amount");
        boolean working = type.equals("Instant");
        String refused = refusal(r.member(), amount, working);
        if (refused != null) {
            return reply(false, refused);
        }
        State.Entry entry = r.state.book(r.member(), "withdrawal", -amount, type + " withdrawal: " + r.p("comment"));
        if (working) {
            r.member().wallet += amount;
            r.member().packageWallet -= amount;
        }
        entry.details.put("type", type);
        entry.details.put("type_payment", type);
        entry.details.put("comment", r.p("comment"));
        entry.details.put("accno", r.p("accno"));
        entry.details.put("paid_status", "Pending");
        return reply(true, "Withdrawal request of ₹ " + money(amount) + " received");
    }
}
