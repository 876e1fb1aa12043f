/*
 * A plain holder of text fields with no behaviour. newEmi has no matching column in
 * MST_CheckEligiblity_History.
 */
package model;

/**
 * One home-loan eligibility calculation, as shown, shared and stored in MST_CheckEligiblity_History.
 */
public class EligibilityEntry {
    public String salary;
    public String salaryPercent;
    public String eligibleEmi;
    public String existingEmi;
    public String newPossibleEmi;
    public String interestRate;
    public String year;
    public String propertyValue;
    public String propertyPercent;
    public String agreementValue;
    public String agreementPercent;
    public String loanBasedOnSalary;
    public String loanBasedOnProperty;
    public String loanBasedOnAgreement;
    public String minimum;
    public String newEmi;
}
