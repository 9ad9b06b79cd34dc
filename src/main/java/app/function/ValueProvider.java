/*
 * Single-method supplier interface that returns an untyped Object on each call.
 */
package app.function;

public interface ValueProvider {

    Object get();

}
