/*
 * Receives the style of the tapped row in FontAdapter.
 */
package app.adapter;

import com.alnolor.base.dao.BaseTypeface;

public interface FontSelectListener {
    void onFontSelected(BaseTypeface.STYLE style);
}
