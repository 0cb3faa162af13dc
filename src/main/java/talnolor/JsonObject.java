/*
 * JSON object node whose members map holds name-to-element pairs. Two objects are equal when their
 * member maps are equal, and the hash comes from the same map, so the two stay consistent.
 */
package talnolor;

public final class JsonObject extends JsonElement {
    public final LinkedTreeMap<String, JsonElement> members = new LinkedTreeMap<>(false);

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof JsonObject) && ((JsonObject) obj).members.equals(this.members));
    }

    @Override
    public final int hashCode() {
        return this.members.hashCode();
    }

    public final JsonElement get(String str) {
        // Returns null when no member has this name.
        return this.members.get(str);
    }
}
