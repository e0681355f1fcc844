package app.callbacks;

import com.elderex.days.database.day;
import com.tencent.mmkv.MMKV;

import org.litepal.LitePal;
import org.simpleframework.xml.core.PersistenceException;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.NodeException;
import org.simpleframework.xml.stream.OutputNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

/** Storage settings, the days of a widget category, and small checks and XML helpers. */
public class DayUtils {

    /** Pictures no record uses any more are parked instead of deleted (MMKV "smartManage"). */
    public static boolean isSmartManageEnabled() {
        return MMKV.defaultMMKV().decodeBool("smartManage", false);
    }

    /** Media is moved, not copied, into the album folder (MMKV "moveFile"). */
    public static boolean isMoveFileEnabled() {
        return MMKV.defaultMMKV().decodeBool("moveFile", false);
    }

    /** True until the storage settings were saved once (MMKV "tips_album_show"). */
    public static boolean isTipsAlbumShown() {
        return MMKV.defaultMMKV().decodeBool("tips_album_show", true);
    }

    /**
     * The normal days of a list-widget category, with their display fields filled:
     * 0 all, 1 countdowns, 2 birthdays, any other value memorial days.
     */
    public static List<day> getDaysInBox(int category) {
        List<day> days;
        if (category == 0) {
            days = LitePal.where("status = ?", "normal").find(day.class);
        } else {
            String type = category == 1 ? "0" : category == 2 ? "1" : "2";
            days = LitePal.where("status = ? and type = ?", "normal", type).find(day.class);
        }
        for (day d : days) {
            d.initTimes();
        }
        return days;
    }

    public static void checkState(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    /** A namespaced element read by simple-xml as a DOM element, with its children. */
    public static Element toDomElement(InputNode node) throws PersistenceException {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            String prefix = node.getPrefix() == null || node.getPrefix().isEmpty() ? "" : node.getPrefix() + ":";
            Element element = document.createElementNS(node.getReference(), prefix + node.getName());
            String value = node.getValue();
            if (value != null) {
                element.setTextContent(value);
            }
            // The element's own children stay inside it.
            for (InputNode child = node.getNext(); child != null; child = node.getNext()) {
                element.appendChild(document.importNode(toDomElement(child), true));
            }
            return element;
        } catch (Exception e) {
            throw new PersistenceException("Cannot read element %s", node.getName());
        }
    }

    /** Writes a DOM element as a child of node. */
    public static void writeElement(OutputNode node, Element element) throws NodeException {
        try {
            String name = element.getLocalName() != null ? element.getLocalName() : element.getTagName();
            OutputNode child = node.getChild(name);
            if (element.getNamespaceURI() != null) {
                child.setReference(element.getNamespaceURI());
            }
            NamedNodeMap attributes = element.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                Node attribute = attributes.item(i);
                if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(attribute.getNamespaceURI())) {
                    continue;
                }
                String attributeName = attribute.getLocalName() != null ? attribute.getLocalName() : attribute.getNodeName();
                OutputNode written = child.setAttribute(attributeName, attribute.getNodeValue());
                if (attribute.getNamespaceURI() != null) {
                    written.setReference(attribute.getNamespaceURI());
                }
            }
            StringBuilder text = new StringBuilder();
            for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
                    text.append(n.getNodeValue());
                }
            }
            child.setValue(text.toString());
            for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    writeElement(child, (Element) n);
                }
            }
            child.commit();
        } catch (Exception e) {
            throw new NodeException("Cannot write element " + element.getTagName());
        }
    }
}
