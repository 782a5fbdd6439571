/*
 * Static helpers for the UI: one hides the soft keyboard from the currently focused view, the
 * other rewrites a zero-padded month-day string into its unpadded form.
 */
package com.landevik.qingshichuapp.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * **************************************************************
 * <p/>
 * CLASS IDENTIFY: Utils
 **************************************************************
 */
public class Utils {

    /**
     * Uses the activity's input method service and the focused view's window token, so it only
     * acts when some view holds focus.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm =(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // Nothing to hide when no view has focus
        if (focus == null) {
            return;
        }
        imm.hideSoftInputFromWindow(focus.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * Parses the padded pattern and reformats it, so "03月05日" becomes "3月5日"; unparseable input
     * prints a stack trace and returns the initial empty result.
     */
    public static String stripMonthDayZeros(String monthDay){
        SimpleDateFormat paddedFormat = new SimpleDateFormat("MM月dd日");
        SimpleDateFormat unpaddedFormat=new SimpleDateFormat("M月d日");
        String result="";
        try {
            Date date=paddedFormat.parse(monthDay);
            // The millisecond value goes through the Number overload of format; the missing year
            // defaults but never reaches the output.
            result=unpaddedFormat.format(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}
