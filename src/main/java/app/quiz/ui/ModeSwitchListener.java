/*
 * Mirrors the challenge mode switch into ChallengeFragment.switchState and sets the joining-fees
 * hint from prefs: the "Enter Coins" entry when checked and "Enter Money" otherwise. It then logs
 * the new state.
 */
package app.quiz.ui;

import android.util.Log;
import android.widget.CompoundButton;

public class ModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ChallengeFragment fragment;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        fragment.switchState = isChecked;
        if (fragment.switchState == true){
            fragment.joiningFeesInput.setHint(fragment.prefs.getPref(fragment.context, "Enter Coins"));
        } else {
            fragment.joiningFeesInput.setHint(fragment.prefs.getPref(fragment.context, "Enter Money"));
        }
        Log.e("mode_status", fragment.switchState.toString());
    }

    public ModeSwitchListener(ChallengeFragment fragment) {
        this.fragment = fragment;
    }
}
