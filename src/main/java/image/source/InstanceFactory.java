/*
 * Generic supplier whose make() may fail with reflection-style instantiation exceptions.
 */
package image.source;

public interface InstanceFactory<T> {

    T make() throws IllegalAccessException, InstantiationException;

}
