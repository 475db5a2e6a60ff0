package app.quiz.ui;

import androidx.fragment.app.Fragment;

/**
 * Fragment with no overrides, so it creates no view of its own.
 */
public class PlaceholderFragment extends Fragment
{
}
