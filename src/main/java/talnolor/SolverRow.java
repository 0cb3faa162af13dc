/*
 * One row of a linear constraint system: a pivot variable, a constant, and coefficients kept in a
 * Tableau; toString renders it as pivot = constant followed by signed terms. The builder methods
 * fill coefficients for greater-than and lower-than constraints. pickPivotCandidate chooses a
 * variable and pivot solves the row for it. The substitute methods fold known variables or other
 * rows into this one. When substitution empties the tableau, the row is marked solved and the
 * container's changed flag is set.
 */
package talnolor;

import java.util.ArrayList;

public class SolverRow implements ConstraintWidgetContainer.Solver {

    public SolverVariable pivotVariable = null;
    public float constant = 0;

    public final ArrayList<SolverVariable> variables = new ArrayList<>();

    /**
     * Set by substitution once no terms remain.
     */
    public boolean solved = false;

    /**
     * The VariableCache constructor creates a LinkedTableau here; the no-argument constructor
     * leaves it null, so it must be assigned before any method uses it.
     */
    public Tableau tableau;

    public SolverRow() {}

    /**
     * Coefficient storage for one row, offering indexed access for iteration plus lookup, update
     * and removal by variable.
     */
    public interface Tableau {

        void clear();

        int size();

        SolverVariable getVariable(int index);

        float getCoefficientAt(int index);

        float getCoefficient(SolverVariable v);

        void addToVariable(SolverVariable v, float value);

        void scaleRow(float value);

        void addVariable(SolverVariable v, float value, boolean removeFromValue);

        boolean containsVariable(SolverVariable v);

        float getCoefficientAndRemove(SolverVariable v, boolean removeFromRow);

        float addRowContribution(SolverRow row, boolean target);

        void normalize();
    }

    @Override
    public SolverVariable selectPivot(boolean[] exclude) {
        // Delegates with no variable to ignore.
        return pickPivotCandidate(exclude, null);
    }

    public final void addSingleError(ConstraintWidgetContainer container, int sign) {
        // Adds two fresh error variables from the container, with coefficients +1 and -1.
        tableau.addToVariable(container.createErrorVariable(sign), 1);
        tableau.addToVariable(container.createErrorVariable(sign), -1);
    }

    public final void addGreaterThanRow(SolverVariable variableA, SolverVariable slack, SolverVariable error, int value) {
        // A negative value flips every coefficient sign and stores its magnitude as the constant;
        // for example, -5 gives constant 5 and coefficients +1, -1, -1. Zero leaves the constant
        // unchanged.
        int sign = 0;
        if (value != 0) {
            if (value < 0) {
                sign = 1;
                value *= -1;
            }
            constant = (float) value;
        }
        if (sign == 0) {
            tableau.addToVariable(variableA, -1);
            tableau.addToVariable(slack, 1);
            tableau.addToVariable(error, 1);
        } else {
            tableau.addToVariable(variableA, 1);
            tableau.addToVariable(slack, -1);
            tableau.addToVariable(error, -1);
        }

    }

    public final void addLowerThanRow(SolverVariable variableA, SolverVariable slack, SolverVariable error, int value) {
        int sign = 0;
        if (value != 0) {
            if (value < 0) {
                sign = 1;
                value *= -1;
            }
            constant = (float) value;
        }
        // Differs from addGreaterThanRow only in the error sign: value 5 gives constant 5 and
        // coefficients -1, +1, -1.
        if (sign == 0) {
            tableau.addToVariable(variableA, -1);
            tableau.addToVariable(slack, 1);
            tableau.addToVariable(error, -1);
        } else {
            tableau.addToVariable(variableA, 1);
            tableau.addToVariable(slack, -1);
            tableau.addToVariable(error, 1);
        }
    }

    public boolean isEmpty() {
        // Empty means no pivot, a zero constant and no terms.
        return pivotVariable == null && constant == 0 && tableau.size() == 0;
    }

