// Stand-in for the outside library's class of the same name, which no registry serves:
// only the members that the mapper calls, on the JDK's javax.xml.namespace.
package at.gv.justiz.erv.commons.util.xml;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;

/**
 * Binds prefixes to namespace URIs, given as pairs {prefix, uri, prefix, uri, ...}.
 * A null URI counts as no namespace.
 */
public class SimpleNamespaceContext implements NamespaceContext {

    private final Map<String, String> uris = new LinkedHashMap<>();

    public SimpleNamespaceContext(String[] prefixUriPairs) {
        for (int i = 0; i + 1 < prefixUriPairs.length; i += 2) {
            uris.put(prefixUriPairs[i],
                    prefixUriPairs[i + 1] == null ? XMLConstants.NULL_NS_URI : prefixUriPairs[i + 1]);
        }
    }

    @Override
    public String getNamespaceURI(String prefix) {
        return uris.getOrDefault(prefix, XMLConstants.NULL_NS_URI);
    }

    @Override
    public String getPrefix(String namespaceURI) {
        Iterator<String> prefixes = getPrefixes(namespaceURI);
        return prefixes.hasNext() ? prefixes.next() : null;
    }

    @Override
    public Iterator<String> getPrefixes(String namespaceURI) {
        return uris.entrySet().stream().filter(e -> e.getValue().equals(namespaceURI))
                .map(Map.Entry::getKey).iterator();
    }
}
