package model;

/**
 * One calculation-history row (MST_History or MST_HistoryAdvanceEmi). In history lists, id is the
 * row number shown and common the HTML summary; a restored row fills the other fields.
 */
public class Article {
    /**
     * This is the row number shown in a list, not necessarily the HistoryID stored.
     */
    public int id;
    public String common;
    public String amount;
    public String interest;
    public String tenure;
    public String emi;
    public String typeOfTenure;
    public String currencyType;
    /**
     * These fields have columns only in MST_HistoryAdvanceEmi.
     */
    public String processingFees;
    public String isProcessingRs;
    public String gst;
    public String isReduceInterest;
    public String isEmiArrears;
}
