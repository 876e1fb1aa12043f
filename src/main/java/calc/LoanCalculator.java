package calc;

import loan.LoanParams;

/**
 * One loan of the moratorium screen: principal, yearly rate (%) and EMI, and the tenure in months,
 * which calculate() works out when it is 0 (the months the EMI takes to repay the principal, the
 * last one smaller).
 */
public final class LoanCalculator {
    /** Longest repayment looked at, in months. */
    private static final int MAX_MONTHS = 1200;

    public double principal;
    public double tenure;
    public double rate;
    public double emi;

    /** A new loan whose tenure is still to be worked out. */
    public void setInputs(double principal, double emi, double rate) {
        this.principal = principal;
        this.emi = emi;
        this.rate = rate;
        this.tenure = 0;
    }

    public LoanParams calculate() {
        double monthlyRate = rate / 12.0 / 100.0;
        double totalPaid;
        if (tenure == 0) {
            double balance = principal;
            int months = 0;
            totalPaid = 0;
            // The loop stops once less than 0.005 remains, treating the loan as repaid. It also
            // stops at MAX_MONTHS, so an EMI no larger than the interest ends at 1200 months with
            // a balance still left.
            while (balance > 0.005 && months < MAX_MONTHS) {
                // The last payment is only what is owed. Example: balance 100, monthlyRate 0.01
                // and emi 500 pay 101 and leave 0.
                double payment = Math.min(emi, balance * (1 + monthlyRate));
                balance = balance * (1 + monthlyRate) - payment;
                totalPaid += payment;
                months++;
            }
            tenure = months;
        } else {
            // With the tenure already set, the total is just emi times the number of months.
            totalPaid = emi * tenure;
        }
        LoanParams result = new LoanParams();
        result.principalAmount = principal;
        result.monthlyPayment = emi;
        result.months = (int) Math.round(tenure);
        result.interestRate = rate;
        result.totalPayable = totalPaid;
        result.totalInterest = totalPaid - principal;
        return result;
    }
}
