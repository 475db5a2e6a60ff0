/*
 * Marks the tapped category row as selected, tells the adapter's listener its position, then
 * rebinds all rows so the coloring follows the new selection.
 */
package app.quiz.adapter;

import android.view.View;

public class SelectClickListener implements View.OnClickListener {
    public final SelectableCategoryAdapter adapter;
    public final int position;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        SelectableCategoryAdapter selectableCategoryAdapter = this.adapter;
        int i = this.position;
        selectableCategoryAdapter.selectedPosition = i;
        selectableCategoryAdapter.listener.onItemClick(i);
        // The full rebind is what clears the old selection: the previously green row gets its own
        // color back only when it is bound again with a different selectedPosition.
        this.adapter.notifyDataSetChanged();
    }

    public SelectClickListener(SelectableCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
