package app.util;

import android.text.InputFilter;
import android.text.Spanned;

public class RangeInputFilter implements InputFilter {

    public int min, max;

    public RangeInputFilter(String min, String max) {
        // Non-numeric bounds throw NumberFormatException here.
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Checks the text as the edit leaves it: the new characters replace dstart..dend, so
            // "5" typed before "12" tests 512.
            int input = Integer.parseInt("" + dest.subSequence(0, dstart) + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length()));
            // Accept the input when it lies between the two bounds, in either order
            if (max > min ? input >= min && input <= max : input >= max && input <= min)
                return null;
        } catch (NumberFormatException nfe) {
        }
        // Returning "" drops the new characters; non-numeric text such as a lone "-" ends here.
        return "";
    }
}
