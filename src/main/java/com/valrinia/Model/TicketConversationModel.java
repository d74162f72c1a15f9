package com.valrinia.Model;

/**
 * The answer of RequestInterface.TicketConversationReport. It declares no fields, as the app reads
 * none.
 */
public class TicketConversationModel {
}