    public final SolverVariable pickPivotCandidate(boolean[] exclude, SolverVariable ignore) {
        int count = tableau.size();
        SolverVariable chosen = null;
        float bestCoeff = 0f;
        // Only negative coefficients on SLACK or ERROR variables qualify, and the most negative
        // one wins. A strict comparison keeps the earlier index on ties, and null is returned when
        // nothing qualifies.
        for (int i = 0; i < count; i++) {
            float coeff = tableau.getCoefficientAt(i);
            if (coeff < 0) {
                SolverVariable v = tableau.getVariable(i);
                // exclude is indexed by variable id, so it must be longer than the largest id it
                // is checked with.
                if (exclude != null && exclude[v.id]) {
                    continue;
                }
                if (v == ignore) {
                    continue;
                }
                if (v.type == SolverVariable.Type.SLACK || v.type == SolverVariable.Type.ERROR) {
                    if (coeff < bestCoeff) {
                        bestCoeff = coeff;
                        chosen = v;
                    }
                }
            }
        }
        return chosen;
    }

    /**
     * Makes the given variable the pivot of this row.
     *
     * @param v Pivot candidate
     */
    public final void pivot(SolverVariable v) {
        // The old pivot goes back into the terms with coefficient -1 and loses its row index.
        if (pivotVariable != null) {
            tableau.addToVariable(pivotVariable, -1);
            pivotVariable.index = -1;
            pivotVariable = null;
        }

        // The new pivot's coefficient is removed and negated; for example, -2 gives amount 2, so
        // constant 6 becomes 3 and scaleRow is called with 2.
        float amount = tableau.getCoefficientAndRemove(v, true) * -1;
        pivotVariable = v;
        // A coefficient of -1 needs no rescaling.
        if (amount == 1) {
            return;
        }

        constant = constant / amount;
        tableau.scaleRow(amount);
    }

    /**
     * Substitutes the given variable with its value.
     */
    public final void substituteVariable(ConstraintWidgetContainer container, SolverVariable variable, boolean completeSubstitution) {
        // Only variables marked inRow are substituted; a null variable is ignored.
        if (variable != null && variable.inRow) {
            float amount = tableau.getCoefficient(variable);
            // Folds the known value into the constant; for example, coefficient 3 and value 4 add
            // 12.
            constant += amount * variable.value;
            tableau.getCoefficientAndRemove(variable, completeSubstitution);
            // On full substitution, this row is registered through the variable's addRowReference.
            if (completeSubstitution) {
                variable.addRowReference(this);
            }

            // With no terms left, the row is marked solved and the container is flagged.
            if (tableau.size() == 0) {
                solved = true;
                container.changed = true;
            }
        }
    }

    public void substituteRow(ConstraintWidgetContainer container, SolverRow row, boolean completeSubstitution) {
        // The returned amount multiplies the other row's constant; for example, amount 2 and
        // constant 5 add 10.
        float amount = tableau.addRowContribution(row, completeSubstitution);
        constant += amount * row.constant;
        if (completeSubstitution) {
            // With completeSubstitution, the other row must have a pivot, or this line throws
            // NullPointerException.
            row.pivotVariable.addRowReference(this);
        }

        // Unlike substituteVariable, this marks the row solved only when it already has a pivot.
        if ((pivotVariable != null) && (tableau.size() == 0)) {
            solved = true;
            container.changed = true;
        }

    }

    @Override
    public String toString() {
        // Pivot x, constant 5 and terms y at -1 and z at 2 render as "x = 5.0 - y + 2.0 z".
        String result = "";
        if (pivotVariable == null) {
            result += "0";
        } else {
            result += pivotVariable;
        }
        result += " = ";

        boolean addedvar = false;
        if (constant != 0) {
            result += constant;
            addedvar = true;
        }

        int count = tableau.size();
        for (int i = 0; i < count; i++) {
            SolverVariable v = tableau.getVariable(i);
            if (v == null) {
                continue;
            }
            float amount = tableau.getCoefficientAt(i);
            if (amount == 0) {
                continue;
            }
            String name = v.toString();

            // The first printed term gets a bare "- " prefix or none; later terms get " + " or " -
            // ", with the magnitude printed afterwards.
            if (!addedvar) {
                if (amount < 0) {
                    result += "- ";
                    amount *= -1;
                }
            } else {
                if (amount > 0) {
                    result += " + ";
                } else {
                    result += " - ";
                    amount *= -1;
                }
            }

            // A coefficient of magnitude 1 prints the variable name alone.
            if (amount == 1) {
                result += name;
            } else {
                result += amount + " " + name;
            }

            addedvar = true;
        }
        // With no constant and no nonzero terms, the right side prints as 0.0.
        if (!addedvar) {
            result += "0.0";
        }
        return result;
    }

    public SolverRow(VariableCache cache) {
        tableau = new LinkedTableau(this, cache);
    }
}
