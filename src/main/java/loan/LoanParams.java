/*
 * Plain holder of one loan's rate, payment, interest, principal, total and months.
 */
package loan;

public final class LoanParams {
    public double interestRate;
    public double monthlyPayment;
    public double totalInterest;
    public double principalAmount;
    public double totalPayable;
    public int months;
}
