/*
 * Starts loading another page when a RecyclerView laid out by a LinearLayoutManager is scrolled to
 * its end. Subclasses supply loadMoreItems, isLoading and isLastPage. Unless isLoading becomes
 * true once loading starts, every further scroll event at the end calls loadMoreItems again.
 */
package app.pagination;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    public LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // Request the next page once the end of the list is reached
        if (!isLoading() && !isLastPage()) {
            // Example: with 20 items, first visible position 16 and 4 visible, 4 + 16 >= 20, so a
            // load starts. An empty list reports -1 as its first position, and the second test
            // rejects that.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0) {

                Log.e("PaginationScroll",visibleItemCount+"-"+totalItemCount+"-"+firstVisibleItemPosition);
                loadMoreItems();
            }
        }

    }

    public abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

}
