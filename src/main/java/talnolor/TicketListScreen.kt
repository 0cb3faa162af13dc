package talnolor

/** The ticket list that the web shop's show-tickets call opens when tickets are enabled (TICKETS_ENABLED, off by default). */
class TicketListScreen : TalnolorFragment()
