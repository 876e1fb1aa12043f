/*
 * Shows one saved loan, read by id from the loan history database each time the screen resumes,
 * and works out what has been paid and what remains as of today. onCreate binds the views and
 * button handlers and stores the "LoanID" extra. onResume uses that id to fetch the row, strips
 * currency signs from the stored amounts, parses them and fills every field. The edit and schedule
 * buttons pass the same id on to other screens, and the share button saves a screenshot and offers
 * it through a FileProvider content URI.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import app.util.AppHelper;

import app.ads.AdManager;
import app.database.LoanHistoryDatabase;

import util.CurrencyFormatter;
import com.finance.emi.loan.loanemicalculator.emicalculator.MyApplication;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class EMILoanDetailsActivity extends AppCompatActivity {

	public final Calendar calendar = Calendar.getInstance();

	public ImageView btnedit, btnshrLoan, btnschedule;
	/**
	 * Set from the "LoanID" intent extra in onCreate, then used by onResume's database lookup and
	 * by the edit and schedule intents; it is null if the extra is absent.
	 */
	public String loanId;
	public TextView accountNo, title, profileamt, profilerate, profiletenure, profileendDate,
	profileemidate, profilebank, profiletotalamt, profiletotalint,
	profileprocessfee, profileloandate, emiView, tvoutstanding, totalPayment, intrestPaid, principalPaid, remainingInterest,
	remainingPrincipal, TotalRemaining, remainingMonths;
	public AdManager adManager;

	/**
	 * Set once to the rupee sign in the constructor, and every amount on screen is passed through
	 * formatCurrency with it.
	 */
	public final String signcurrencyType;

	/**
	 * tmpDate sums the interest paid so far and CompoundPrincipal sums the principal paid so far,
	 * both in onResume's month loop.
	 */
	public double loanAmount, totalInterest, processFee, EMI, tmpDate, CompoundPrincipal, remainingInterestAmount,
	remainingPrincipalAmount, principalOutstanding, emiAmount, tenure;

	public String rate, Emistring, tenureStr, loan_Date, emi_Date;

	public String day, month, year;

	public Cursor LoanCursor;
	/**
	 * noOfEmount is the tenure, noOfMonths the EMIs left (negative past the last EMI), interest
	 * the EMIs counted as paid, and noOfMonthsBtCurDateEMIDate the calendar months from the first
	 * EMI to today.
	 */
	public int noOfEmount, noOfMonths, interest, noOfMonthsBtCurDateEMIDate;

	public File imageFile;
	public Uri shareUri;

	public EMILoanDetailsActivity() {
		this.signcurrencyType = "₹";
	}

	/**
	 * Rounds the magnitude to a whole number and formats its digits with CurrencyFormatter, using
	 * "$" if s is "$" and the rupee sign otherwise. It then prefixes s itself, plus a minus sign
	 * for negatives. For example ("₹", -1234.6) formats 1235 and returns "-₹" followed by the
	 * formatter's output.
	 */
	public static String formatCurrency(String s, double amount) {
		String symbol = (s.equalsIgnoreCase("$")) ? "$" : "₹";
		String countryCode = (s.equalsIgnoreCase("$")) ? "us" : "in";
		NumberFormat.getCurrencyInstance(new Locale("en", countryCode));
		long f = Math.round(Math.abs(amount));
		s = s + CurrencyFormatter.formatAmount(String.valueOf(f), symbol);
		// The sign is taken from the unrounded amount, so -0.4 still gives "-" before the
		// formatted 0.
		if (amount < 0) {
			return "-" + s;
		}
		return s;
	}

	/**
	 * Captures the window's root view through its drawing cache and writes it as a quality-100
	 * JPEG. The file is named from the current Date's toString plus ".jpg", at the path
	 * MyApplication.createFile returns. It then opens a share chooser with the file's content URI;
	 * any error while capturing or writing shows a toast and returns before the chooser.
	 */
	public void ShareBtnclick(View v) {
		Date now = new Date();
		DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);
		try {
			View view = getWindow().getDecorView().getRootView();
			view.setDrawingCacheEnabled(true);
			Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
			view.setDrawingCacheEnabled(false);
			String timeStamp = now + ".jpg";
			imageFile = new File(MyApplication.createFile(timeStamp));
			FileOutputStream outStream = new FileOutputStream(imageFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			outStream.flush();
			outStream.close();
			// getUriForFile needs a FileProvider registered under the package name plus
			// ".provider" whose configured paths cover the file, or it throws.
			shareUri = FileProvider.getUriForFile(EMILoanDetailsActivity.this, getPackageName() + ".provider", imageFile);
		} catch (Throwable e) {
			e.printStackTrace();
			// Nothing is shared when the screenshot could not be written.
			Toast.makeText(this, "Unable to share the screenshot", Toast.LENGTH_SHORT).show();
			return;
		}
		shareUri = FileProvider.getUriForFile(EMILoanDetailsActivity.this, getPackageName() + ".provider", imageFile);

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setDataAndType(shareUri, "image/*");
		shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
		// The read grant lets the chosen app open the content URI.
		shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(shareIntent, "Share via"));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.emifragment_loan_details);
		super.onCreate(savedInstanceState);
		adManager = new AdManager();

		profileprocessfee = findViewById(R.id.processFee);
		profileloandate = findViewById(R.id.loanProfileDate);
		profileemidate = findViewById(R.id.emiProfileDate);
		profiletotalamt = findViewById(R.id.totalInterest);
		profiletotalint = findViewById(R.id.totalpayment);
		title = findViewById(R.id.loanName);
		accountNo = findViewById(R.id.loanAcNo);
		profileendDate = findViewById(R.id.endDate);
		intrestPaid = findViewById(R.id.intrestpaid);
		principalPaid = findViewById(R.id.principalpaid);
		profilebank = findViewById(R.id.BankName);
		profileamt = findViewById(R.id.loanAMount);
		profilerate = findViewById(R.id.rateOfInterest);
		profiletenure = findViewById(R.id.tenure);
		emiView = findViewById(R.id.emi);
		btnschedule = findViewById(R.id.schedule);
		btnedit = findViewById(R.id.editBtn);
		btnshrLoan = findViewById(R.id.shrloan);
		tvoutstanding = findViewById(R.id.outstanding);
		remainingMonths = findViewById(R.id.remainingMonths);
		totalPayment = findViewById(R.id.totalamount);
		remainingInterest = findViewById(R.id.remainingInterest);
		remainingPrincipal = findViewById(R.id.remainingPrincipal);
		TotalRemaining = findViewById(R.id.totalremainging);


		btnedit.setOnClickListener(v -> onEditBtnClick(v));

		btnschedule.setOnClickListener(v -> onScheduleBtnClick(v));

		btnshrLoan.setOnClickListener(v -> ShareBtnclick(v));

		{
			String loanid = getIntent().getStringExtra("LoanID");
			loanId = loanid;
		}
	}

	/**
	 * Opens the editor for the same loan and finishes this screen, so it is not left behind the
	 * editor on the back stack; the click is then counted by the ad helper.
	 */
	public void onEditBtnClick(View view) {
		Intent intent = new Intent(EMILoanDetailsActivity.this,
		EMIEditProfileActivity.class);
		intent.putExtra("LoanID", loanId);
		startActivity(intent);
		finish();
		AppHelper.countClickAndShowAd(EMILoanDetailsActivity.this, adManager);
	}

	/**
	 * Unlike edit, this screen stays on the stack, so coming back from the schedule reruns
	 * onResume.
	 */
	public void onScheduleBtnClick(View view) {
		Intent intent = new Intent(EMILoanDetailsActivity.this, EMIRepaymentScheduleActivity.class);
		intent.putExtra("LoanID", loanId);
		startActivity(intent);

		AppHelper.countClickAndShowAd(EMILoanDetailsActivity.this, adManager);
	}

	@Override
	public final void onResume() {
		super.onResume();


		LoanCursor = new LoanHistoryDatabase(this, 1).getDataById(loanId);
		if (LoanCursor.getCount() > 0) {
			LoanCursor.moveToFirst();

			// running totals start from the smallest positive double
			loanAmount = Double.MIN_VALUE;
			totalInterest = Double.MIN_VALUE;
			processFee = Double.MIN_VALUE;
			EMI = Double.MIN_VALUE;
			tmpDate = Double.MIN_VALUE;
			CompoundPrincipal = Double.MIN_VALUE;
			remainingInterestAmount = Double.MIN_VALUE;
			remainingPrincipalAmount = Double.MIN_VALUE;
			principalOutstanding = Double.MIN_VALUE;
			emiAmount = Double.MIN_VALUE;

			Calendar c = calendar;
			c.get(Calendar.MONTH);
			c.get(Calendar.YEAR);

			// A missing column leaves the matching field at the start value set above.
			int i = LoanCursor.getColumnIndex("Totalinterest");
			if (i >= 0) {
				totalInterest = Double
						.parseDouble(AppHelper.stripNonNumeric(LoanCursor.getString(i)));
			}

			int m = LoanCursor.getColumnIndex("Processfee");
			String Processfee;
			if (m >= 0) {
				Processfee = LoanCursor.getString(m)
				.replaceAll("₹", "")
				.replaceAll("\\$", "");
			} else {
				Processfee = "";
			}
			// A blank or absent fee becomes "0" so that parseDouble always gets a number.
			if (Processfee.trim().isEmpty()) {
				Processfee = "0";
			}
			if (Processfee.equalsIgnoreCase("")) {
				Processfee = "0";
			}
			processFee =
			Double.parseDouble(AppHelper.stripNonNumeric(Processfee));

			int l = LoanCursor.getColumnIndex("Amount");
			if (l >= 0) {
				loanAmount = Double.parseDouble(AppHelper.stripNonNumeric(LoanCursor.getString(l)));
			}

			int n = LoanCursor.getColumnIndex("Loanname");
			if (n >= 0) {
				String loanrate = LoanCursor.getString(n);
				title.setText(loanrate);
			}

			int p = LoanCursor.getColumnIndex("Bankname");
			if (p >= 0) {
				String loanprofilename = LoanCursor.getString(p);
				profilebank.setText(loanprofilename);
			}

			int q = LoanCursor.getColumnIndex("Loanacno");
			if (q >= 0) {
				String AcNo = LoanCursor.getString(q);
				// Parentheses are removed from the stored account number before it is shown.
				AcNo = AcNo.replaceAll("\\(", "").replaceAll("\\)", "");
				accountNo.setText(AcNo);
			}
			int k = LoanCursor.getColumnIndex("Loandate");
			if (k >= 0) {
				loan_Date = LoanCursor.getString(k);
			}

			int em = LoanCursor.getColumnIndex("Emidate");
			if (em >= 0) {
				emi_Date = LoanCursor.getString(em);
			}

			int r = LoanCursor.getColumnIndex("Interest");
			if (r >= 0) {
				String secondRate = LoanCursor.getString(r);
				rate = secondRate;
			}
			profilerate.setText(rate + "%");

			int t = LoanCursor.getColumnIndex("Tenure");
			profiletenure.setText((t >= 0 ? LoanCursor.getString(t) : "") + " Month");

			profiletotalamt.setText(formatCurrency(signcurrencyType,
					totalInterest));

			int T = LoanCursor.getColumnIndex("Tenure");
			if (T >= 0) {
				tenureStr = LoanCursor.getString(T);
			}

			int E = LoanCursor.getColumnIndex("Emi");
			if (E >= 0) {
				Emistring = LoanCursor.getString(E);

			}

			// The stored EMI loses rupee signs, dollar signs and commas and is reformatted by
			// CurrencyFormatter. Only the text before the first '.' is parsed, so EMI holds no
			// fractional part, unlike emiAmount below.
			final int emidx = LoanCursor.getColumnIndex("Emi");
			EMI = 0;
			if (emidx >= 0) {
				String emiText = LoanCursor.getString(emidx).replaceAll("\\u20B9", "").replaceAll(",", "").replaceAll("\\$", "");
				String currency = signcurrencyType;
				String[] emilist = CurrencyFormatter.formatAmount(emiText, currency).split("\\.");
				EMI = Double.parseDouble(AppHelper.stripNonNumeric(emilist[0]));
			}

			emiView.setText(formatCurrency(signcurrencyType, EMI));

			profileprocessfee.setText(formatCurrency(signcurrencyType,
					processFee));

			profileamt.setText(formatCurrency(signcurrencyType,
					loanAmount));

			// Dates are stored as day/month/year and reassembled as month/day/year for the
			// Date(String) constructor, so "05/03/yyyy" becomes "03/05/yyyy", read as the 5th of
			// March.
			String[] arrOfStr = loan_Date.split("/");
			day = arrOfStr[0];
			month = arrOfStr[1];
			year = arrOfStr[2];

			Date loandate = new Date(month + "/" + day + "/" + year);

			arrOfStr = emi_Date.split("/");
			day = arrOfStr[0];
			month = arrOfStr[1];
			year = arrOfStr[2];

			Date emidate = new Date(month + "/" + day + "/" + year);


			Calendar start = new GregorianCalendar();
			start.setTime(emidate);

			Calendar end = new GregorianCalendar();
			end.setTime(new Date());

			// Counts month boundaries only, ignoring the day. A first EMI in November and today in
			// February of the next year gives 12 + (1 - 10) = 3, since Calendar.MONTH starts at 0.
			int monthsBetween = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12;
			noOfMonthsBtCurDateEMIDate = end.get(Calendar.MONTH) - start.get(Calendar.MONTH) + monthsBetween;

			int tNo = LoanCursor.getColumnIndex("Tenure");
			if (tNo >= 0) {
				String Tenure = LoanCursor.getString(tNo);
				// Months left are the tenure minus the EMIs paid (the months elapsed + 1, none before
				// the first EMI), e.g. 12 - 4 = 8. This goes negative once today is past the last EMI.
				noOfMonths = Integer.parseInt(Tenure) - Math.max(0, noOfMonthsBtCurDateEMIDate + 1);
			}

			// Strips signs and commas so parseDouble can read the EMI for the outstanding and
			// total figures.
			Emistring = Emistring.replaceAll("\\u20B9", "").replaceAll("\\$", "").replaceAll(",", "");

			Calendar cal = Calendar.getInstance();
			cal.setTime(emidate);
			// The last EMI date is the first EMI date moved forward by the tenure less one month.
			cal.add(Calendar.MONTH, Integer.parseInt(tenureStr) - 1);
			Date endDate = cal.getTime();

			noOfEmount = Integer.parseInt(tenureStr);
			// With a tenure of 12 and 8 months left, this gives 12 - 8 = 4 EMIs counted as paid.
			interest = noOfEmount - noOfMonths;
			emiAmount = Double.parseDouble(Emistring.replaceAll("\\$", "").replaceAll("\\u20B9", ""));

			double tenureInMonths;
			double yn;
			// A negative count (past the last EMI) is shown as 0, and nothing is then
			// outstanding.
			if (noOfMonths < 0) {
				remainingMonths.setText("0");
				tenureInMonths = 0;
				yn = emiAmount;
			} else {
				remainingMonths.setText(String.valueOf(noOfMonths));
				tenureInMonths = emiAmount;
				// Otherwise the EMI is multiplied by the months left.
				yn = noOfMonths;
			}

			// The outstanding figure is the EMI times the months left, for example 5000 × 8 =
			// 40000, so it includes the interest in those payments.
			principalOutstanding = tenureInMonths * yn;
			// Converts the annual percentage to a monthly fraction, for example 12 / 1200 = 0.01.
			double monthlyRate = Double.parseDouble(rate) / 1200.00;

			// accumulate interest and principal paid for each month elapsed since the first EMI
			double balance = loanAmount;
			// The bound is inclusive, so the first EMI month counts too and the loop runs elapsed
			// + 1 times; 3 months elapsed give 4 iterations.
			// It stops at the tenure, so a loan past its last EMI counts each EMI once.
			for (int i1 = 0; i1 <= noOfMonthsBtCurDateEMIDate && i1 < noOfEmount; i1++) {
				// Each month's interest is the monthly rate times the current balance, rounded to
				// a whole unit (0.01 × 100000 = 1000). The rest of the EMI is principal and
				// reduces the balance used for the next month.
				double interestComponent = Math.round
				((monthlyRate * balance) * 100.00 / 100.00);
				tmpDate = tmpDate + interestComponent;
				double principalComponent = EMI - interestComponent;
				CompoundPrincipal += principalComponent;
				balance -= principalComponent;
			}

			// Remaining principal is the loan less the principal paid; remaining interest is the
			// stored total interest less the interest paid.
			remainingPrincipalAmount = loanAmount - CompoundPrincipal;
			remainingInterestAmount = totalInterest - tmpDate;

			tenure = Double.parseDouble(tenureStr);

			// The total payable is the EMI times the tenure, for example 5000 × 12 = 60000.
			double total = Double.parseDouble(Emistring.replaceAll("\\$", "").replaceAll("\\\u20b9", "")) * tenure;
			profiletotalint.setText(formatCurrency(signcurrencyType,
					total));

			tvoutstanding.setText(formatCurrency(signcurrencyType,
					principalOutstanding));

			// This text is replaced below by the principal paid plus the interest paid.
			totalPayment.setText(formatCurrency(signcurrencyType,
					principalOutstanding));

			// Formats the last EMI date as day/month/year in the default locale, matching the
			// stored date order.
			profileendDate.setText(new SimpleDateFormat("dd/MM/yyyy").format(endDate));

			profileemidate.setText(new SimpleDateFormat("dd/MM/yyyy").format(emidate));

			profileloandate.setText(new SimpleDateFormat("dd/MM/yyyy").format(loandate));

			intrestPaid.setText(formatCurrency(signcurrencyType, tmpDate));

			principalPaid.setText(formatCurrency(signcurrencyType, CompoundPrincipal));

			totalPayment.setText(formatCurrency(signcurrencyType, CompoundPrincipal + tmpDate));

			remainingInterest.setText(formatCurrency(signcurrencyType, remainingInterestAmount));

			remainingPrincipal.setText(formatCurrency(signcurrencyType, remainingPrincipalAmount));

			TotalRemaining.setText(formatCurrency(signcurrencyType, remainingInterestAmount + remainingPrincipalAmount));
		}
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		AppHelper.finishWithAd(EMILoanDetailsActivity.this, adManager);
	}
}
