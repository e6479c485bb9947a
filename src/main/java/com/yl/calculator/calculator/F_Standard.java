/*
 * Keypad calculator that edits an expression string one key at a time and evaluates it on "=".
 * bindKeys walks the layout and routes every tagged view's tag to onKey. onKey sends each key to
 * append, deleteLast or calculate, and shares the expression and evaluated state with them.
 * calculate closes open brackets and evaluate rewrites the display symbols into exp4j syntax with
 * degree trig and postfix % and ! operators. It then formats the number and appends
 * "expression=result" to the HISTORY preference.
 */
package com.yl.calculator.calculator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yl.calculator.R;
import com.yl.calculator.calculator.his.CalculaterHistoryDialog;
import com.yl.vlibrary.app.LConstant;
import com.yl.vlibrary.base.VBaseFragment;
import com.yl.vlibrary.utils.SpManager;

import net.objecthunter.exp4j.ExpressionBuilder;
import net.objecthunter.exp4j.function.Function;
import net.objecthunter.exp4j.operator.Operator;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * 标准计算器. Every key in the layout carries its input as its tag; "=" evaluates the expression,
 * shows the result and appends "expression=result" to the history that
 * {@link CalculaterHistoryDialog} lists (entries joined by "_").
 */
public class F_Standard extends VBaseFragment {
    /**
     * Key of the history string in the LConstant.SP_NAME preferences; the history dialog gets the
     * same key.
     */
    public static final String HISTORY = "calculator_record";
    /**
     * Space-separated multi-character tokens that deleteLast removes as a unit.
     */
    private static final String FUNCTIONS = "sin( cos( tan( ln( lg( √(";
    /**
     * Binary operators; only "-" may open an expression or follow "(", ×, ÷ or ^.
     */
    private static final String OPERATORS = "+-×÷^";

    TextView tvExpression, tvResult;
    String expression = "";
    /** Set after "=": a number or function then starts a new expression, an operator goes on from the result. */
    boolean evaluated;

    @Override
    public int getLayoutResId() {
        return R.layout.cal_f_standard;
    }

    @Override
    public void initData(View view) {
        tvExpression = view.findViewById(R.id.tv_expression);
        tvResult = view.findViewById(R.id.tv_result);
        bindKeys(view);
        // The dialog gets the history key and a callback that clears the whole history by removing
        // that key.
        view.findViewById(R.id.tv_history).setOnClickListener(v -> new CalculaterHistoryDialog(getActivity(), HISTORY,
                () -> SpManager.startRead(getActivity(), LConstant.SP_NAME).edit().remove(HISTORY).apply()).show());
    }

