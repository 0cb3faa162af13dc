/*
 * Mutable snapshot of a notification person, with conversion to and from android.app.Person.
 * Equality and hashing use the key when it is set, and otherwise name text, uri, bot and
 * important; the icon takes no part in either. PersonConverter copies each field across and
 * converts the icon through IconCompat.
 */
package talnolor;

import android.app.Person;
import android.graphics.drawable.Icon;

import androidx.core.graphics.drawable.IconCompat;

import java.util.Objects;

public final class PersonData {
    public CharSequence name;
    public IconCompat icon;
    public String uri;
    public String key;
    public boolean bot;
    public boolean important;

    @Override
    public final boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof PersonData)) {
            return false;
        }
        final PersonData oP = (PersonData) o;
        // The other fields are compared only when both keys are null. Otherwise equality is plain
        // key equality, so a person with a key never equals one without a key.
        if (this.key == null && oP.key == null) {
            return (
                    Objects.equals(Objects.toString(this.name), Objects.toString(oP.name)) &&
                            Objects.equals(this.uri, oP.uri) &&
                            Objects.equals(Boolean.valueOf(this.bot), Boolean.valueOf(oP.bot)) &&
                            Objects.equals(Boolean.valueOf(this.important), Boolean.valueOf(oP.important)));
        }
        return Objects.equals(this.key, oP.key);
    }

    @Override
    public final int hashCode() {
        // Mirrors equals: a person with a key hashes by the key alone, keeping equal objects on
        // equal hashes.
        if (this.key != null) {
            return this.key.hashCode();
        }
        return Objects.hash(Objects.toString(this.name), this.uri, Boolean.valueOf(this.bot), Boolean.valueOf(this.important));
    }

    public static final class PersonConverter {

        public static PersonData fromPerson(final Person person) {
            final CharSequence name = person.getName();
            IconCompat icon = null;
            if (person.getIcon() != null) {
                // The platform icon is taken over as it is (a resource, URI or bitmap icon).
                icon = IconCompat.createFromIcon(person.getIcon());
            }
            final PersonData aPerson = new PersonData();
            aPerson.name = name;
            aPerson.icon = icon;
            aPerson.uri = person.getUri();
            aPerson.key = person.getKey();
            aPerson.bot = person.isBot();
            aPerson.important = person.isImportant();

            return aPerson;
        }

        /**
         * A null icon is passed to the builder as null; every other field is copied as it is.
         */
        public static Person toPerson(final PersonData p) {
            final Person.Builder builder = new Person.Builder();
            builder.setName(p.name);

            Icon icon = null;
            if (p.icon != null) {
                final IconCompat iconCompat = p.icon;
                icon = iconCompat.toIcon(null);
            }
            builder.setIcon(icon);
            builder.setUri(p.uri);
            builder.setKey(p.key);
            builder.setBot(p.bot);
            builder.setImportant(p.important);
            return builder.build();
        }
    }
}
