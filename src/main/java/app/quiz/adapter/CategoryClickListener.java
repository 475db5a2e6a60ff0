/*
 * Forwards a tap on a category card to the owning CategoryAdapter's listener with the position
 * captured at bind time; that listener must be non-null when the tap arrives.
 */
package app.quiz.adapter;

import android.view.View;

public class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.adapter.listener.onItemClick(this.position);
    }

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
