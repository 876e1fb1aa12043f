package model;

/**
 * One stored loan comparison (MST_ComparsionLoan): the two loans' amounts, rates, tenures and EMI
 * types.
 */
public class ComparisonLoan {
    public String amount1;
    public String amount2;
    public String interest1;
    public String interest2;
    public String tenure1;
    public String tenure2;
    public String emiType1;
    public String emiType2;
    /**
     * The table has one CurrencyType column, so both loans share this currency.
     */
    public String currencyType;
}
