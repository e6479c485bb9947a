/*
 * Lets the user pick at most one fixed amount in each of five groups (zinv, edu, loan, renting,
 * support_old) and returns their sum to the calling activity. Each group has a header icon,
 * clickable option rows and an amount label. A click on an option row flips that option, clears
 * its siblings, sets the group's int amount field and turns the header on or off to match. Each
 * option or header click then rewrites the total label from the five int fields. A header click
 * can only clear a group, never fill one; confirm sends the total label's text back as the "num"
 * extra with RESULT_OK, and back closes without setting a result.
 */
package com.yl.calculator.tax.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yl.calculator.R;
import com.yl.vlibrary.base.VBaseActivity;

/**
 * Handles every click itself: initView registers this one listener on the back and confirm icons,
 * the five header icons and all option rows, and onClick dispatches on the clicked view's id.
 */
public class Cal_A_Special_Project extends VBaseActivity implements View.OnClickListener {

    ImageView ivBack;
    /**
     * tvNum shows the running total, and its text is the only value handed back on confirm.
     */
    TextView tvTitle,tvNum;
    /**
     * In each group the unsuffixed icon is the header, whose selected flag mirrors whether any
     * option of the group is selected; icons 01 to 05 mark which option is chosen.
     */
    ImageView buttonZinv,buttonZinv01,buttonZinv02,buttonZinv03,buttonZinv04,buttonZinv05;
    /**
     * The option rows, not the option icons, receive the clicks, so the whole row is the touch
     * target; each row drives the icon with the same suffix.
     */
    LinearLayout llZinv01,llZinv02,llZinv03,llZinv04,llZinv05;
    ImageView buttonEdu,buttonEdu01,buttonEdu02;
    LinearLayout llEdu01,llEdu02;
    ImageView buttonLoan,buttonLoan01,buttonLoan02;
    LinearLayout llLoan01,llLoan02;
    ImageView buttonRenting,buttonRenting01,buttonRenting02,buttonRenting03;
    LinearLayout llRenting01,llRenting02,llRenting03;
    ImageView buttonSupportOld,buttonSupportOld01,buttonSupportOld02,buttonSupportOld03,buttonSupportOld04,buttonSupportOld05;
    LinearLayout llSupportOld01,llSupportOld02,llSupportOld03,llSupportOld04,llSupportOld05;
    ImageView ivConfirm;
    /**
     * Per-group labels showing that group's amount with a ".00" suffix; each one is written next
     * to its num_ field and has to stay equal to it.
     */
    TextView tvZinv,tvEdu,tvLoan,tvRenting,tvSupportOld;


    /**
     * Current amount per group, 0 when nothing is chosen. The total is rebuilt from these five
     * fields on each click rather than adjusted, so they are its only source. With the largest
     * option in every group the sum is 5000 + 400 + 1000 + 1500 + 2000 = 9900.
     */
    private int num_zinv = 0,num_edu = 0,num_loan = 0,num_renting = 0,num_support_old = 0;
    /**
     * Adds nothing beyond the base class; setup happens in intiLayout, initView and initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Supplies the layout whose views initView looks up; every id used below has to exist in it,
     * or findViewById returns null and the setOnClickListener calls in initView throw.
     */
    @Override
    protected int intiLayout() {
        return R.layout.cal_a_special_project;
    }

