/*
 * Abstract base in androidx.lifecycle that implements ol.n0_2 and declares no members.
 */
package androidx.lifecycle;

public abstract class o_2 implements ol.n0_2 {
}
