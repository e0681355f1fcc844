/*
 * Simple XML converter for entities that keep unrecognised XML in an any-element list. Both
 * directions use getAnnotatedFields, which maps each @Element field's XML name to its field.
 * Reading builds the entity with its no-argument constructor and walks the child nodes. Known
 * nodes go through the serializer into the bean setter, prefixed unknown nodes become DOM elements
 * in getAny(), and the rest are skipped. Writing emits the any elements first, then each non-null
 * field read through its getter.
 */
package webdav;

import com.thegrizzlylabs.sardineandroid.model.EntityWithAnyElement;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callbacks.DayUtils;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.ConvertException;
import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.core.PersistenceException;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.NodeException;
import org.simpleframework.xml.stream.OutputNode;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParserException;

public class EntityConverter<T extends EntityWithAnyElement> implements Converter {
    public Serializer serializer;
    public Class<T> entityClass;

    public EntityConverter(Serializer serializer, Class<T> entityClass){
        this.serializer = serializer;
        this.entityClass = entityClass;
    }

    @Override
    public Object read(InputNode node) throws Exception {
        Map<String, Field> annotationfieldByName = this.getAnnotatedFields();
        // newInstance needs an accessible no-argument constructor. Otherwise
        // InstantiationException or IllegalAccessException escapes from read.
        EntityWithAnyElement entity = this.entityClass.newInstance();
        List<Element> anyList = entity.getAny();

        while(true) {
            InputNode subNode = node.getNext();
            // A null next node means the children are used up. This is the loop's only exit.
            if (subNode == null) {
                return entity;
            }

            if (annotationfieldByName.containsKey(subNode.getName())) {
                Field subNodeField = annotationfieldByName.get(subNode.getName());
                String fieldMethodName = subNodeField.getName();
                // The setter name is built bean-style: a field named status becomes setStatus,
                // looked up with the field's exact type. A missing setter throws
                // NoSuchMethodException.
                fieldMethodName = fieldMethodName.substring(0, 1).toUpperCase() + fieldMethodName.substring(1);
                Method setMethod = this.entityClass.getMethod("set" + fieldMethodName, subNodeField.getType());
                setMethod.invoke(entity, this.serializer.read(subNodeField.getType(), subNode));
            } else if (subNode.getPrefix() != null && !subNode.getPrefix().isEmpty()) {
                Element subNodeDom = DayUtils.toDomElement(subNode);
                anyList.add(subNodeDom);
            } else {
                // skip the children of an unknown element without a prefix
                while (subNode.getNext() != null) {
                    ;
                }
            }
        }
    }

    @Override
    public void write(OutputNode node, Object value) throws Exception {
        EntityWithAnyElement entity = (EntityWithAnyElement)value;

        // Any elements are written before the annotated fields, so they come first in the output.
        for (Element e : entity.getAny()) {
            DayUtils.writeElement(node, e);
        }

        Map<String, Field> annotationfieldByName = this.getAnnotatedFields();

        // The map is a HashMap, so annotated fields are written in no fixed order.
        for (String serializerNodeName : annotationfieldByName.keySet()) {
            Field serializerNodeField = annotationfieldByName.get(serializerNodeName);
            String fieldMethodName = serializerNodeField.getName();
            fieldMethodName = fieldMethodName.substring(0, 1).toUpperCase() + fieldMethodName.substring(1);
            // The getter name follows the same capitalisation as the setter in read, e.g. getHref
            // for a field named href.
            Method getMethod = this.entityClass.getMethod("get" + fieldMethodName);
            Object fieldValue = getMethod.invoke(entity);
            if (fieldValue != null) {
                // Strings become a child node named by the map key, with the DAV: reference. Other
                // values are handed to the serializer, which writes them into node itself.
                if (fieldValue instanceof String) {
                    OutputNode outputNode = node.getChild(serializerNodeName);
                    outputNode.setReference("DAV:");
                    outputNode.setValue((String)fieldValue);
                } else {
                    this.serializer.write(fieldValue, node);
                }
            }
        }

    }

    public final Map<String, Field> getAnnotatedFields() {
        Map<String, Field> annotatedFieldsByName = new HashMap<>();
        // getDeclaredFields returns only fields declared on entityClass, not inherited ones.
        Field[] fields = this.entityClass.getDeclaredFields();

        for (Field field : fields) {
            org.simpleframework.xml.Element fieldAnnoElement = field.getAnnotation(org.simpleframework.xml.Element.class);
            if (fieldAnnoElement != null) {
                // When the annotation's name is left at its empty default, the field's own name is
                // the XML key.
                String elementName = fieldAnnoElement.name().equals("") ? field.getName() : fieldAnnoElement.name();
                // If two fields map to the same name, the later one replaces the earlier one in
                // the map.
                annotatedFieldsByName.put(elementName, field);
            }
        }

        return annotatedFieldsByName;
    }
}