    /**
     * Looks up every view and registers this activity as their click listener; the lookups only
     * succeed once the layout from intiLayout is the current content view.
     */
    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvNum = findViewById(R.id.tv_num);
        buttonZinv = findViewById(R.id.button_zinv);
        buttonZinv01 = findViewById(R.id.button_zinv01);
        llZinv01 = findViewById(R.id.ll_zinv01);
        buttonZinv02 = findViewById(R.id.button_zinv02);
        llZinv02 = findViewById(R.id.ll_zinv02);
        buttonZinv03 = findViewById(R.id.button_zinv03);
        llZinv03 = findViewById(R.id.ll_zinv03);
        buttonZinv04 = findViewById(R.id.button_zinv04);
        llZinv04 = findViewById(R.id.ll_zinv04);
        buttonZinv05 = findViewById(R.id.button_zinv05);
        llZinv05 = findViewById(R.id.ll_zinv05);
        buttonEdu = findViewById(R.id.button_edu);
        buttonEdu01 = findViewById(R.id.button_edu01);
        llEdu01 = findViewById(R.id.ll_edu01);
        buttonEdu02 = findViewById(R.id.button_edu02);
        llEdu02 = findViewById(R.id.ll_edu02);
        buttonLoan = findViewById(R.id.button_loan);
        buttonLoan01 = findViewById(R.id.button_loan01);
        llLoan01 = findViewById(R.id.ll_loan01);
        buttonLoan02 = findViewById(R.id.button_loan02);
        llLoan02 = findViewById(R.id.ll_loan02);
        buttonRenting = findViewById(R.id.button_renting);
        buttonRenting01 = findViewById(R.id.button_renting01);
        llRenting01 = findViewById(R.id.ll_renting01);
        buttonRenting02 = findViewById(R.id.button_renting02);
        llRenting02 = findViewById(R.id.ll_renting02);
        buttonRenting03 = findViewById(R.id.button_renting03);
        llRenting03 = findViewById(R.id.ll_renting03);
        buttonSupportOld = findViewById(R.id.button_support_old);
        buttonSupportOld01 = findViewById(R.id.button_support_old01);
        llSupportOld01 = findViewById(R.id.ll_support_old01);
        buttonSupportOld02 = findViewById(R.id.button_support_old02);
        llSupportOld02 = findViewById(R.id.ll_support_old02);
        buttonSupportOld03 = findViewById(R.id.button_support_old03);
        llSupportOld03 = findViewById(R.id.ll_support_old03);
        buttonSupportOld04 = findViewById(R.id.button_support_old04);
        llSupportOld04 = findViewById(R.id.ll_support_old04);
        buttonSupportOld05 = findViewById(R.id.button_support_old05);
        llSupportOld05 = findViewById(R.id.ll_support_old05);
        ivConfirm = findViewById(R.id.iv_confirm);
        tvZinv = findViewById(R.id.tv_zinv);
        tvEdu = findViewById(R.id.tv_edu);
        tvLoan = findViewById(R.id.tv_loan);
        tvRenting = findViewById(R.id.tv_renting);
        tvSupportOld = findViewById(R.id.tv_support_old);
        // Only the header icons and option rows get the listener; the 01 to 05 option icons change
        // solely through setSelected calls in onClick.
        ivBack.setOnClickListener(this);
        buttonZinv.setOnClickListener(this);
        llZinv01.setOnClickListener(this);
        llZinv02.setOnClickListener(this);
        llZinv03.setOnClickListener(this);
        llZinv04.setOnClickListener(this);
        llZinv05.setOnClickListener(this);
        buttonEdu.setOnClickListener(this);
        llEdu01.setOnClickListener(this);
        llEdu02.setOnClickListener(this);
        buttonLoan.setOnClickListener(this);
        llLoan01.setOnClickListener(this);
        llLoan02.setOnClickListener(this);
        buttonRenting.setOnClickListener(this);
        llRenting01.setOnClickListener(this);
        llRenting02.setOnClickListener(this);
        llRenting03.setOnClickListener(this);
        buttonSupportOld.setOnClickListener(this);
        llSupportOld01.setOnClickListener(this);
        llSupportOld02.setOnClickListener(this);
        llSupportOld03.setOnClickListener(this);
        llSupportOld04.setOnClickListener(this);
        llSupportOld05.setOnClickListener(this);
        ivConfirm.setOnClickListener(this);
    }

    /**
     * Sets the fixed screen title; the total label keeps whatever text the layout gives it until
     * the first group click.
     */
    @Override
    protected void initData() {
        tvTitle.setText("专项附加扣除");
    }

    /**
     * Back and confirm close the screen. Every other branch follows one pattern for its group: an
     * option row clears its sibling icons, toggles its own icon, sets the header and amount to
     * match and then rebuilds the total. A header branch only clears, because an unselected header
     * means no option in that group is selected.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // Closes without calling setResult, so the caller gets the platform default
            // RESULT_CANCELED and no "num" extra.
            finish();
        } else if (id == R.id.iv_confirm)
        {
            // The total goes back as a trimmed string such as "3500.00" under the key "num"; a
            // caller needing a number has to parse it.
            Intent intent = new Intent();
            intent.putExtra("num",tvNum.getText().toString().trim());
            // setResult has to come before finish so the result travels with the closing activity.
            setResult(RESULT_OK,intent);
            finish();
        } else if (id == R.id.button_zinv) {
            // With the header selected, the click wipes the whole group: header, all five option
            // icons, the amount and the label. With the header unselected there is nothing to
            // clear and only the total refresh below runs.
            if(buttonZinv.isSelected())
            {
                buttonZinv.setSelected(false);
                buttonZinv01.setSelected(false);
                buttonZinv02.setSelected(false);
                buttonZinv03.setSelected(false);
                buttonZinv04.setSelected(false);
                buttonZinv05.setSelected(false);
                num_zinv = 0;
                tvZinv.setText("0.00");
            }

            // The five ints are summed first because evaluation runs left to right and the string
            // literal comes last, e.g. 2000 + 400 + 0 + 1100 + 0 gives 3500 and then "3500.00".
            // Putting a string earlier in the expression would join digits instead, such as
            // "2000400...". Every branch below repeats this line.
            tvNum.setText(num_zinv+num_edu+num_loan+num_renting+num_support_old+".00");
        } else if (id == R.id.ll_zinv01) {
            // Siblings are cleared before the toggle check, so choosing row 01 while row 03 was on
            // switches straight to 01 and at most one zinv option stays selected.
            buttonZinv02.setSelected(false);
            buttonZinv03.setSelected(false);
            buttonZinv04.setSelected(false);
            buttonZinv05.setSelected(false);
            // Clicking the option that is already selected deselects it: option and header go off
            // and the amount drops to 0, which keeps the header off exactly when no option is on.
            if(buttonZinv01.isSelected())
            {
                buttonZinv.setSelected(false);
                buttonZinv01.setSelected(false);
                num_zinv = 0;
                tvZinv.setText("0.00");
            }else
            {
                // Otherwise this option becomes the group's choice and replaces the earlier
                // amount, so clicking row 01 after row 02 moves num_zinv from 2000 to 1000 instead
                // of adding.
                buttonZinv01.setSelected(true);
                buttonZinv.setSelected(true);
                num_zinv = 1000;
                tvZinv.setText("1000.00");
            }

            tvNum.setText(num_zinv+num_edu+num_loan+num_renting+num_support_old+".00");
        } else if (id == R.id.ll_zinv02) {
            // Same toggle as row 01 with 2000 as the amount; rows 03, 04 and 05 follow with 3000,
            // 4000 and 5000.
            buttonZinv01.setSelected(false);
            buttonZinv03.setSelected(false);
            buttonZinv04.setSelected(false);
            buttonZinv05.setSelected(false);
            if(buttonZinv02.isSelected())
            {
                buttonZinv.setSelected(false);
                buttonZinv02.setSelected(false);
                num_zinv = 0;
                tvZinv.setText("0.00");
            }else
            {
                buttonZinv02.setSelected(true);
                buttonZinv.setSelected(true);
                num_zinv = 2000;
                tvZinv.setText("2000.00");
            }

            tvNum.setText(num_zinv+num_edu+num_loan+num_renting+num_support_old+".00");
        } else if (id == R.id.ll_zinv03) {
            buttonZinv01.setSelected(false);
            buttonZinv02.setSelected(false);
            buttonZinv04.setSelected(false);
            buttonZinv05.setSelected(false);
            if(buttonZinv03.isSelected())
            {
                buttonZinv.setSelected(false);
                buttonZinv03.setSelected(false);
                num_zinv = 0;
                tvZinv.setText("0.00");
            }else
            {
                buttonZinv03.setSelected(true);
                buttonZinv.setSelected(true);
                num_zinv = 3000;
                tvZinv.setText("3000.00");
            }

            tvNum.setText(num_zinv+num_edu+num_loan+num_renting+num_support_old+".00");
        } else if (id == R.id.ll_zinv04) {
            buttonZinv01.setSelected(false);
            buttonZinv02.setSelected(false);
            buttonZinv03.setSelected(false);
            buttonZinv05.setSelected(false);
            if(buttonZinv04.isSelected())
            {
                buttonZinv.setSelected(false);
                buttonZinv04.setSelected(false);
                num_zinv = 0;
                tvZinv.setText("0.00");
            }else
            {
                buttonZinv04.setSelected(true);
                buttonZinv.setSelected(true);
                num_zinv = 4000;
                tvZinv.setText("4000.00");
            }

            tvNum.setText(num_zinv+num_edu+num_loan+num_renting+num_support_old+".00");
        } else if (id == R.id.ll_zinv05) {
            buttonZinv01.setSelected(false);
            buttonZinv02.setSelected(false);
            buttonZinv03.setSelected(false);
            buttonZinv04.setSelected(false);
            if(buttonZinv05.isSelected())
            {
                buttonZinv.setSelected(false);
                buttonZinv05.setSelected(false);
                num_zinv = 0;
                tvZinv.setText("0.00");
            }else
            {
                buttonZinv05.setSelected(true);
                buttonZinv.setSelected(true);
                num_zinv = 5000;
                tvZinv.setText("5000.00");
            }

            tvNum.setText(num_zinv+num_edu+num_loan+num_renting+num_support_old+".00");
        } else if (id == R.id.button_edu) {
            // Edu header: same clear-only behaviour as the zinv header, over its two option icons.
            if(buttonEdu.isSelected())
            {
                buttonEdu.setSelected(false);
                buttonEdu01.setSelected(false);
                buttonEdu02.setSelected(false);
                num_edu = 0;
                tvEdu.setText("0.00");
            }

            tvNum.setText(num_zinv+num_edu+num_loan+num_renting+num_support_old+".00");
        } else if (id == R.id.ll_edu01) {
            // Edu options are 400 for row 01 and 300 for row 02; clearing the other icon first
            // keeps the two exclusive.
            buttonEdu02.setSelected(false);
            if(buttonEdu01.isSelected())
            {
                buttonEdu.setSelected(false);
                buttonEdu01.setSelected(false);
                num_edu = 0;
                tvEdu.setText("0.00");
            }else
            {
                buttonEdu01.setSelected(true);
                buttonEdu.setSelected(true);
                num_edu = 400;
                tvEdu.setText("400.00");
            }

            tvNum.setText(num_zinv+num_edu+num_loan+num_renting+num_support_old+".00");
        } else if (id == R.id.ll_edu02) {
            // Mirror of row 01: clears icon 01, then toggles icon 02 between 300 and 0.
            buttonEdu01.setSelected(false);
            if(buttonEdu02.isSelected())
            {
                buttonEdu.setSelected(false);
                buttonEdu02.setSelected(false);
                num_edu = 0;
                tvEdu.setText("0.00");
            }else
            {
                buttonEdu02.setSelected(true);
                buttonEdu.setSelected(true);
                num_edu = 300;
                tvEdu.setText("300.00");
            }

            tvNum.setText(num_zinv+num_edu+num_loan+num_renting+num_support_old+".00");
        } else if (id == R.id.button_loan) {
            // Loan header: clears both loan options, the amount and the label when selected.
            if(buttonLoan.isSelected())
            {
                buttonLoan.setSelected(false);
                buttonLoan01.setSelected(false);
                buttonLoan02.setSelected(false);
                num_loan = 0;
                tvLoan.setText("0.00");
            }

            tvNum.setText(num_zinv+num_edu+num_loan+num_renting+num_support_old+".00");
        } else if (id == R.id.ll_loan01) {
            // Loan options are 1000 for row 01 and 500 for row 02, exclusive in the same way as
            // the edu pair.
            buttonLoan02.setSelected(false);
            if(buttonLoan01.isSelected())
            {
                buttonLoan.setSelected(false);
                buttonLoan01.setSelected(false);
                num_loan = 0;
                tvLoan.setText("0.00");
            }else
            {
                buttonLoan01.setSelected(true);
                buttonLoan.setSelected(true);
                num_loan = 1000;
                tvLoan.setText("1000.00");
            }

            tvNum.setText(num_zinv+num_edu+num_loan+num_renting+num_support_old+".00");
        } else if (id == R.id.ll_loan02) {
            buttonLoan01.setSelected(false);
            if(buttonLoan02.isSelected())
            {
                buttonLoan.setSelected(false);
                buttonLoan02.setSelected(false);
                num_loan = 0;
                tvLoan.setText("0.00");
            }else
            {
                buttonLoan02.setSelected(true);
                buttonLoan.setSelected(true);
                num_loan = 500;
                tvLoan.setText("500.00");
            }

            tvNum.setText(num_zinv+num_edu+num_loan+num_renting+num_support_old+".00");
        } else if (id == R.id.button_renting) {
            // Renting header: clears all three renting options when selected.
            if(buttonRenting.isSelected())
            {
                buttonRenting.setSelected(false);
                buttonRenting01.setSelected(false);
                buttonRenting02.setSelected(false);
                buttonRenting03.setSelected(false);
                num_renting = 0;
                tvRenting.setText("0.00");
            }

            tvNum.setText(num_zinv+num_edu+num_loan+num_renting+num_support_old+".00");
        } else if (id == R.id.ll_renting01) {
            // Renting options are 1500, 1100 and 800 for rows 01 to 03; each row clears the other
            // two icons before toggling itself.
            buttonRenting02.setSelected(false);
            buttonRenting03.setSelected(false);
            if(buttonRenting01.isSelected())
            {
                buttonRenting.setSelected(false);
                buttonRenting01.setSelected(false);
                num_renting = 0;
                tvRenting.setText("0.00");
            }else
            {
                buttonRenting01.setSelected(true);
                buttonRenting.setSelected(true);
                num_renting = 1500;
                tvRenting.setText("1500.00");
            }

            tvNum.setText(num_zinv+num_edu+num_loan+num_renting+num_support_old+".00");
        } else if (id == R.id.ll_renting02) {
            // Row 02 follows the same steps with 1100 as its amount.
            buttonRenting01.setSelected(false);
            buttonRenting03.setSelected(false);
            if(buttonRenting02.isSelected())
            {
                buttonRenting.setSelected(false);
                buttonRenting02.setSelected(false);
                num_renting = 0;
                tvRenting.setText("0.00");
            }else
            {
                buttonRenting02.setSelected(true);
                buttonRenting.setSelected(true);
                num_renting = 1100;
                tvRenting.setText("1100.00");
            }

            tvNum.setText(num_zinv+num_edu+num_loan+num_renting+num_support_old+".00");
        } else if (id == R.id.ll_renting03) {
            buttonRenting01.setSelected(false);
            buttonRenting02.setSelected(false);
            if(buttonRenting03.isSelected())
            {
                buttonRenting.setSelected(false);
                buttonRenting03.setSelected(false);
                num_renting = 0;
                tvRenting.setText("0.00");
            }else
            {
                buttonRenting03.setSelected(true);
                buttonRenting.setSelected(true);
                num_renting = 800;
                tvRenting.setText("800.00");
            }

            tvNum.setText(num_zinv+num_edu+num_loan+num_renting+num_support_old+".00");
        } else if (id == R.id.button_support_old) {
            // Support-old header: clears all five of its options when selected.
            if(buttonSupportOld.isSelected())
            {
                buttonSupportOld.setSelected(false);
                buttonSupportOld01.setSelected(false);
                buttonSupportOld02.setSelected(false);
                buttonSupportOld03.setSelected(false);
                buttonSupportOld04.setSelected(false);
                buttonSupportOld05.setSelected(false);
                num_support_old = 0;
                tvSupportOld.setText("0.00");
            }

            tvNum.setText(num_zinv+num_edu+num_loan+num_renting+num_support_old+".00");
        } else if (id == R.id.ll_support_old01) {
            // Support-old options are 2000, 1000, 500, 447 and 400 for rows 01 to 05, mutually
            // exclusive like the other groups.
            buttonSupportOld02.setSelected(false);
            buttonSupportOld03.setSelected(false);
            buttonSupportOld04.setSelected(false);
            buttonSupportOld05.setSelected(false);
            if(buttonSupportOld01.isSelected())
            {
                buttonSupportOld.setSelected(false);
                buttonSupportOld01.setSelected(false);
                num_support_old = 0;
                tvSupportOld.setText("0.00");
            }else
            {
                buttonSupportOld01.setSelected(true);
                buttonSupportOld.setSelected(true);
                num_support_old = 2000;
                tvSupportOld.setText("2000.00");
            }

            tvNum.setText(num_zinv+num_edu+num_loan+num_renting+num_support_old+".00");
        } else if (id == R.id.ll_support_old02) {
            buttonSupportOld01.setSelected(false);
            buttonSupportOld03.setSelected(false);
            buttonSupportOld04.setSelected(false);
            buttonSupportOld05.setSelected(false);
            if(buttonSupportOld02.isSelected())
            {
                buttonSupportOld.setSelected(false);
                buttonSupportOld02.setSelected(false);
                num_support_old = 0;
                tvSupportOld.setText("0.00");
            }else
            {
                buttonSupportOld02.setSelected(true);
                buttonSupportOld.setSelected(true);
                num_support_old = 1000;
                tvSupportOld.setText("1000.00");
            }

            tvNum.setText(num_zinv+num_edu+num_loan+num_renting+num_support_old+".00");
        } else if (id == R.id.ll_support_old03) {
            buttonSupportOld01.setSelected(false);
            buttonSupportOld02.setSelected(false);
            buttonSupportOld04.setSelected(false);
            buttonSupportOld05.setSelected(false);
            if(buttonSupportOld03.isSelected())
            {
                buttonSupportOld.setSelected(false);
                buttonSupportOld03.setSelected(false);
                num_support_old = 0;
                tvSupportOld.setText("0.00");
            }else
            {
                buttonSupportOld03.setSelected(true);
                buttonSupportOld.setSelected(true);
                num_support_old = 500;
                tvSupportOld.setText("500.00");
            }

            tvNum.setText(num_zinv+num_edu+num_loan+num_renting+num_support_old+".00");
        } else if (id == R.id.ll_support_old04) {
            buttonSupportOld01.setSelected(false);
            buttonSupportOld02.setSelected(false);
            buttonSupportOld03.setSelected(false);
            buttonSupportOld05.setSelected(false);
            if(buttonSupportOld04.isSelected())
            {
                buttonSupportOld.setSelected(false);
                buttonSupportOld04.setSelected(false);
                num_support_old = 0;
                tvSupportOld.setText("0.00");
            }else
            {
                buttonSupportOld04.setSelected(true);
                buttonSupportOld.setSelected(true);
                // The label is set from a separate literal rather than from the int, so changing
                // an amount means editing both the field value and the label string to keep them
                // equal.
                num_support_old = 447;
                tvSupportOld.setText("447.00");
            }

            tvNum.setText(num_zinv+num_edu+num_loan+num_renting+num_support_old+".00");
        } else if (id == R.id.ll_support_old05) {
            buttonSupportOld01.setSelected(false);
            buttonSupportOld02.setSelected(false);
            buttonSupportOld03.setSelected(false);
            buttonSupportOld04.setSelected(false);
            if(buttonSupportOld05.isSelected())
            {
                buttonSupportOld.setSelected(false);
                buttonSupportOld05.setSelected(false);
                num_support_old = 0;
                tvSupportOld.setText("0.00");
            }else
            {
                buttonSupportOld05.setSelected(true);
                buttonSupportOld.setSelected(true);
                num_support_old = 400;
                tvSupportOld.setText("400.00");
            }

            // The last branch also ends with the total refresh; a click from any id not listed
            // matches no branch and changes nothing.
            tvNum.setText(num_zinv+num_edu+num_loan+num_renting+num_support_old+".00");
        }
    }
}
