/*
 * Base frame layout for launcher widgets, holding the item it shows.
 */
package app.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.model.Item;

public abstract class BaseWidget extends FrameLayout {

    public Item item;

    public BaseWidget(Context context, Item item) {
        super(context);
        this.item = item;
        // Runs before subclass field initializers, so a subclass setup must not rely on those
        // fields.
        setup();
    }

    public void setup() {
    }

}
