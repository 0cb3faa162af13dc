/*
 * Function registered under the name internal.eventLogger. It evaluates three arguments (event
 * name, timestamp and an optional parameter object) in the given context and appends a new m2e
 * record to the host's list c.
 */
package talnolor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EventLogFunction extends z3e {
    public final h2e host;

    public EventLogFunction(h2e host) {
        super("internal.eventLogger");
        this.host = host;
    }

    @Override
    public final u4e a(qhe context, List<u4e> args) {
        // tfe.e receives 3 and the argument list before indexes 0 to 2 are read.
        tfe.e(3, b, args);
        u4e nameArg = args.get(0);
        String string = context.b.a(context, nameArg).g();
        u4e timeArg = args.get(1);
        // The evaluated timestamp passes through tfe.a and is then truncated to a long.
        long timestamp = (long) tfe.a(context.b.a(context, timeArg).e());
        u4e paramsArg = args.get(2);
        u4e paramsValue = context.b.a(context, paramsArg);
        Map map;
        // A third argument that does not evaluate to a q4e yields an empty parameter map.
        if (paramsValue instanceof q4e) {
            map = tfe.d((q4e) paramsValue);
        } else {
            map = new HashMap<>();
        }
        h2e host = this.host;
        host.getClass();
        HashMap hashMap = new HashMap();
        // each parameter is combined with the value already stored under the same key
        for (String key : (Set<String>) map.keySet()) {
            HashMap previous = host.a.c;
            // For each key, m2e.a receives the key, the value already stored under it in host.a.c
            // (or null if absent), and the new value.
            hashMap.put(key, m2e.a(key, previous.containsKey(key) ? previous.get(key) : null, map.get(key)));
        }
        host.c.add(new m2e(string, timestamp, hashMap));
        return u4e.e;
    }
}
