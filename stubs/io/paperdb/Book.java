// Stand-in for PaperDB: not served on Maven Central; one folder of values, one file a key (values must be Serializable).
package io.paperdb;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Book {
    private final File dir;

    Book(File dir) {
        this.dir = dir;
    }

    private File file(String key) {
        return new File(dir, key + ".pt");
    }

    public synchronized boolean contains(String key) {
        return file(key).exists();
    }

    // Null when the key was never written.
    @SuppressWarnings("unchecked")
    public synchronized <T> T read(String key) {
        File f = file(key);
        if (!f.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(f)))) {
            return (T) in.readObject();
        } catch (Exception e) {
            throw new RuntimeException("Can't read " + key, e);
        }
    }

    public synchronized <T> Book write(String key, T value) {
        if (value == null) throw new IllegalArgumentException("Can't write a null value for " + key);
        dir.mkdirs();
        File tmp = new File(dir, key + ".tmp");
        // Values go through Java serialization in this stub, unlike PaperDB's own binary format,
        // which needs no Serializable; neither reads the other's files.
        try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
            out.writeObject(value);
        } catch (Exception e) {
            tmp.delete();
            throw new RuntimeException("Can't write " + key, e);
        }
        if (!tmp.renameTo(file(key))) throw new RuntimeException("Can't write " + key);
        return this;
    }
}
