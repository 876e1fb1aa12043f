package model;

/**
 * One yearly row of a repayment schedule: the year (period), the sums paid in it, the balance at
 * its end and the running totals.
 */
public class StatementLine {
    public String period;
    /**
     * Amounts are held as text, as in Statement.
     */
    public String principal;
    public String interest;
    public String gst;
    public String payment;
    public String balance;
    public String totalPaid;
    public String totalPrincipal;
    public String totalInterest;
}
