/*
 * Builds a FAQ screen with three fixed questions, each mapped to a list holding one answer text,
 * and hands the question list and the answer map to FaqListAdapter for an expandable list.
 * Separate listener objects are attached for group clicks, expand, collapse and child clicks. The
 * on-screen back button calls onBackPressed, so both ways out finish through
 * AppHelper.finishWithAd with the same AdManager.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.activity;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import app.util.AppHelper;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.emi.listeners.GroupClickListener;
import app.emi.listeners.GroupExpandListener;
import app.emi.listeners.GroupCollapseListener;
import app.emi.listeners.ChildClickListener;

import app.adapter.FaqListAdapter;

import app.ads.AdManager;

public class EMIFaqActivity extends AppCompatActivity {
    public ExpandableListView faqListView;
    /**
     * questionList sets the group order, while answerMap is keyed by the question text itself, so
     * two identical questions would share one map entry.
     */
    public ArrayList questionList;
    public HashMap answerMap;
    public AdManager adHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_emi_faq);
        super.onCreate(savedInstanceState);
        faqListView = findViewById(R.id.faq_list_elv);
        questionList = new ArrayList();
        answerMap = new HashMap();
        questionList.add("What is EMI?");
        questionList.add("How to Calculate EMI ?");
        questionList.add("How to Use EMI Calculator ?");
        // Each answer is wrapped in its own list because the map value holds a group's children,
        // here a single child per question.
        ArrayList emiAnswers = new ArrayList();
        emiAnswers.add("EMI stands for Equated Monthly Installment. It is a fixed amount of money that a borrower pays to a lender on a monthly basis. EMIs are typically used to repay loans, such as home loans, car loans, or personal loans. Each EMI consists of both principal repayment and interest payment, calculated based on the loan amount, interest rate, and loan tenure.");
        ArrayList calculateEmiAnswers = new ArrayList();
        calculateEmiAnswers.add("The formula to calculate EMI is :\n     EMI = [P x R x (1+R)^N/[(1+R)^N-1]\n where, P is the principal loan amount (the initial loan balance), R is the monthly interest rate. It's derived from the annual interest rate divided by 12 (since interest is typically quoted on an annual basis), and N is the loan tenure in months (total number of monthly payments).");
        ArrayList useEmiAnswers = new ArrayList();
        useEmiAnswers.add("Enter the following information in the EMI Calculator :\n (1) The total amount of money you want to borrow in rupees(Principal amount).\n (2) Loan term (months or years)\n (3) Rate of interest (percentage)\n (4) Click the calculate button\n (5) You may have the option to save your calculations or share it");
        // Keys are read back from questionList so they match the group text exactly.
        answerMap.put(questionList.get(0), emiAnswers);
        answerMap.put(questionList.get(1), calculateEmiAnswers);
        answerMap.put(questionList.get(2), useEmiAnswers);

        // The ad helper is created here because onBackPressed needs it to finish the screen.
        adHelper = new AdManager();
        // Set up the FAQ list adapter
        FaqListAdapter adapter = new FaqListAdapter(this, questionList, answerMap);
        faqListView.setAdapter(adapter);
        faqListView.setOnGroupClickListener(new GroupClickListener());
        faqListView.setOnGroupExpandListener(new GroupExpandListener());
        faqListView.setOnGroupCollapseListener(new GroupCollapseListener());
        faqListView.setOnChildClickListener(new ChildClickListener());

        // Set up the back button
        ImageView backButton = findViewById(R.id.back_button_image);
        // Routing through onBackPressed gives the button the same exit and ad handling as the
        // system back key.
        backButton.setOnClickListener(v -> onBackPressed());
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so every way out passes through the ad helper.
        AppHelper.finishWithAd(this, adHelper)
        ;
    }
}
