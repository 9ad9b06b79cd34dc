/*
 * Reports the vendor API level of the platform window extensions through a singleton, turning both
 * a missing extensions class and a stub implementation into 0; the debug message for either case
 * is written only when AlarmItemListener.instance reports LogMode.LOG.
 */
package app.embedding;

import android.util.Log;

import androidx.window.extensions.WindowExtensionsProvider;

import kotlin.jvm.internal.Reflection;

public final class EmbeddingVersion {
    public static final EmbeddingVersion INSTANCE = new EmbeddingVersion();
    /**
     * The tag is taken from the Kotlin class's simple name, so it reads EmbeddingVersion and
     * changes along with a rename of the class.
     */
    private static final String TAG = Reflection.getOrCreateKotlinClass(EmbeddingVersion.class).getSimpleName();

    private EmbeddingVersion() {
    }

    // Vendor API level of the window extensions, or 0 when they are missing or stubbed.
    public final int getExtensionVersion() {
        int embeddingExtensionVersion;
        try {
            embeddingExtensionVersion = WindowExtensionsProvider.getWindowExtensions().getVendorApiLevel();
        } catch (NoClassDefFoundError e) {
            if (AlarmItemListener.instance.getLogMode() == LogMode.LOG) {
                Log.d(TAG, "Embedding extension version not found");
            }
            embeddingExtensionVersion = 0;
        } catch (UnsupportedOperationException e) {
            if (AlarmItemListener.instance.getLogMode() == LogMode.LOG) {
                Log.d(TAG, "Stub Extension");
            }
            embeddingExtensionVersion = 0;
        }
        return embeddingExtensionVersion;
    }
}
