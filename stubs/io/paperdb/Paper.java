// Stand-in for PaperDB: not served on Maven Central; a key-value store of Java-serialized files under the app's files dir.
package io.paperdb;

import android.content.Context;

import java.io.File;

public final class Paper {
    private static File root;
    private static Book book;

    private Paper() {
    }

    public static synchronized void init(Context context) {
        if (root == null) root = new File(context.getFilesDir(), "io.paperdb");
    }

    public static synchronized Book book() {
        if (root == null) throw new IllegalStateException("Paper.init(context) was not called");
        if (book == null) book = new Book(root);
        return book;
    }
}
