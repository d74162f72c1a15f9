/*
 * Stand-in server endpoints for money transfer and support: a member's customers (verified by an
 * OTP that the state keeps and logs), their bank beneficiaries, the banks of the catalogue, and
 * support tickets with their messages in order. Part of the stand-in server (see StandInServer).
 */
package com.valrinia.standin;

import static com.valrinia.standin.State.reply;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Transfers {

    /** A money-transfer customer of a member, verified once its OTP has been entered. */
    static class Customer {
        String fname, mobile, c_date;
        transient boolean verified;
    }

    /** One message of a ticket; "receive" marks a message the server received from the member. */
    static class Message {
        String message, createddate, type;
    }

    static class Ticket {
        String ticketNo, title, createddate;
        transient final List<Message> messages = new ArrayList<>();
    }

    static void register(StandInServer server) {
        // By member trackid, in the order they were added.
        Map<String, List<Customer>> customers = new LinkedHashMap<>();
        Map<String, List<Ticket>> tickets = new LinkedHashMap<>();
        int[] nextBeneficiaryId = {1};
        int[] nextTicketNo = {1001};

        server.on("addcustomer", r -> {
            if (r.member() == null) {
                return reply(false, "Invalid member");
            }
            if (r.p("name").isEmpty() || r.p("mobile").isEmpty()) {
                return reply(false, "Name and mobile are required");
            }
            List<Customer> mine = customers.computeIfAbsent(r.member().trackid, k -> new ArrayList<>());
            Customer customer = find(mine, r.p("mobile"));
            if (customer == null) {
                customer = new Customer();
                customer.mobile = r.p("mobile");
                mine.add(customer);
            } else if (customer.verified) {
                return reply(false, "Customer already registered");
            }
            customer.fname = r.p("name");
            customer.c_date = State.today();
            r.state.sendOtp(customer.mobile);
            Map<String, Object> answer = reply(true, "OTP sent to " + customer.mobile);
            answer.put("process", "otp");
            return answer;
        });
        server.on("verifyotp", r -> {
            Customer customer = r.member() == null ? null : find(customers.get(r.member().trackid), r.p("mobile"));
            if (customer == null || customer.verified) {
                return reply(false, "No customer is waiting for this OTP");
            }
            if (!r.p("otp").equals(r.state.otps.get(customer.mobile))) {
                return reply(false, "Invalid OTP");
            }
            customer.verified = true;
            r.state.otps.remove(customer.mobile);
            return reply(true, "Customer verified");
        });
        server.on("ResendOTP", r -> {
            Customer customer = r.member() == null ? null : find(customers.get(r.member().trackid), r.p("mobile"));
            if (customer == null || customer.verified) {
                return reply(false, "No customer is waiting for an OTP");
            }
            String old = r.state.otps.get(customer.mobile);
            while (r.state.sendOtp(customer.mobile).equals(old)) {
                // a resend always gives a new OTP
            }
            return reply(true, "OTP sent again to " + customer.mobile);
        });
        server.on("CustomerReport", r -> {
            if (r.member() == null) {
                return reply(false, "Invalid member");
            }
            List<Customer> verified = new ArrayList<>();
            for (Customer customer : customers.getOrDefault(r.member().trackid, List.of())) {
                if (customer.verified) {
                    verified.add(customer);
                }
            }
            return reply(true, "Customer report", verified);
        });
        server.on("banklist", r -> reply(true, "Bank list", r.state.catalog.getAsJsonArray("banks")));
        server.on("AddBeneficiary", r -> {
            if (r.member() == null) {
                return reply(false, "Invalid member");
            }
            Customer customer = find(customers.get(r.member().trackid), r.p("customerid"));
            if (customer == null || !customer.verified) {
                return reply(false, "Invalid customer");
            }
            if (r.p("name").isEmpty() || r.p("mobile").isEmpty() || r.p("accountno").isEmpty() || r.p("ifsc").isEmpty()) {
                return reply(false, "Name, mobile, account no and IFSC are required");
            }
            String bankName = null;
            for (JsonElement bank : r.state.catalog.getAsJsonArray("banks")) {
                if (bank.getAsJsonObject().get("BankId").getAsString().equals(r.p("bankid"))) {
                    bankName = bank.getAsJsonObject().get("bankname").getAsString();
                }
            }
            if (bankName == null) {
                return reply(false, "Invalid bank");
            }
            for (Map<String, String> other : r.state.beneficiaries) {
                if (other.get("trackid").equals(r.member().trackid) && other.get("customer").equals(customer.mobile)
                        && other.get("bankAcc").equals(r.p("accountno"))) {
                    return reply(false, "Beneficiary already added");
                }
            }
            r.state.beneficiaries.add(Map.of("trackid", r.member().trackid, "id", String.valueOf(nextBeneficiaryId[0]++),
                    "name", r.p("name"), "mobile", r.p("mobile"), "bankAcc", r.p("accountno"), "ifsc", r.p("ifsc"),
                    "customer", customer.mobile, "bankId", r.p("bankid"), "bank", bankName));
            return reply(true, "Beneficiary added");
        });

        // Without ticketno it opens a ticket; with one it adds the message to that ticket.
        server.on("Addticket", r -> {
            if (r.member() == null) {
                return reply(false, "Invalid member");
            }
            if (r.p("message").isEmpty() || r.p("ticketno").isEmpty() && r.p("title").isEmpty()) {
                return reply(false, "Title and message are required");
            }
            List<Ticket> mine = tickets.computeIfAbsent(r.member().trackid, k -> new ArrayList<>());
            Ticket ticket;
            if (r.p("ticketno").isEmpty()) {
                ticket = new Ticket();
                ticket.ticketNo = String.valueOf(nextTicketNo[0]++);
                ticket.title = r.p("title");
                ticket.createddate = State.now();
                mine.add(ticket);
            } else {
                ticket = findTicket(mine, r.p("ticketno"));
                if (ticket == null) {
                    return reply(false, "Invalid ticket");
                }
            }
            Message message = new Message();
            message.message = r.p("message");
            message.createddate = State.now();
            message.type = "receive";
            ticket.messages.add(message);
            return reply(true, r.p("ticketno").isEmpty() ? "Ticket " + ticket.ticketNo + " opened" : "Message sent");
        });
        server.on("ticketreport", r -> r.member() == null ? reply(false, "Invalid member")
                : reply(true, "Ticket report", tickets.getOrDefault(r.member().trackid, List.of())));
        server.on("ticketdetails", r -> {
            Ticket ticket = r.member() == null ? null : findTicket(tickets.get(r.member().trackid), r.p("ticketNo"));
            return ticket == null ? reply(false, "Invalid ticket") : reply(true, "Ticket " + ticket.ticketNo, ticket.messages);
        });
    }

    private static Customer find(List<Customer> customers, String mobile) {
        return customers == null ? null : customers.stream().filter(c -> c.mobile.equals(mobile)).findFirst().orElse(null);
    }

    private static Ticket findTicket(List<Ticket> tickets, String ticketNo) {
        return tickets == null ? null : tickets.stream().filter(t -> t.ticketNo.equals(ticketNo)).findFirst().orElse(null);
    }
}
