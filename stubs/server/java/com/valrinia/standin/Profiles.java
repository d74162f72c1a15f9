/*
 * Stand-in server endpoints for a member's own account: the profile, the country list, the
 * account, personal, contact and bank details, password, passcode and KYC. Details live in the
 * member's details map, by the names the app reads. Part of the stand-in server (see StandInServer).
 */
package com.valrinia.standin;

import static com.valrinia.standin.State.reply;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Profiles {

    /** Profile fields kept in the details map (ProfileDataModel names). */
    static final String[] DETAILS = ("pan accountName bankAccountNo bankName branchName IFSC accountType"
            + " phoneresi area city district state pincode dob father mother gender").split(" ");

    static void register(StandInServer server) {
        server.on("Profile", r -> {
            State.Member member = r.member();
            if (member == null) {
                return reply(false, "Invalid member");
            }
            Map<String, String> data = new LinkedHashMap<>();
            data.put("name", member.name);
            data.put("email", member.email);
            data.put("mobile", member.mobile);
            data.put("country", member.country);
            for (String key : DETAILS) {
                data.put(key, member.details.getOrDefault(key, ""));
            }
            return reply(true, "Profile", data);
        });
        server.on("Getcountry", r -> {
            List<Map<String, String>> countries = new ArrayList<>();
            r.state.catalog.getAsJsonArray("countries")
                    .forEach(c -> countries.add(Map.of("country", c.getAsString())));
            return reply(true, "Countries", countries);
        });
        server.on("updateProfile", r -> update(r, "name email mobile country", (m, p) -> {
            State.Member other = r.state.memberByEmail(p.get("email"));
            if (other != null && other != m) {
                return "Email already exists";
            }
            m.name = p.get("name");
            m.email = p.get("email");
            m.mobile = p.get("mobile");
            m.country = p.get("country");
            return null;
        }, "Profile updated"));
        server.on("updatePersonaldetails", r -> update(r, "dob gender father mother", (m, p) -> {
            // The app sends the date as it shows it (month/day/year); Profile gives it as yyyy-MM-dd.
            try {
                SimpleDateFormat shown = new SimpleDateFormat("M/d/yyyy");
                shown.setLenient(false);
                p.put("dob", new SimpleDateFormat("yyyy-MM-dd").format(shown.parse(p.get("dob"))));
            } catch (ParseException e) {
                return "Invalid date of birth";
            }
            m.details.putAll(p);
            return null;
        }, "Personal details updated"));
        server.on("updatecontact", r -> update(r, "homemobile address city district state country pincode", (m, p) -> {
            m.details.put("phoneresi", p.get("homemobile"));
            m.details.put("area", p.get("address"));
            for (String key : new String[]{"city", "district", "state", "pincode"}) {
                m.details.put(key, p.get(key));
            }
            m.country = p.get("country");
            return null;
        }, "Contact details updated"));
        server.on("updateBankdetails", r -> update(r, "pan AccountName AccountNo BankName Branch ifsc type", (m, p) -> {
            m.details.put("pan", p.get("pan"));
            m.details.put("accountName", p.get("AccountName"));
            m.details.put("bankAccountNo", p.get("AccountNo"));
            m.details.put("bankName", p.get("BankName"));
            m.details.put("branchName", p.get("Branch"));
            m.details.put("IFSC", p.get("ifsc"));
            m.details.put("accountType", p.get("type"));
            return null;
        }, "Bank details updated"));
        server.on("changepassword", r -> update(r, "oldpassword newpassword", (m, p) -> {
            if (!p.get("oldpassword").equals(m.password)) {
                return "Old password is incorrect";
            }
            m.password = p.get("newpassword");
            return null;
        }, "Password changed"));
        server.on("changepasscode", r -> update(r, "oldpassword newpassword", (m, p) -> {
            if (!p.get("oldpassword").equals(m.passcode)) {
                return "Old passcode is incorrect";
            }
            m.passcode = p.get("newpassword");
            return null;
        }, "Passcode changed"));
        // A form POST (Volley) whose answer the app reads as an array of {status, message} strings.
        server.on("updateKYC", r -> {
            Map<String, Object> reply = update(r, "pan adhar photo pancard adharFront adharback cancelcheque", (m, p) -> {
                if (!p.get("adhar").matches("\\d{12}")) {
                    return "Invalid Aadhaar number";
                }
                p.forEach((key, value) -> m.details.put("kyc_" + key, value));
                return null;
            }, "KYC documents submitted");
            return Collections.singletonList(
                    Map.of("status", String.valueOf(reply.get("status")), "message", reply.get("message")));
        });
    }

    interface Change {
        /** Applies the parameters to the member, or returns why it refuses them. */
        String apply(State.Member member, Map<String, String> params);
    }

    /** Checks the member and that each parameter named (space-separated) is given, then applies the change. */
    private static Map<String, Object> update(StandInServer.Request r, String names, Change change, String done) {
        State.Member member = r.member();
        if (member == null) {
            return reply(false, "Invalid member");
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (String name : names.split(" ")) {
            if (r.p(name).isEmpty()) {
                return reply(false, name + " is required");
            }
            params.put(name, r.p(name));
        }
        String refused = change.apply(member, params);
        return refused == null ? reply(true, done) : reply(false, refused);
    }
}
