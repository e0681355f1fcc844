/*
 * Builds a simple-xml Persister whose RegistryStrategy sends every Multistatus.Prop through an
 * EntityConverter, so WebDAV multistatus replies can be read.
 */
package webdav;

import com.thegrizzlylabs.sardineandroid.model.Multistatus;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.Registry;
import org.simpleframework.xml.convert.RegistryStrategy;
import org.simpleframework.xml.core.Persister;

/** The simple-xml serializer that reads WebDAV replies; a prop goes through EntityConverter. */
public final class XmlDocumentFactory {
    public static Serializer getSerializer() throws Exception {
        Registry registry = new Registry();
        Serializer serializer = new Persister(new RegistryStrategy(registry));
        // The converter needs the serializer, so it is bound after the Persister exists; the
        // strategy holds the same registry and sees this binding.
        registry.bind(Multistatus.Prop.class, new EntityConverter<>(serializer, Multistatus.Prop.class));
        return serializer;
    }
}
