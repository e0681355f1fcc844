/*
 * InstanceFactory that creates objects by reflection. The class needs an accessible no-argument
 * constructor, or make() throws.
 */
package image.source;

public class ClassInstanceFactory<T> implements InstanceFactory<T> {

    public final Class<? extends T> clazz;

    public ClassInstanceFactory(Class<? extends T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T make() throws IllegalAccessException, InstantiationException {
        return clazz.newInstance();
    }

}
