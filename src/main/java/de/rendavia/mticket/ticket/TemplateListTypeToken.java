package de.rendavia.mticket.ticket;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import de.rendavia.mticket.model.ticket.WeekEntry;

import java.util.List;

/**
 * The type of the list of weeks and their template colours the sync stores.
 */
public class TemplateListTypeToken extends TypeToken<List<WeekEntry>> {

    public TemplateListTypeToken(Context context) {
    }
}
