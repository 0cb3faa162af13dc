/*
 * Immutable set of 28 brand colors, each a long, with value equality, a hash and a readable
 * string. Fields, constructor parameters, the equals checks, the hash steps and the toString parts
 * all follow one fixed order, from lyft through sigo. Comparison and formatting of each value go
 * through ColorValues, while hashing uses Long.hashCode on the raw long. Adding a brand means
 * touching the field list, the constructor, equals, hashCode and toString together; leaving one
 * out makes instances that differ only in that brand compare, hash or print alike.
 */
package talnolor;

public final class DesignSystemGlobalColorsBrands {
    /**
     * One long color value per brand; all are final and set once by the constructor, so an
     * instance never changes after it is built.
     */
    public final long lyft;
    public final long uber;
    public final long lime;
    public final long limeBike;
    public final long tier;
    public final long car2go;
    public final long nextBike;
    public final long stadtmobil;
    public final long taxiDeutschland;
    public final long emobil;
    public final long callABike;
    public final long bookNdriveFix;
    public final long bookNdriveFree;
    public final long cambio;
    public final long shareNow;
    public final long emmy;
    public final long flinkster;
    public final long donkeyRepublic;
    public final long sixt;
    public final long bird;
    public final long circ;
    public final long voi;
    public final long publiBike;
    public final long bond;
    public final long mobility;
    public final long stadtRad;
    public final long swapfiets;
    public final long sigo;

    /**
     * The 28 long parameters go to the fields of the same name. Since every parameter has the same
     * type, passing two brands in the wrong positions still compiles and swaps their colors
     * without any error, so callers must follow this exact order.
     */
    public DesignSystemGlobalColorsBrands(
            long lyft,
            long uber,
            long lime,
            long limeBike,
            long tier,
            long car2go,
            long nextBike,
            long stadtmobil,
            long taxiDeutschland,
            long emobil,
            long callABike,
            long bookNdriveFix,
            long bookNdriveFree,
            long cambio,
            long shareNow,
            long emmy,
            long flinkster,
            long donkeyRepublic,
            long sixt,
            long bird,
            long circ,
            long voi,
            long publiBike,
            long bond,
            long mobility,
            long stadtRad,
            long swapfiets,
            long sigo) {
        // Plain field copies with no checks; any long value is accepted.
        this.lyft = lyft;
        this.uber = uber;
        this.lime = lime;
        this.limeBike = limeBike;
        this.tier = tier;
        this.car2go = car2go;
        this.nextBike = nextBike;
        this.stadtmobil = stadtmobil;
        this.taxiDeutschland = taxiDeutschland;
        this.emobil = emobil;
        this.callABike = callABike;
        this.bookNdriveFix = bookNdriveFix;
        this.bookNdriveFree = bookNdriveFree;
        this.cambio = cambio;
        this.shareNow = shareNow;
        this.emmy = emmy;
        this.flinkster = flinkster;
        this.donkeyRepublic = donkeyRepublic;
        this.sixt = sixt;
        this.bird = bird;
        this.circ = circ;
        this.voi = voi;
        this.publiBike = publiBike;
        this.bond = bond;
        this.mobility = mobility;
        this.stadtRad = stadtRad;
        this.swapfiets = swapfiets;
        this.sigo = sigo;
    }

