/*
 * Turns the account's stored tickets into product data objects. validTickets reads every ticket
 * through a TicketDatabaseRepository over the shared DatabaseProvider. It keeps those whose
 * validity end lies after the current time and which carry a product identifier. Both public
 * finders run that filter and wrap each kept ticket in a TicketProductData. TicketProductData
 * implements both product data interfaces, so one wrapper serves both result collections. Fields a
 * ticket does not hold (tariff level, comfort level, customer type, locations, zones) come back as
 * null or as new empty lists.
 */
package de.rendavia.mticket.productdata;

import android.content.Context;

import de.rendavia.mticket.TICKeosMobileShopLocation;
import de.rendavia.mticket.TICKeosMobileShopProductData;
import de.rendavia.mticket.TICKeosMobileShopSimpleProductData;
import de.rendavia.mticket.common.TimeProvider;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.peer.ticket.TicketDatabaseRepository;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * The products of the valid tickets of the account, as product data for the host app.
 */
public final class ProductDataSearch {

    /**
     * Only static methods are used, so no instance is ever made.
     */
    private ProductDataSearch() {
    }

    /**
     * Reads all tickets again on every call; nothing is cached between the two finders.
     */
    private static List<BaseTicketMeta> validTickets(Context context) {
        List<BaseTicketMeta> result = new ArrayList<>();
        // The time is read once, so every ticket in one call is compared against the same instant.
        long now = TimeProvider.now();
        for (BaseTicketMeta ticket : new TicketDatabaseRepository(DatabaseProvider.getInstance(context)).getTickets()) {
            // The comparison is strict: with now at 1000, a ticket ending at 1000 is dropped and
            // one ending at 1001 is kept. Tickets without a product identifier are dropped because
            // the wrapper's identifier getters dereference it.
            if (ticket.getValidityEnd() > now && ticket.getProductIdentifier() != null) {
                result.add(ticket);
            }
        }
        return result;
    }

    /**
     * Builds a new list on each call, one wrapper per valid ticket, in the repository's order.
     */
    public static Collection<TICKeosMobileShopProductData> findValidProductData(Context context) {
        List<TICKeosMobileShopProductData> result = new ArrayList<>();
        for (BaseTicketMeta ticket : validTickets(context)) {
            result.add(new TicketProductData(ticket));
        }
        return result;
    }

    /**
     * Same tickets and same wrapper type as findValidProductData, typed for the simple interface.
     */
    public static Collection<TICKeosMobileShopSimpleProductData> findValidSimpleProductData(Context context) {
        List<TICKeosMobileShopSimpleProductData> result = new ArrayList<>();
        for (BaseTicketMeta ticket : validTickets(context)) {
            result.add(new TicketProductData(ticket));
        }
        return result;
    }

    /**
     * The product of a ticket: its identifier, price and validity.
     */
    private static final class TicketProductData implements TICKeosMobileShopProductData, TICKeosMobileShopSimpleProductData {

        /**
         * The wrapped ticket; every getter reads it on each call.
         */
        private final BaseTicketMeta ticket;

        TicketProductData(BaseTicketMeta ticket) {
            this.ticket = ticket;
        }

        @Override
        public String getTMSIdentifier() {
            // Not null here, because validTickets only passes tickets whose product identifier is
            // set.
            return ticket.getProductIdentifier().getIdentifier();
        }

        @Override
        public String getTMSProductOwnerIdentifier() {
            return ticket.getVUName();
        }

        @Override
        public String getTMSProductIdentifier() {
            // Gives the same value as getTMSIdentifier.
            return ticket.getProductIdentifier().getIdentifier();
        }

        @Override
        public String getTMSTariffLevelIdentifier() {
            return null;
        }

        @Override
        public String getTMSComfortLevelIdentifier() {
            return null;
        }

        @Override
        public String getTMSCustomerTypeIdentifier() {
            return null;
        }

        @Override
        public int getTMSQuantity() {
            // Each ticket counts as exactly one product.
            return 1;
        }

        @Override
        public Date getTMSValidityBegin() {
            // The stored begin value goes to Date(long), which reads it as milliseconds since the
            // epoch.
            return new Date(ticket.getValidityBegin());
        }

        @Override
        public List<String> getTMSTariffZoneIdentifiers() {
            // A new mutable list on each call, so callers may change it without affecting others.
            return new ArrayList<>();
        }

        @Override
        public TICKeosMobileShopLocation getTMSStartLocation() {
            return null;
        }

        @Override
        public List<TICKeosMobileShopLocation> getTMSViaLocations() {
            return new ArrayList<>();
        }

        @Override
        public TICKeosMobileShopLocation getTMSDestinationLocation() {
            return null;
        }

        @Override
        public BigDecimal getTMSPrice() {
            return ticket.getPrice();
        }

        @Override
        public String getTMSCurrency() {
            return ticket.getCurrency();
        }
    }
}
