/*
 * Solver variable with an ordinal, a value, a nine-slot coefficient vector and a list of client
 * rows that reference it. setConstant and updateClientRows notify each client row registered at
 * entry and then reset the count. A variable therefore has to be re-registered through
 * addClientRow before it is notified again. reset returns the ordinal, flags, counts, value and
 * coefficients to their defaults.
 */
package solver;

import java.util.Arrays;

public final class Variable implements Comparable {
    public int ordinal = -1;
    public int lastRowIndex = -1;
    public float value;
    public final float[] tmpValues = new float[9];
    public final float[] coefficients = new float[9];
    public Row[] clientRows = new Row[16];
    public int clientCount = 0;
    public int usageCount = 0;
    public int kind = 0;
    public int category;
    public boolean constant = false;
    public boolean inRow;

    public Variable(int category) {
        this.category = category;
    }

    /**
     * Identity duplicates are ignored; when full, the array doubles, from 16 to 32.
     */
    public final void addClientRow(Row row) {
        for (int i = 0; i < this.clientCount; i++) {
            if (this.clientRows[i] == row) {
                return;
            }
        }

        if (this.clientCount >= this.clientRows.length) {
            this.clientRows = Arrays.copyOf(this.clientRows, this.clientRows.length * 2);
        }

        this.clientRows[this.clientCount] = row;
        this.clientCount = this.clientCount + 1;
    }

    /**
     * Shifts later rows left; a row that is not present changes nothing.
     */
    public final void removeClientRow(Row row) {
        for (int i = 0; i < this.clientCount; i++) {
            if (this.clientRows[i] == row) {
                for (int j = i; j < this.clientCount - 1; j++) {
                    this.clientRows[j] = this.clientRows[j + 1];
                }

                this.clientCount = this.clientCount - 1;
                return;
            }
        }
    }

    public final void reset() {
        category = 5;
        kind = 0;
        ordinal = -1;
        lastRowIndex = -1;
        value = 0f;
        constant = false;
        for (int i = 0; i < this.clientCount; i++) {
            this.clientRows[i] = null;
        }

        this.clientCount = 0;
        this.usageCount = 0;
        this.inRow = false;
        Arrays.fill(this.coefficients, 0f);
    }

    /**
     * Orders by the difference of ordinals alone, so equal ordinals compare as equal.
     */
    @Override
    public final int compareTo(Object o) {
        Variable variable = (Variable) o;
        return this.ordinal - variable.ordinal;
    }

    /**
     * The loop bound is the count at entry. Afterwards only the count is reset; the array slots
     * keep their old references until overwritten.
     */
    public final void setConstant(LinearSystem system, float value) {
        this.value = value;
        this.constant = true;
        int clientCount = this.clientCount;
        this.lastRowIndex = -1;
        for (int i = 0; i < clientCount; i++) {
            this.clientRows[i].updateFromVariable(system, this, false);
        }

        this.clientCount = 0;
    }

    /**
     * Works like setConstant but passes the substituted row to each client's updateFromRow, which
     * ObjectiveRow implements.
     */
    public final void updateClientRows(LinearSystem system, Row row) {
        int clientCount = this.clientCount;

        for (int i = 0; i < clientCount; i++) {
            this.clientRows[i].updateFromRow(system, row, false);
        }

        this.clientCount = 0;
    }

    public final String toString() {
        return "" + this.ordinal;
    }
}
