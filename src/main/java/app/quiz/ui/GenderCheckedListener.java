/*
 * Keeps EditProfileFragment's gender field in step with the selected radio button, storing that
 * button's visible label.
 */
package app.quiz.ui;

import android.widget.RadioGroup;

import com.app.speedo7.R;

public class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {
       public final EditProfileFragment fragment;

        public GenderCheckedListener(EditProfileFragment u) {
            fragment = u;
        }

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // Reads the group's checked id rather than the i argument; any other id, or no
            // selection, leaves gender unchanged.
            switch (radioGroup.getCheckedRadioButtonId()) {
                case R.id.female_radiobtn:
                    fragment.gender = fragment.femaleBtn.getText().toString();
                    break;
                case R.id.male_radiobtn:
                    fragment.gender = fragment.maleBtn.getText().toString();
                    break;
            }

        }
    }