    private void bindKeys(View view) {
        // Only leaf views become keys; a ViewGroup is recursed into and never bound, even if it
        // carries a tag.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                bindKeys(((ViewGroup) view).getChildAt(i));
            }
        } else if (view.getTag() != null) {
            view.setOnClickListener(v -> onKey(v.getTag().toString()));
        }
    }

    void onKey(String key) {
        if ("=".equals(key)) {
            calculate();
            return;
        }
        // && binds tighter than ||, so DEL right after "=" clears the whole result instead of
        // trimming one digit.
        if ("C".equals(key) || evaluated && "DEL".equals(key)) {
            expression = "";
        } else if ("DEL".equals(key)) {
            expression = deleteLast(expression);
        } else {
            expression = append(expression, key, evaluated);
        }
        // Any edit resets the flag, so the next "=" evaluates again.
        evaluated = false;
        tvExpression.setText(expression);
        tvResult.setText("");
    }

    private void calculate() {
        // An empty expression or a repeated "=" does nothing.
        if (expression.isEmpty() || evaluated) {
            return;
        }
        // Brackets are closed before display and saving, e.g. "(2+3" becomes "(2+3)".
        expression = close(expression);
        tvExpression.setText(expression);
        String result;
        try {
            result = evaluate(expression);
        } catch (RuntimeException e) {
            tvResult.setText("错误");
            return;
        }
        String entry = expression + "=" + result;
        // Read, append and write back; entries are joined by "_", with no separator before the
        // first.
        String history = SpManager.startRead(getActivity(), LConstant.SP_NAME).getString(HISTORY, "");
        SpManager.startRead(getActivity(), LConstant.SP_NAME).edit()
                .putString(HISTORY, history.isEmpty() ? entry : history + "_" + entry).apply();
        tvExpression.setText(entry);
        tvResult.setText(result);
        // The result becomes the new expression, so an operator key continues from it.
        expression = result;
        evaluated = true;
    }

    /** The expression after a key, or unchanged when the key may not follow it. */
    static String append(String expr, String key, boolean evaluated) {
        // A space stands for "no last character" on an empty expression.
        char last = expr.isEmpty() ? ' ' : expr.charAt(expr.length() - 1);
        // Operand means the expression ends in a value, so postfix keys and ")" may follow, and a
        // new value gets an implicit ×.
        boolean operand = Character.isDigit(last) || ")πe!%".indexOf(last) >= 0;
        if (OPERATORS.contains(key)) {
            // At the start or after "(", only "-" is accepted, as a sign.
            if (last == '(' || expr.isEmpty()) {
                return "-".equals(key) ? expr + key : expr;
            }
            // A minus after ×, ÷ or ^ is a sign: "2×" + "-" gives "2×-".
            if ("-".equals(key) && "×÷^".indexOf(last) >= 0) {
                return expr + key;
            }
            // Trailing operators are replaced: "2+-" + "×" gives "2×"; if nothing would remain, or
            // "(" would be last, the key is ignored, so "(-" + "+" stays "(-".
            String stripped = expr;
            while (!stripped.isEmpty() && OPERATORS.indexOf(stripped.charAt(stripped.length() - 1)) >= 0) {
                stripped = stripped.substring(0, stripped.length() - 1);
            }
            return stripped.isEmpty() || stripped.endsWith("(") ? expr : stripped + key;
        }
        // Postfix keys need an operand: "5" + "!" gives "5!".
        if ("%".equals(key) || "!".equals(key) || "^2".equals(key)) {
            return operand ? expr + key : expr;
        }
        if (")".equals(key)) {
            // ")" is accepted only while opens outnumber closes and a value or "." ends the
            // expression: "(2" gives "(2)".
            return count(expr, '(') > count(expr, ')') && (operand || last == '.') ? expr + key : expr;
        }
        // This comes after the operator, postfix and ")" branches, so only numbers, ".", "(",
        // functions and constants start over after "=".
        if (evaluated) {
            expr = "";
            last = ' ';
            operand = false;
        }
        String number = currentNumber(expr);
        // One point per number; with no number in progress it becomes "0.", or "×0." after a value
        // such as ")".
        if (".".equals(key)) {
            if (number.contains(".")) {
                return expr;
            }
            return number.isEmpty() ? expr + (operand ? "×0." : "0.") : expr + ".";
        }
        if (Character.isDigit(key.charAt(0))) {
            // A lone leading zero is replaced: "1+0" + "5" gives "1+5", while "10" + "5" gives
            // "105".
            if ("0".equals(number)) {
                expr = expr.substring(0, expr.length() - 1);
            }
            // "π" + "2" gives "π×2", but "3" + "4" gives "34" because a number is already in
            // progress.
            return expr + (operand && number.isEmpty() ? "×" : "") + key;
        }
        // "(", a function or a constant: after a number it multiplies.
        return expr + (operand || last == '.' ? "×" : "") + key;
    }

    static String deleteLast(String expr) {
        // A function is removed whole, so "2×sin(" becomes "2×"; otherwise one character goes, and
        // an empty expression stays empty.
        for (String function : FUNCTIONS.split(" ")) {
            if (expr.endsWith(function)) {
                return expr.substring(0, expr.length() - function.length());
            }
        }
        return expr.isEmpty() ? expr : expr.substring(0, expr.length() - 1);
    }

    private static String currentNumber(String expr) {
        int i = expr.length();
        // Scans back over digits and points: "12+3.4" gives "3.4", and "5)" gives "".
        while (i > 0 && (Character.isDigit(expr.charAt(i - 1)) || expr.charAt(i - 1) == '.')) {
            i--;
        }
        return expr.substring(i);
    }

    private static int count(String text, char c) {
        int n = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == c) n++;
        }
        return n;
    }

    /** The expression with its open brackets closed. */
    static String close(String expr) {
        // "(1+(2" becomes "(1+(2))"; with no more opens than closes the loop adds nothing.
        StringBuilder closed = new StringBuilder(expr);
        for (int i = count(expr, ')'); i < count(expr, '('); i++) {
            closed.append(')');
        }
        return closed.toString();
    }

    /**
     * The value of a shown expression, to at most 10 decimals and 12 significant digits. Angles
     * are in degrees, lg is log10, ln the natural log, % divides by 100. Throws on a malformed
     * expression, a division by zero or a result that is no number.
     */
    static String evaluate(String expr) {
        // Maps display symbols to exp4j names: √ becomes sqrt, and % becomes the custom "#"
        // operator; sin(, cos( and tan( become the degree functions below.
        String text = expr.replace("×", "*").replace("÷", "/").replace("%", "#")
                .replace("√", "sqrt").replace("lg(", "log10(").replace("ln(", "log(")
                .replace("sin(", "sind(").replace("cos(", "cosd(").replace("tan(", "tand(");
        // Errors raised by exp4j or by the custom functions are RuntimeExceptions, which calculate
        // catches and shows as 错误.
        double value = new ExpressionBuilder(text).functions(SIN, COS, TAN).operator(PERCENT, FACTORIAL)
                .build().evaluate();
        // For example, the square root of a negative number gives NaN, which is rejected here.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            throw new ArithmeticException("no number");
        }
        // 0.1+0.2 is 0.30000000000000004; rounding to 10 decimals gives 0.3000000000, and the
        // 12-digit round and strip give 0.3. toPlainString avoids "1E+12".
        BigDecimal result = new BigDecimal(value).setScale(10, RoundingMode.HALF_UP)
                .round(new MathContext(12)).stripTrailingZeros();
        // Zero is always shown as "0", whatever its scale or sign.
        return result.signum() == 0 ? "0" : result.toPlainString();
    }

    private static final Function SIN = new Function("sind", 1) {
        @Override
        public double apply(double... args) {
            // Degrees are converted to radians, e.g. sind(30) is about 0.5 and rounds to 0.5.
            return Math.sin(Math.toRadians(args[0]));
        }
    };
    private static final Function COS = new Function("cosd", 1) {
        @Override
        public double apply(double... args) {
            return Math.cos(Math.toRadians(args[0]));
        }
    };
    private static final Function TAN = new Function("tand", 1) {
        @Override
        public double apply(double... args) {
            // At 90° or 270° the cosine is only nearly 0, so Math.tan would return a huge finite
            // value instead of failing; this check throws instead.
            if (Math.abs(Math.cos(Math.toRadians(args[0]))) < 1e-12) {
                throw new ArithmeticException("tan undefined");
            }
            return Math.tan(Math.toRadians(args[0]));
        }
    };
    /**
     * A postfix unary operator that binds tighter than ^: "50%" is 0.5, and "2^50%" is 2^0.5.
     */
    private static final Operator PERCENT = new Operator("#", 1, true, Operator.PRECEDENCE_POWER + 1) {
        @Override
        public double apply(double... args) {
            return args[0] / 100;
        }
    };
    private static final Operator FACTORIAL = new Operator("!", 1, true, Operator.PRECEDENCE_POWER + 1) {
        @Override
        public double apply(double... args) {
            // 171! exceeds the double range, so 170 is the limit; negative and fractional
            // arguments are rejected too.
            if (args[0] < 0 || args[0] > 170 || args[0] != Math.floor(args[0])) {
                throw new ArithmeticException("factorial of " + args[0]);
            }
            double result = 1;
            // For example, 5 gives 2×3×4×5 = 120, and 0 or 1 skip the loop and give 1.
            for (int i = 2; i <= args[0]; i++) {
                result *= i;
            }
            return result;
        }
    };
}
