/*
 * Holds the suspended state of the Kotlin suspend function from in MapData.Companion: its local
 * values, the result passed in on resumption and a label recording where to continue.
 */
package de.talnolor.maps.data;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import de.talnolor.maps.LocationParamsType;

import talnolor.Connection;
import talnolor.Continuation;
import talnolor.ContinuationImpl;
import talnolor.ConSection;
import talnolor.DebugMetadata;
import talnolor.Location;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@DebugMetadata(
        c = "de.talnolor.maps.data.MapData$Companion",
        f = "MapData.kt",
        l = {
                142,
                164,
                180
        },
        m = "from"
)
public final class MapDataFromContinuation extends ContinuationImpl {
    public MapDataFromContinuation(MapData.Companion companion, Continuation<? super MapDataFromContinuation> completion) {
        super((Continuation) completion);
        this.companion = companion;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // Stores the resumed value and sets the sign bit of label while keeping its lower bits,
        // then calls from again with this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.companion.from(null, null, false, false, this);
    }

    // Reference, boolean and int fields that hold local values between suspensions; their declared
    // types show what each one keeps, such as the Context, Connection, section iterator and
    // Location.
    public Context L$0;
    public Connection L$1;
    public List L$2;
    public List L$3;
    public Iterator L$4;
    public ConSection L$5;
    public Object L$6;
    public Collection L$7;
    public Object L$8;
    public Object L$9;
    public Object L$10;
    public Location L$11;
    public LocationParamsType L$12;
    public boolean Z$0;
    public boolean Z$1;
    public boolean Z$2;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public Object result;
    // invokeSuspend sets the sign bit of this field on every resumption.
    public int label;
    public final MapData.Companion companion;
}