    /**
     * Two instances are equal when every brand color matches under ColorValues.areEqual. The
     * checks run in declaration order and return false at the first mismatch, so a difference in
     * lyft is found after one comparison while a difference in sigo needs all 28.
     */
    @Override
    public final boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }
        // Also rejects null, since instanceof is false for null; the class is final, so no
        // subclass can make the check asymmetric.
        if (!(otherObject instanceof DesignSystemGlobalColorsBrands)) {
            return false;
        }

        DesignSystemGlobalColorsBrands other = (DesignSystemGlobalColorsBrands) otherObject;
        // ColorValues.areEqual decides what counts as the same color; this method never compares
        // the longs with == directly.
        if (!ColorValues.areEqual(this.lyft, other.lyft)) {
            return false;
        }
        if (!ColorValues.areEqual(this.uber, other.uber)) {
            return false;
        }
        if (!ColorValues.areEqual(this.lime, other.lime)) {
            return false;
        }
        if (!ColorValues.areEqual(this.limeBike, other.limeBike)) {
            return false;
        }
        if (!ColorValues.areEqual(this.tier, other.tier)) {
            return false;
        }
        if (!ColorValues.areEqual(this.car2go, other.car2go)) {
            return false;
        }
        if (!ColorValues.areEqual(this.nextBike, other.nextBike)) {
            return false;
        }
        if (!ColorValues.areEqual(this.stadtmobil, other.stadtmobil)) {
            return false;
        }
        if (!ColorValues.areEqual(this.taxiDeutschland, other.taxiDeutschland)) {
            return false;
        }
        if (!ColorValues.areEqual(this.emobil, other.emobil)) {
            return false;
        }
        if (!ColorValues.areEqual(this.callABike, other.callABike)) {
            return false;
        }
        if (!ColorValues.areEqual(this.bookNdriveFix, other.bookNdriveFix)) {
            return false;
        }
        if (!ColorValues.areEqual(this.bookNdriveFree, other.bookNdriveFree)) {
            return false;
        }
        if (!ColorValues.areEqual(this.cambio, other.cambio)) {
            return false;
        }
        if (!ColorValues.areEqual(this.shareNow, other.shareNow)) {
            return false;
        }
        if (!ColorValues.areEqual(this.emmy, other.emmy)) {
            return false;
        }
        if (!ColorValues.areEqual(this.flinkster, other.flinkster)) {
            return false;
        }
        if (!ColorValues.areEqual(this.donkeyRepublic, other.donkeyRepublic)) {
            return false;
        }
        if (!ColorValues.areEqual(this.sixt, other.sixt)) {
            return false;
        }
        if (!ColorValues.areEqual(this.bird, other.bird)) {
            return false;
        }
        if (!ColorValues.areEqual(this.circ, other.circ)) {
            return false;
        }
        if (!ColorValues.areEqual(this.voi, other.voi)) {
            return false;
        }
        if (!ColorValues.areEqual(this.publiBike, other.publiBike)) {
            return false;
        }
        if (!ColorValues.areEqual(this.bond, other.bond)) {
            return false;
        }
        if (!ColorValues.areEqual(this.mobility, other.mobility)) {
            return false;
        }
        if (!ColorValues.areEqual(this.stadtRad, other.stadtRad)) {
            return false;
        }
        if (!ColorValues.areEqual(this.swapfiets, other.swapfiets)) {
            return false;
        }
        if (!ColorValues.areEqual(this.sigo, other.sigo)) {
            return false;
        }

        // Reached only after all 28 comparisons succeed.
        return true;
    }

    /**
     * Folds the 28 values into one int with the multiplier 31, in the same order as equals, so two
     * instances whose longs are all identical always hash alike. Reordering the steps changes
     * every hash, and a field dropped from here would no longer affect the hash.
     */
    @Override
    public final int hashCode() {
        int stability = ColorValues.stability;
        // Long.hashCode xors the high and low 32 bits; for lyft equal to 5 it gives 5, so result
        // starts at 155 before uber is folded in.
        int result = Long.hashCode(this.lyft) * 31;
        result = HashCodes.combineLong(result, 31, this.uber);
        result = HashCodes.combineLong(result, 31, this.lime);
        result = HashCodes.combineLong(result, 31, this.limeBike);
        result = HashCodes.combineLong(result, 31, this.tier);
        result = HashCodes.combineLong(result, 31, this.car2go);
        result = HashCodes.combineLong(result, 31, this.nextBike);
        result = HashCodes.combineLong(result, 31, this.stadtmobil);
        result = HashCodes.combineLong(result, 31, this.taxiDeutschland);
        result = HashCodes.combineLong(result, 31, this.emobil);
        result = HashCodes.combineLong(result, 31, this.callABike);
        result = HashCodes.combineLong(result, 31, this.bookNdriveFix);
        result = HashCodes.combineLong(result, 31, this.bookNdriveFree);
        result = HashCodes.combineLong(result, 31, this.cambio);
        result = HashCodes.combineLong(result, 31, this.shareNow);
        result = HashCodes.combineLong(result, 31, this.emmy);
        result = HashCodes.combineLong(result, 31, this.flinkster);
        result = HashCodes.combineLong(result, 31, this.donkeyRepublic);
        result = HashCodes.combineLong(result, 31, this.sixt);
        result = HashCodes.combineLong(result, 31, this.bird);
        result = HashCodes.combineLong(result, 31, this.circ);
        result = HashCodes.combineLong(result, 31, this.voi);
        result = HashCodes.combineLong(result, 31, this.publiBike);
        result = HashCodes.combineLong(result, 31, this.bond);
        // The mobility step is written out inline: its hash is added to the running result and the
        // sum is multiplied by 31.
        result = (Long.hashCode(this.mobility) + result) * 31;
        result = HashCodes.combineLong(result, 31, this.stadtRad);
        result = HashCodes.combineLong(result, 31, this.swapfiets);

        // The last value's hash is added without a further multiply by 31, which ends the fold.
        return Long.hashCode(this.sigo) + result;
    }

    /**
     * Formats all 28 colors with ColorValues.format first, then joins them as name=value pairs in
     * declaration order inside the class name and parentheses.
     */
    @Override
    public final String toString() {
        String lyft = ColorValues.format(this.lyft);
        String uber = ColorValues.format(this.uber);
        String lime = ColorValues.format(this.lime);
        String limeBike = ColorValues.format(this.limeBike);
        String tier = ColorValues.format(this.tier);
        String car2go = ColorValues.format(this.car2go);
        String nextBike = ColorValues.format(this.nextBike);
        String stadtmobil = ColorValues.format(this.stadtmobil);
        String taxiDeutschland = ColorValues.format(this.taxiDeutschland);
        String emobil = ColorValues.format(this.emobil);
        String callABike = ColorValues.format(this.callABike);
        String bookNdriveFix = ColorValues.format(this.bookNdriveFix);
        String bookNdriveFree = ColorValues.format(this.bookNdriveFree);
        String cambio = ColorValues.format(this.cambio);
        String shareNow = ColorValues.format(this.shareNow);
        String emmy = ColorValues.format(this.emmy);
        String flinkster = ColorValues.format(this.flinkster);
        String donkeyRepublic = ColorValues.format(this.donkeyRepublic);
        String sixt = ColorValues.format(this.sixt);
        String bird = ColorValues.format(this.bird);
        String circ = ColorValues.format(this.circ);
        String voi = ColorValues.format(this.voi);
        String publiBike = ColorValues.format(this.publiBike);
        String bond = ColorValues.format(this.bond);
        String mobility = ColorValues.format(this.mobility);
        String stadtRad = ColorValues.format(this.stadtRad);
        String swapfiets = ColorValues.format(this.swapfiets);
        String sigo = ColorValues.format(this.sigo);

        // Every label but the first carries a leading comma and space, so the text reads lyft=...,
        // uber=..., and ends with sigo=... and a closing parenthesis.
        return "DesignSystemGlobalColorsBrands(" + "lyft="
                + lyft
                + ", uber="
                + uber
                + ", lime="
                + lime
                + ", limeBike="
                + limeBike
                + ", tier="
                + tier
                + ", car2go="
                + car2go
                + ", nextBike="
                + nextBike
                + ", stadtmobil="
                + stadtmobil
                + ", taxiDeutschland="
                + taxiDeutschland
                + ", emobil="
                + emobil
                + ", callABike="
                + callABike
                + ", bookNdriveFix="
                + bookNdriveFix
                + ", bookNdriveFree="
                + bookNdriveFree
                + ", cambio="
                + cambio
                + ", shareNow="
                + shareNow
                + ", emmy="
                + emmy
                + ", flinkster="
                + flinkster
                + ", donkeyRepublic="
                + donkeyRepublic
                + ", sixt="
                + sixt
                + ", bird="
                + bird
                + ", circ="
                + circ
                + ", voi="
                + voi
                + ", publiBike="
                + publiBike
                + ", bond="
                + bond
                + ", mobility="
                + mobility
                + ", stadtRad="
                + stadtRad
                + ", swapfiets="
                + swapfiets
                + ", sigo="
                + sigo
                + ")";
    }
}
