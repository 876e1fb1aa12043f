/*
 * Mutable record of one saved loan calculation, with amounts and rates held as text.
 */
package emi.ui;

public final class LoanHistoryEntry {
    public String interestRate;
    public String loanName;
    public String loanType;
    public String principal;
    public String emiAmount;
    public String time;
    public int tenureType;
}
