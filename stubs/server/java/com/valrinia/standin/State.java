/*
 * The stand-in server's in-memory state: members with their wallets, the ledger, OTPs sent, and
 * the catalogues read from standin/catalog.json. Part of the stand-in server (see StandInServer).
 */
package com.valrinia.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class State {

    public static class Member {
        public String trackid, uid, name, email, mobile, password, passcode, sponsor, country, joined;
        public double wallet, packageWallet;
        public boolean active;
        /** Profile, bank and KYC details, by the names the app sends and reads. */
        public final Map<String, String> details = new LinkedHashMap<>();
    }

    /** One ledger line: money moved for a member, of a kind that the reports filter on. */
    public static class Entry {
        public String trackid, kind, type, description, date;
        public double amount;
        /** What else the entry's report shows, by the names the app reads. */
        public final Map<String, String> details = new LinkedHashMap<>();
    }

    public final Map<String, Member> members = new LinkedHashMap<>();
    public final List<Entry> ledger = new ArrayList<>();
    /** OTPs sent, by the address or number they went to. */
    public final Map<String, String> otps = new HashMap<>();
    /** Deposit requests sent with addfund, waiting for the company's approval (the wallet is not yet credited). */
    public final List<Map<String, String>> depositRequests = new ArrayList<>();
    /** Members' payees, by BeneficiaryDataModel's field names, each with the trackid of the member it belongs to. */
    public final List<Map<String, String>> beneficiaries = new ArrayList<>();
    /** Activation pins issued, in the order issued. */
    public final List<Team.Pin> pins = new ArrayList<>();
    public final JsonObject catalog;
    private final Random random = new Random();
    private int nextId = 100001;

    State() {
        catalog = new Gson().fromJson(new InputStreamReader(
                State.class.getResourceAsStream("/standin/catalog.json"), StandardCharsets.UTF_8), JsonObject.class);
        Member root = newMember("Root Member", "root@valrinia.example", "9000000001", "root123", null, "India");
        root.active = true;
        // Later member ids have nine characters: FundTransferFragment looks a member up only past eight.
        nextId = 1000002;
    }

    public Member newMember(String name, String email, String mobile, String password, String sponsor, String country) {
        Member member = new Member();
        member.trackid = "VA" + nextId++;
        member.uid = Integer.toHexString(random.nextInt()) + Integer.toHexString(random.nextInt());
        member.name = name;
        member.email = email;
        member.mobile = mobile;
        member.password = password;
        member.passcode = password;
        member.sponsor = sponsor;
        member.country = country;
        member.joined = today();
        members.put(member.trackid, member);
        return member;
    }

    public Member memberByEmail(String email) {
        return members.values().stream().filter(m -> m.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    public Member memberByMobile(String mobile) {
        return members.values().stream().filter(m -> m.mobile.equals(mobile)).findFirst().orElse(null);
    }

    /** Books an amount (positive credit, negative debit) on a member's main wallet and the ledger. */
    public Entry book(Member member, String kind, double amount, String description) {
        member.wallet += amount;
        Entry entry = new Entry();
        entry.trackid = member.trackid;
        entry.kind = kind;
        entry.type = amount < 0 ? "Debit" : "Credit";
        entry.amount = Math.abs(amount);
        entry.description = description;
        entry.date = now();
        ledger.add(entry);
        return entry;
    }

    public List<Entry> entries(Member member, String kind) {
        List<Entry> found = new ArrayList<>();
        for (Entry entry : ledger) {
            if (entry.trackid.equals(member.trackid) && (kind == null || entry.kind.equals(kind))) {
                found.add(entry);
            }
        }
        return found;
    }

    /**
     * Credits the incomes that an event of a member earns, at the rates in the catalogue: each
     * income type names its event and a percentage per level, level 0 being the member and each
     * next level the sponsor of the one before.
     */
    public void earn(Member member, String event, double amount) {
        for (Map.Entry<String, JsonElement> income : catalog.getAsJsonObject("incomes").entrySet()) {
            JsonObject rule = income.getValue().getAsJsonObject();
            if (!rule.get("on").getAsString().equals(event)) {
                continue;
            }
            JsonArray levels = rule.getAsJsonArray("levels");
            Member earner = member;
            for (int level = 0; level < levels.size() && earner != null; level++) {
                double share = amount * levels.get(level).getAsDouble() / 100;
                if (share > 0) {
                    Entry entry = book(earner, "income", share, income.getKey() + " from " + member.trackid);
                    entry.details.put("types", income.getKey());
                    entry.details.put("from", member.trackid);
                }
                earner = earner.sponsor == null ? null : members.get(earner.sponsor);
            }
        }
    }

    /** Makes, keeps and logs a six-digit OTP for an address or number. */
    public String sendOtp(String to) {
        String otp = String.valueOf(100000 + random.nextInt(900000));
        otps.put(to, otp);
        StandInServer.LOG.info("OTP for " + to + ": " + otp);
        return otp;
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    public static String money(double value) {
        return String.format(java.util.Locale.US, "%.2f", value);
    }

    /** The common answer: status, message and an optional data. */
    public static Map<String, Object> reply(boolean status, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("message", message);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    public static Map<String, Object> reply(boolean status, String message) {
        return reply(status, message, null);
    }
}
