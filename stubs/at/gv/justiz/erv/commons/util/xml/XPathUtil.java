// Stand-in for the outside library's class of the same name, which no registry serves:
// only the member that the mapper calls, on the JDK's javax.xml.xpath.
package at.gv.justiz.erv.commons.util.xml;

import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

public final class XPathUtil {

    private XPathUtil() {}

    /**
     * A new XPath for evaluating against a DOM, resolving prefixes through the given context.
     */
    public static XPath getXPathForDOM(NamespaceContext namespaceContext) {
        XPath xpath = XPathFactory.newInstance().newXPath();
        xpath.setNamespaceContext(namespaceContext);
        return xpath;
    }
}
