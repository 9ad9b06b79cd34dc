package base;

import androidx.fragment.app.Fragment;

/**
 * Base of the photo app's fragments.
 */
public class BaseFragment extends Fragment {
}
