/*
 * Declares the identifying and descriptive data of a transport product, such as ids, names, line
 * and category data, icon, statistics, admin code and an optional operator, and redeclares the
 * message accessors it inherits from Messageable.
 */
package de.talnolor.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.Icon;
import haf.Message;
import haf.Messageable;
import haf.Operator;
import haf.Statistics;

public interface Product extends Messageable {

    String getId();

    String getName();

    String getShortName();

    String getJourneyNumber();

    @NonNull
    Icon getIcon();

    String getLineId();

    String getLineNumber();

    String getCategory();

    int getProductClass();

    Statistics getStatistics();

    /** Returns the complete admin code of the product */
    String getAdminCode();

    @Nullable
    Operator getOperator();

    @Override
    Message getMessage(int index);

    @Override
    int getMessageCount();

}
