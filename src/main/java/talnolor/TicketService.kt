package talnolor

/** The ticket service a ticket module registers in the ServiceLocator; the web shop's show-tickets call looks it up when the ticket list is off. */
interface TicketService
