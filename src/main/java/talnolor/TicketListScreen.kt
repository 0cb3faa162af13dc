package talnolor

/** The ticket list that the web shop's show-tickets call opens when tickets are enabled (TICKETS_ENABLED): the app's ticket list, [TicketListFragment]. */
class TicketListScreen : TicketListFragment()
