package model;

import java.util.Date;

/**
 * One monthly row of a repayment schedule: the month (as a date, or as dateLabel text), the parts
 * of that instalment, the balance left and the running totals.
 */
public class Statement {
    public Date date;
    public String dateLabel;
    /**
     * Amounts are kept as text, so any arithmetic on them has to parse them back first.
     */
    public String principal;
    public String interest;
    public String gst;
    public String emi;
    public String balance;
    public String totalPaid;
    public String totalPrincipal;
    public String totalInterest;
}
