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
            // Checks the existing text with the new characters appended: "1" then "5" tests 15.
            int input = Integer.parseInt(dest.toString() + source.toString());
            // Accept the input when it lies between the two bounds, in either order
            if (max > min ? input >= min && input <= max : input >= max && input <= min)
                return null;
        } catch (NumberFormatException nfe) {
        }
        // Returning "" rejects the edit; non-numeric text such as a lone "-" ends here.
        return "";
    }
}
