package de.talnolor.ticketing.web;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import de.talnolor.proguard.Keep;
import de.talnolor.ticketing.Ticket;

import haf.Excluder;
import haf.Gson;
import haf.FieldNamingPolicy;
import haf.LongSerializationPolicy;
import haf.PreferenceStore2;
import haf.SaveTask;
import haf.StorageFactory;
import haf.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Simple store for tickets.
 */
@Keep
public class TicketStorage {

    public final Gson converter;

    /**
     * Element type for converting the whole stored list to and from JSON, so entries come back as
     * Ticket objects.
     */
    public static final Type ticketListType = new TypeToken<List<Ticket>>() {
    }.type;

    /**
     * Created lazily in getInstance under the class lock; only one instance is expected per process.
     */
    public static TicketStorage instance;

    public final Set<OnChangeListener> listeners = new HashSet<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted on the main looper by saveTickets; any pending post is removed first, so quick
     * successive saves leave one queued run.
     */
    public final Runnable saveTask = new SaveTask(this, 16);
    public final PreferenceStore2 store = StorageFactory.create("tickets");

    /**
     * Null until loadTickets first runs; every public accessor calls loadTickets before touching
     * it.
     */
    public List<Ticket> tickets;

    private TicketStorage() {
        // Assemble the JSON converter used for the stored ticket data
        Excluder excluder = Excluder.DEFAULT;
        LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = new ArrayList<>();
        ArrayList hierarchyFactories = new ArrayList<>();
        ArrayList allFactories = new ArrayList<>();
        // Plain factories are reversed and then followed by the hierarchy factories; both lists
        // are empty here, so the converter only gets its built-in adapters.
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        allFactories.addAll(hierarchyFactories);
        converter = new Gson(excluder, fieldNamingPolicy, instanceCreators, false, true, false, false, true, false,
                false, longSerializationPolicy, allFactories);
    }

    /**
     * Gets an instance of this class.
     *
     * @return the single TicketStorage instance.
     */
    @Keep
    public static synchronized TicketStorage getInstance() {
        // Checked under the class lock, so threads calling at once share one instance.
        if (instance == null) {
            instance = new TicketStorage();
        }
        return instance;
    }

    /**
     * Fetch all tickets from this store.
     * This calls {@link #loadTickets()} internally.
     *
     * @return A copy of the list of Tickets stored here, from memory or from storage.
     */
    @NonNull
    @WorkerThread
    public synchronized List<Ticket> getTickets() {
        loadTickets();
        // Returns a copy so callers can change the list without affecting the stored state.
        return new ArrayList<>(tickets);
    }

    /**
     * Reads storage only once; later calls keep the in-memory list, even if storage is written
     * elsewhere.
     */
    public final synchronized void loadTickets() {
        if (tickets == null) {
            if (store.contains("ticketData")) {
                // A stored value that parses to null would leave tickets null, and the callers
                // that iterate it would then fail.
                tickets = converter.fromJson(store.get("ticketData"), ticketListType);
            } else {
                tickets = new ArrayList<>();
            }
        }
    }

    /**
     * Every mutating method calls this after changing the list, so the stored JSON always mirrors
     * memory.
     */
    public final synchronized void saveTickets() {
        handler.removeCallbacks(saveTask);
        handler.post(saveTask);

        // The whole list is written again on each save, not just the changed entry.
        if (tickets != null) {
            store.put("ticketData", converter.toJson(tickets));
        }
    }

    /**
     * Find and Return a Ticket with the given ID.
     *
     * @param id The ID of the Ticket to search for.
     * @return An instance of Ticket with the given ID, or null if none is stored with that ID.
     */
    @Nullable
    @WorkerThread
    @Keep
    public synchronized Ticket findTicketById(@NonNull String id) {
        loadTickets();
        // Linear scan in list order; the first ticket with a matching id wins.
        for (Ticket ticket : tickets) {
            if (id.equals(ticket.getId())) {
                return ticket;
            }
        }
        return null;
    }

    /**
     * Insert a new ticket.
     *
     * @param ticket The ticket to insert.
     * @throws IllegalArgumentException if a Ticket with this TicketId is already present.
     */
    @WorkerThread
    @Keep
    public synchronized void insert(@NonNull Ticket ticket) {
        loadTickets();
        // Duplicates are refused, so insert keeps ids unique; set, update and replaceAll do not
        // check this.
        Ticket dupeTicket = findTicketById(ticket.getId());
        if (dupeTicket != null) {
            // The list and storage stay unchanged when this is thrown.
            throw new IllegalArgumentException("Duplicate id " + ticket.getId());
        }
        tickets.add(ticket);
        saveTickets();
    }

    /**
     * Remove any Tickets matching a given ID.
     *
     * @param ticketId The TicketId to remove.
     */
    @WorkerThread
    @Keep
    public synchronized void removeTicketById(@NonNull String ticketId) {
        loadTickets();
        Iterator<Ticket> it = tickets.iterator();
        while (it.hasNext()) {
            Ticket t = it.next();
            if (ticketId.equals(t.getId())) {
                // Removes every match, not just the first, and still saves when nothing matched.
                it.remove();
            }
        }
        saveTickets();
    }

    /**
     * Replace all tickets with the given list.
     *
     * @param newTickets The new list of Tickets.
     */
    @WorkerThread
    @Keep
    public synchronized void replaceAll(@NonNull List<Ticket> newTickets) {
        loadTickets();
        // The list is cleared in place and newTickets copied in, so later changes to the caller's
        // list do not leak in.
        tickets.clear();
        tickets.addAll(newTickets);
        saveTickets();
    }

    /**
     * Set the given ticket.
     * <p>
     * If the {@link Ticket} is already in the list (by ID), it is replaced.
     * If not, the ticket is inserted.
     * </p>
     *
     * @param ticket The ticket to insert or replace with.
     */
    @WorkerThread
    @Keep
    public synchronized void set(@NonNull Ticket ticket) {
        loadTickets();
        for (int i = 0; i < tickets.size(); i++) {
            // Comparison starts from the new ticket's id, so a null id on the argument throws
            // here.
            if (ticket.getId().equals(tickets.get(i).getId())) {
                tickets.set(i, ticket);
                saveTickets();
                return;
            }
        }
        tickets.add(ticket);
        saveTickets();
    }

    /**
     * Updates the given ticket.
     * <p>
     * If the {@link Ticket} is already in the list (by ID), it is replaced.
     * If not, nothing happens.
     * </p>
     *
     * @param ticket The ticket to replace with.
     */
    @WorkerThread
    @Keep
    public synchronized void update(@NonNull Ticket ticket) {
        loadTickets();
        // Unlike set, an unknown id leaves the list as it is and triggers no save.
        for (int i = 0; i < tickets.size(); i++) {
            if (ticket.getId().equals(tickets.get(i).getId())) {
                tickets.set(i, ticket);
                saveTickets();
                return;
            }
        }
    }

    /**
     * Listener to watch for changes in this List.
     */
    public interface OnChangeListener {
        /**
         * Called whenever the list of tickets gets modified.
         */
        void onChanged();
    }
}
