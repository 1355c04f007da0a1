/*
 * A holder whose get returns the wrapped value, which each caller casts.
 */
package resource;

public interface Resource {
    Object get();
}
