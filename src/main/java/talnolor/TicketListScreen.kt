package talnolor

/**
 * The ticket list that the web shop's show-tickets call opens when tickets are enabled (TICKETS_ENABLED): the
 * stored tickets' overview, TicketWebOverviewScreen, under the name the shop's page bridge opens it by.
 */
typealias TicketListScreen = TicketWebOverviewScreen
