// Stand-in for andrognito PatternLockView: not served on Maven Central; turns a drawn pattern into its string of cell ids.
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public final class PatternLockUtils {
    private PatternLockUtils() {
    }

    // Each cell gives its id (row * 3 + column), so a pattern down the left column is "036".
    public static String patternToString(PatternLockView view, List<PatternLockView.Dot> pattern) {
        StringBuilder sb = new StringBuilder();
        if (pattern != null) {
            for (PatternLockView.Dot dot : pattern) sb.append(dot.getId());
        }
        return sb.toString();
    }
}
