/*
 * Stand-in server endpoints for the team and packages: direct members, the tree and the team
 * levels (a member's directs are those it sponsors, placed Left and Right in turn), the products,
 * the upgrade and the Active screen's top-up of a member, and activation pins (bought from the
 * main wallet). Part of the stand-in server (see StandInServer).
 */
package com.valrinia.standin;

import static com.valrinia.standin.State.money;
import static com.valrinia.standin.State.reply;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Team {

    /** An activation pin bought by (issued to) a member for a product; it activates one member. */
    public static class Pin {
        public String number, productId, owner, issued, usedBy = "", usedDate = "";
        public boolean used;
    }

    /** How many levels below the member the team report shows. */
    static final int LEVELS = 5;

    static void register(StandInServer server) {
        server.on("GenealogyDirectList", Team::directList);
        server.on("GerBinaryTree", Team::tree);
        server.on("membertree", Team::levels);
        server.on("GetProducts", r -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (JsonElement p : r.state.catalog.getAsJsonArray("products")) {
                data.add(row("ProductID", str(p, "id"), "ProductName", str(p, "name"), "Investment", str(p, "price")));
            }
            return reply(true, "Products", data);
        });
        server.on("getproduct", r -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (JsonElement p : r.state.catalog.getAsJsonArray("products")) {
                JsonObject product = p.getAsJsonObject();
                data.add(row("amount", price(product), "growth", product.get("growth"), "gst", product.get("gst"), "days", product.get("days")));
            }
            Map<String, Object> reply = reply(r.member() != null, r.member() == null ? "Invalid member" : "Products", data);
            // A member without a sponsor (the root) names one when it upgrades.
            reply.put("sponser", r.member() != null && r.member().sponsor == null);
            return reply;
        });
        // Upgrade sends the amount; the Active screen sends the product of the member it tops up.
        server.on("topup", r -> r.params.containsKey("ProductId") ? topUp(r) : upgrade(r));
        server.on("GetAmountAccToProduct", r -> {
            JsonObject product = product(r.state, r.p("ProductId"));
            int pins = count(r.p("noofpin"));
            if (product == null || pins <= 0) {
                return reply(false, product == null ? "Please select the product" : "Please enter the no of pins");
            }
            return reply(true, "Amount", money(pins * price(product)));
        });
        server.on("MakePinRequest", Team::requestPins);
        server.on("GetActivationNo", r -> {
            if (r.member() == null) {
                return reply(false, "Invalid member");
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (Pin pin : r.state.pins) {
                if (pin.owner.equals(r.member().trackid) && !pin.used && pin.productId.equals(r.p("ProductId"))) {
                    data.add(row("Text", pin.number, "Value", pin.number, "Disabled", "false", "Selected", "false"));
                }
            }
            return reply(true, "Pins", data);
        });
        server.on("PinReport", r -> {
            if (r.member() == null) {
                return reply(false, "Invalid member");
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (Pin pin : r.state.pins) {
                if (pin.owner.equals(r.member().trackid)) {
                    data.add(row("PinNumber", pin.number, "IssuedTo", pin.owner, "IssuedDate", pin.issued,
                            "RequestDate", pin.issued, "IsIssued", "true", "IsUsed", String.valueOf(pin.used),
                            "usedby", pin.usedBy, "ProductID", pin.productId, "product", str(product(r.state, pin.productId), "name"),
                            "detail", pin.used ? "Used by " + pin.usedBy + " on " + pin.usedDate : "Unused"));
                }
            }
            return reply(true, "Pin report", data);
        });
    }

    private static Object directList(StandInServer.Request r) {
        if (r.member() == null) {
            return reply(false, "Invalid member");
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (State.Member d : directs(r.state, r.member())) {
            data.add(row("id", String.valueOf(data.size() + 1), "name", d.name, "trackid", d.trackid, "email", d.email,
                    "phone", d.mobile, "status", d.active ? "Active" : "Inactive", "referral", String.valueOf(directs(r.state, d).size()),
                    "sponsorid", d.sponsor, "placement", placement(r.state, d), "jdate", d.joined, "package", packageName(r.state, d)));
        }
        return reply(true, "Direct members", data);
    }

    /** The member's node followed by the nodes of its directs. */
    private static Object tree(StandInServer.Request r) {
        if (r.member() == null) {
            return reply(false, "Invalid member");
        }
        List<Map<String, Object>> data = new ArrayList<>();
        List<State.Member> nodes = new ArrayList<>(List.of(r.member()));
        nodes.addAll(directs(r.state, r.member()));
        for (State.Member m : nodes) {
            List<State.Member> left = new ArrayList<>(), right = new ArrayList<>();
            for (State.Member direct : directs(r.state, m)) {
                List<State.Member> leg = placement(r.state, direct).equals("Left") ? left : right;
                leg.add(direct);
                leg.addAll(downline(r.state, direct));
            }
            int businessLeft = (int) left.stream().mapToDouble(d -> investment(r.state, d)).sum();
            int businessRight = (int) right.stream().mapToDouble(d -> investment(r.state, d)).sum();
            data.add(row("id", data.size() + 1, "trackid", m.trackid, "name", m.name, "Deposit", (int) investment(r.state, m),
                    "status", m.active ? "Active" : "Inactive", "parentID", m.sponsor == null ? "" : m.sponsor,
                    "placement", placement(r.state, m), "JoiningDate", m.joined, "bussinessLeft", businessLeft,
                    "bussinessRight", businessRight, "total", businessLeft + businessRight,
                    "leftTotal", left.size(), "rightTotal", right.size()));
        }
        return reply(true, "Tree", data);
    }

    /** The members LEVELS generations down, level by level, with their counts. */
    private static Object levels(StandInServer.Request r) {
        if (r.member() == null) {
            return reply(false, "Invalid member");
        }
        List<Map<String, Object>> data = new ArrayList<>();
        List<State.Member> level = List.of(r.member());
        for (int n = 1; n <= LEVELS; n++) {
            List<State.Member> next = new ArrayList<>();
            level.forEach(m -> next.addAll(directs(r.state, m)));
            level = next;
            List<Map<String, Object>> members = new ArrayList<>();
            for (State.Member m : level) {
                JsonObject product = product(r.state, m.details.getOrDefault("productID", ""));
                // sponserValue: what the member's events have paid its sponsor.
                members.add(row("trackid", m.trackid, "name", m.name, "parentid", m.sponsor,
                        "activedate", m.details.getOrDefault("activedate", ""), "productName", packageName(r.state, m),
                        "date", m.joined, "investment", investment(r.state, m), "productValue", product == null ? 0 : price(product),
                        "sponserValue", r.state.ledger.stream().filter(e -> e.kind.equals("income") && e.trackid.equals(m.sponsor)
                                && m.trackid.equals(e.details.get("from"))).mapToDouble(e -> e.amount).sum()));
            }
            int active = (int) level.stream().filter(m -> m.active).count();
            data.add(row("level", n, "total", level.size(), "active", active, "nonactive", level.size() - active, "members", members));
        }
        return reply(true, "Team", data);
    }

    /** Buys the product of that price from the main wallet: a "topup" entry and its incomes. */
    private static Object upgrade(StandInServer.Request r) {
        State.Member member = r.member();
        if (member == null) {
            return reply(false, "Invalid member");
        }
        JsonObject product = null;
        for (JsonElement p : r.state.catalog.getAsJsonArray("products")) {
            if (price(p.getAsJsonObject()) == r.amount("amount")) {
                product = p.getAsJsonObject();
            }
        }
        if (product == null) {
            return reply(false, "Please select the booking amount");
        }
        if (member.sponsor == null && !r.state.members.containsKey(r.p("sponserid"))) {
            return reply(false, "Invalid sponsor id");
        }
        if (member.wallet < price(product)) {
            return reply(false, "Insufficient balance");
        }
        book(r.state, member, member, product, "Upgrade to " + str(product, "name"));
        return reply(true, "Upgraded to " + str(product, "name"));
    }

    /**
     * Tops up the member that trackid names with the product, paid from the main wallet of the
     * member whose UID is sent; the member becomes active on that package.
     */
    private static Object topUp(StandInServer.Request r) {
        State.Member member = r.member();
        State.Member payer = r.state.members.values().stream().filter(m -> m.uid.equals(r.p("UID"))).findFirst().orElse(null);
        JsonObject product = product(r.state, r.p("ProductId"));
        if (member == null || payer == null || product == null) {
            return reply(false, member == null ? "Invalid member id" : payer == null ? "Invalid member" : "Please select the package");
        }
        if (payer.wallet < price(product)) {
            return reply(false, "Insufficient balance: your wallet holds ₹ " + money(payer.wallet));
        }
        book(r.state, member, payer, product, "Top-up to " + str(product, "name") + " by " + payer.trackid);
        member.active = true;
        member.details.put("activedate", State.today());
        return reply(true, member.trackid + " topped up to " + str(product, "name"));
    }

    /** Books the member's top-up of the product, paid from the payer's main wallet, and the incomes it pays. */
    private static void book(State state, State.Member member, State.Member payer, JsonObject product, String description) {
        State.Entry entry = state.book(payer, "topup", -price(product), description);
        entry.trackid = member.trackid;
        entry.details.put("days", str(product, "days"));
        member.details.put("productID", str(product, "id"));
        state.earn(member, "topup", price(product));
    }

    private static Object requestPins(StandInServer.Request r) {
        State.Member member = r.member();
        JsonObject product = product(r.state, r.p("ProductId"));
        int pins = count(r.p("NoOfPins"));
        if (member == null || product == null || pins <= 0) {
            return reply(false, member == null ? "Invalid member" : product == null ? "Please select the product" : "Please enter the no of pins");
        }
        double amount = pins * price(product);
        if (r.amount("amount") != amount) {
            return reply(false, "The amount for " + pins + " pins is " + money(amount));
        }
        if (member.wallet < amount) {
            return reply(false, "Insufficient balance");
        }
        r.state.book(member, "pin", -amount, pins + " " + str(product, "name") + " pins");
        for (int i = 0; i < pins; i++) {
            Pin pin = new Pin();
            pin.number = "AP" + (100001 + r.state.pins.size());
            pin.productId = str(product, "id");
            pin.owner = member.trackid;
            pin.issued = State.today();
            r.state.pins.add(pin);
        }
        return reply(true, pins + " pins issued");
    }

    /** A JSON object from its keys and values in turn. */
    private static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    static List<State.Member> directs(State state, State.Member member) {
        List<State.Member> found = new ArrayList<>();
        for (State.Member m : state.members.values()) {
            if (member.trackid.equals(m.sponsor)) {
                found.add(m);
            }
        }
        return found;
    }

    private static List<State.Member> downline(State state, State.Member member) {
        List<State.Member> found = new ArrayList<>();
        for (State.Member direct : directs(state, member)) {
            found.add(direct);
            found.addAll(downline(state, direct));
        }
        return found;
    }

    /** Left for the first, third... member its sponsor sponsors, Right for the others. */
    private static String placement(State state, State.Member member) {
        if (member.sponsor == null) {
            return "";
        }
        return directs(state, state.members.get(member.sponsor)).indexOf(member) % 2 == 0 ? "Left" : "Right";
    }

    /** What has been paid for a member's packages: its top-ups. */
    private static double investment(State state, State.Member member) {
        double sum = 0;
        for (State.Entry entry : state.entries(member, "topup")) {
            sum += entry.amount;
        }
        return sum;
    }

    private static String packageName(State state, State.Member member) {
        JsonObject product = product(state, member.details.getOrDefault("productID", ""));
        return product == null ? "" : str(product, "name");
    }

    private static JsonObject product(State state, String id) {
        for (JsonElement p : state.catalog.getAsJsonArray("products")) {
            if (str(p, "id").equals(id)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    private static double price(JsonObject product) {
        return product.get("price").getAsDouble();
    }

    private static String str(JsonElement object, String key) {
        return object.getAsJsonObject().get(key).getAsString();
    }

    private static int count(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
