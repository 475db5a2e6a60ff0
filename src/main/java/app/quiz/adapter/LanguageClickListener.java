package app.quiz.adapter;

import android.view.View;

import app.model2.ItemRecord;
import app.util.ProgressHelper;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ConfigActivity;

public class LanguageClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final int position;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        LanguageAdapter languageAdapter = this.adapter;
        int i = this.position;
        // The selection is recorded before the rebind below, so the tapped card gets the highlight
        // stroke.
        languageAdapter.selectedPosition = i;
        LanguageAdapter.LanguageSelectListener languageSelectListener = languageAdapter.listener;
        // The listener must be a ConfigActivity. Its languageItems list is indexed with this adapter's
        // position, so both lists must share one order.
        ItemRecord item = ((ConfigActivity) languageSelectListener).languageItems.get(i);
        // Progress is shown before the call that takes the row's amount value.
        ProgressHelper.show(((ConfigActivity) languageSelectListener).context);
        ((ConfigActivity) languageSelectListener).fetchLanguages(item.languageKey, 1);
        this.adapter.notifyDataSetChanged();
    }

    public LanguageClickListener(LanguageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
