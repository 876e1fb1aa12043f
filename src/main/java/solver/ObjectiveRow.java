/*
 * Objective row of a linear solver whose variables each carry a nine-slot coefficient vector, read
 * from slot 8 down as most significant. updateFromRow substitutes a pivot row into the objective.
 * addVariable and removeVariable keep the array and each variable's inRow flag in step, and
 * pickPivot chooses a variable to pivot on. The single pivotCandidate accessor is a shared cursor
 * whose variable is overwritten by updateFromRow, pickPivot and toString.
 */
package solver;

import goal.VariableAccessor;

import java.util.Arrays;

public final class ObjectiveRow extends Row {
    public Variable[] variables;
    public Variable[] temp;
    public int size;
    public VariableAccessor pivotCandidate;

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    /**
     * For each entry of the row, the entry's amount times the pivot's vector is added to that
     * variable's vector, and slots under 0.0001 in size snap to 0. A variable already in the row
     * whose slots all end at 0 is dropped; one not in the row gets pivot × amount and is added.
     * The row constant, scaled by each amount, accumulates into this constant, and the pivot is
     * removed last. A row with no pivot changes nothing.
     */
    @Override
    public final void updateFromRow(LinearSystem system, Row row, boolean removeFromDefinition) {
        Variable pivot = row.pivot;
        if (pivot != null) {
            RowVariables rowVariables = row.rowVars;
            int currentSize = rowVariables.size();
            for (int i = 0; i < currentSize; i++) {
                Variable v = rowVariables.getVariable(i);
                float amount = rowVariables.valueAt(i);
                VariableAccessor cv = this.pivotCandidate;
                cv.variable = v;
                if (v.inRow) {
                    // Stays true only while every slot has snapped to 0; one surviving slot keeps
                    // the variable in the row.
                    boolean added = true;
                    for (int j = 0; j < 9; j++) {
                        float[] arr = ((Variable) cv.variable).coefficients;
                        float f = arr[j] + (pivot.coefficients[j] * amount);
                        arr[j] = f;
                        if (Math.abs(f) < 0.0001F) {
                            ((Variable) cv.variable).coefficients[j] = 0f;
                        } else {
                            added = false;
                        }
                    }

                    if (added) {
                        ((ObjectiveRow) this.pivotCandidate.row).removeVariable((Variable) this.pivotCandidate.variable);
                    }
                } else {
                    for (int j = 0; j < 9; j++) {
                        float aEpsilon;
                        float aVar = pivot.coefficients[j];
                        if (aVar != 0f) {
                            aEpsilon = aVar * amount;
                            if (Math.abs(aEpsilon) < 0.0001F) {
                                aEpsilon = 0f;
                            }
                        } else {
                            aEpsilon = 0f;
                        }
                        ((Variable) cv.variable).coefficients[j] = aEpsilon;
                    }
                    addVariable(v);
                }
                this.constant += row.constant * amount;
            }

            removeVariable(pivot);
        }
    }

    /**
     * Appends the variable and re-sorts through temp with VariableComparator only when the new
     * ordinal is lower than the previous last one. When the array is full, variables doubles and
     * temp is rebuilt at twice that size, so 128 gives 256 and 512. Registering this row as a
     * client lets later updates reach it.
     */
    public final void addVariable(Variable v) {
        if (this.size + 1 > variables.length) {
            variables = Arrays.copyOf(variables, variables.length * 2);
            temp = Arrays.copyOf(variables, variables.length * 2);
        }
        Variable[] vars = variables;
        int size = this.size;
        vars[size] = v;
        this.size = size + 1;
        int i;
        if (this.size > 1 && this.variables[this.size - 2].ordinal > v.ordinal) {
            for (i = 0; i < this.size; i++) {
                temp[i] = variables[i];
            }

            Arrays.sort(temp, 0, this.size, new VariableComparator(this, 0));
            for (i = 0; i < this.size; i++) {
                variables[i] = temp[i];
            }
        }

        v.inRow = true;
        v.addClientRow(this);
    }

    /**
     * Identity search with a left shift. An absent variable changes nothing, and the variable's
     * client-row entry is left in place.
     */
    public final void removeVariable(Variable variable) {
        for (int i = 0; i < this.size; i++) {
            if (this.variables[i] == variable) {
                for (int j = i; j < this.size - 1; j++) {
                    variables[j] = variables[j + 1];
                }
                this.size = this.size - 1;
                variable.inRow = false;
                return;
            }
        }
    }

    // Picks the allowed candidate with the smallest coefficients, compared from the highest index down
    @Override
    public final Variable pickPivot(boolean[] pivotsBlacklist) {
        // Only variables whose ordinal is not blacklisted compete. The first is taken only if its
        // highest nonzero slot is negative. Later ones replace it when smaller at the first
        // differing slot from 8 down, so ties keep the earlier one. For example, slots 8 and 7 of
        // (0, −2) and (0, −5) pick the second.
        int pivot_index = -1;
        for (int i = 0; i < this.size; i++) {
            Variable candidate = variables[i];
            if (!pivotsBlacklist[candidate.ordinal]) {
                pivotCandidate.variable = candidate;
                if (pivot_index == -1) {
                    for (int j = 8; j >= 0; j--) {
                        float value = ((Variable) pivotCandidate.variable).coefficients[j];
                        if (value > 0) {
                            break;
                        }
                        if (value < 0) {
                            pivot_index = i;
                            break;
                        }
                    }
                } else {
                    Variable v = variables[pivot_index];
                    int j = 8;
                    while (true) {
                        if (j >= 0) {
                            if (v.coefficients[j] == ((Variable) pivotCandidate.variable).coefficients[j]) {
                                j--;
                                continue;
                            }
                            if (((Variable) pivotCandidate.variable).coefficients[j] < v.coefficients[j]) {
                                pivot_index = i;
                            }
                        }
                        break;
                    }
                }
            }
        }

        // Reached when no allowed variable has a negative leading slot.
        if (pivot_index == -1) {
            return null;
        }
        return variables[pivot_index];
    }

    @Override
    public final String toString() {
        String result = " goal -> (" + this.constant + ") : ";

        for (int i = 0; i < this.size; i++) {
            Variable v = variables[i];
            pivotCandidate.variable = v;
            result = result + this.pivotCandidate + " ";
        }

        return result;
    }

    /**
     * Both arrays start with room for 128 variables, and the accessor is bound to this row.
     */
    public ObjectiveRow(cache.SolverCache arrayRow) {
        super(arrayRow);
        variables = new Variable[128];
        temp = new Variable[128];
        pivotCandidate = new VariableAccessor(this);
    }
}
