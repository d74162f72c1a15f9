/*
 * Stand-in server endpoints for members: sponsor lookup, sign-up checks, registration, the
 * sign-up OTP mail and the dashboard figures. Part of the stand-in server (see StandInServer).
 */
package com.valrinia.standin;

import static com.valrinia.standin.State.money;
import static com.valrinia.standin.State.reply;

import java.util.LinkedHashMap;
import java.util.Map;

class Accounts {

    static void register(StandInServer server) {
        server.on("validSponser", r -> {
            State.Member sponsor = r.state.members.get(r.p("sponserid"));
            return sponsor == null ? reply(false, "Invalid sponsor id") : reply(true, "Valid sponsor", sponsor.name);
        });
        // status "true" means the address or number is still free.
        server.on("IsEmailAlreadyExists", r -> r.state.memberByEmail(r.p("Email")) == null
                ? reply(true, "Email is available") : reply(false, "Email already exists"));
        server.on("IsMobileAlreadyExists", r -> r.state.memberByMobile(r.p("mobile")) == null
                ? reply(true, "Mobile is available") : reply(false, "Mobile number already exists"));
        server.on("register", Accounts::signUp);
        server.on("SendOtpOnMail", r -> {
            if (r.p("email").isEmpty()) {
                return reply(false, "Email is required");
            }
            r.state.sendOtp(r.p("email"));
            return reply(true, "OTP sent to " + r.p("email"));
        });
        server.on("Dashboard", Accounts::dashboard);
    }

    private static Object signUp(StandInServer.Request r) {
        State state = r.state;
        if (r.p("Name").isEmpty() || r.p("Email").isEmpty() || r.p("Mobile").isEmpty() || r.p("Password").isEmpty()) {
            return reply(false, "Name, email, mobile and password are required");
        }
        if (state.memberByEmail(r.p("Email")) != null || state.memberByMobile(r.p("Mobile")) != null) {
            return reply(false, "Member already registered");
        }
        // With no sponsor id given, the member joins under the root member.
        String sponsor = r.p("SponsorID").isEmpty() ? state.members.keySet().iterator().next() : r.p("SponsorID");
        if (!state.members.containsKey(sponsor)) {
            return reply(false, "Invalid sponsor id");
        }
        State.Member member = state.newMember(r.p("Name"), r.p("Email"), r.p("Mobile"), r.p("Password"), sponsor, r.p("country"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("trackid", member.trackid);
        data.put("UID", member.uid);
        data.put("name", member.name);
        data.put("mobile", member.mobile);
        data.put("email", member.email);
        data.put("sponserID", member.sponsor);
        data.put("urole", "member");
        data.put("productID", "");
        return reply(true, "Registered", data);
    }

    private static Object dashboard(StandInServer.Request r) {
        State.Member member = r.member();
        if (member == null) {
            return reply(false, "Invalid member");
        }
        double earned = 0, paidBonus = 0, withdrawn = 0;
        for (State.Entry entry : r.state.entries(member, null)) {
            if (entry.kind.equals("income")) {
                earned += entry.amount;
            }
            if (entry.kind.equals("bonus")) {
                paidBonus += entry.amount;
            }
            if (entry.kind.equals("withdrawal")) {
                withdrawn += entry.amount;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("CurrentBalance", money(member.wallet));
        data.put("MyFund", money(member.wallet));
        data.put("WorkingWallet", money(member.packageWallet));
        data.put("TotalEarned", money(earned));
        data.put("totalBonus", money(earned));
        data.put("PaidBonus", money(paidBonus));
        data.put("UnPaidBonus", money(earned - paidBonus));
        data.put("PendingW", money(withdrawn));
        return reply(true, "Dashboard", data);
    }
}
