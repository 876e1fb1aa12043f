package app.emi.listeners;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMI_MainActivity;

/**
 * One click listener for several targets; the action code picks both the target's type and the
 * behaviour.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MultiClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:{
                EMI_MainActivity emi = (EMI_MainActivity) target;
                emi.onBackPressed();
                break;
            }
            case 1:{
                com.google.android.material.datepicker.n_2 picker =
                        (com.google.android.material.datepicker.n_2) target;
                picker.h();
                // This case always ends by throwing NullPointerException after h() returns, so no
                // code after it runs.
                throw null;
            }
            case 2:{
                R1.d_2 ArrayElement = (R1.d_2) target;
                // Clearing is skipped when the field is null; q() runs only after the text is
                // cleared.
                if (ArrayElement.i != null) {
                    Editable text = ArrayElement.i.getText();
                    if (text != null) {
                        text.clear();
                    }
                    ArrayElement.q();
                }
                break;
            }
            case 3:{
                R1.k_2 delegate = (R1.k_2) target;
                delegate.u();
                break;
            }

            default:{
                R1.u_2 ArrayElement = (R1.u_2) target;
                if (ArrayElement.f != null) {
                    // The cursor is read before the transformation changes, because changing it
                    // moves the cursor.
                    int selectionStart = ArrayElement.f.getSelectionEnd();
                    // Toggle between hidden and visible text
                    if (ArrayElement.f != null && ArrayElement.f.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        ArrayElement.f.
                                setTransformationMethod(null);
                    } else {
                        ArrayElement.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    // A negative selection means there was no cursor, so none is restored.
                    if (selectionStart >= 0) {
                        ArrayElement.f.setSelection(selectionStart);
                    }

                    ArrayElement.q();
                }
            }
        }
    }

}
