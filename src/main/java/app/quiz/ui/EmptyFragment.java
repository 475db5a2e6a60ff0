/*
 * A Fragment with no overrides, so it provides no view of its own.
 */
package app.quiz.ui;

import androidx.fragment.app.Fragment;

public class EmptyFragment extends Fragment {
}
