package album;

import androidx.fragment.app.Fragment;

/**
 * A screen showing the content of one album; refresh reloads it.
 */
public abstract class AlbumFragment extends Fragment {
    public abstract void refresh();
}
