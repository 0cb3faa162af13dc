/*
 * Function whose stored kind picks what is read from the input. Kind 0 returns the alias of a
 * SmartLocationCandidateImpl, and kind 1 returns an ItemDistance's candidateName. Any other value
 * returns a TariffList's externalLink.
 */
package talnolor;

import de.talnolor.data.history.SmartLocationCandidateImpl;
import de.talnolor.tariff.TariffList;

public final class FieldExtractor implements UnaryFunction {

    public final int kind;

    public FieldExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0:
                SmartLocationCandidateImpl candidate = (SmartLocationCandidateImpl) input;
                // A null candidate yields null instead of throwing.
                return candidate != null ? candidate.getAlias() : null;
            case 1:
                // Unlike the other branches, this one dereferences the input without a null check.
                return ((ItemDistance) input).candidateName;
            default:
                TariffList it = (TariffList) input;
                return it != null ? it.externalLink : null;
        }
    }
}
